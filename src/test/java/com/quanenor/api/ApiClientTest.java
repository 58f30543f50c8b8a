/*
 * Tests ApiClient against the server StubServerRule starts. detail() builds a client on a bare
 * activity, adds a lang parameter, asks for a book's detail and runs the main looper until one of
 * the two listeners has fired. The tests check the form the server last received, the success
 * reply, the server's own reply reaching the fail listener on status 0, and a null reply when
 * nothing listens on the port.
 */
package com.quanenor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanlevel.testsupport.StubServerRule;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.response.BookDetailResponse;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private JSONObject success;
    private JSONObject failure;
    /**
     * A separate flag is needed because the fail listener can receive null, so a null failure
     * alone can't tell a failure from no answer.
     */
    private boolean failed;
    private String postedUrl;

    /** Asks for a book's detail as the screens do: the code's own base URL, their token, lang as an extra param. */
    private void detail(final String token, String id) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiClient client = new ApiClient(activity, new ApiClient.OnApiClientListener() {
            public String getToken() { return token; }
            // The tests expect the request to go to the api.url set by the rule, not to this
            // address.
            public String getApiUrl() { return "https://api.novel.example/api"; }
            public void beforeAjaxPost(JSONObject requestData, String url, boolean showProgress) { }
            public void afterAjaxPost(JSONObject responseData, String url, boolean showProgress) { postedUrl = url; }
        });
        Map<String, String> params = new HashMap<>();
        params.put("lang", "zh-tw");
        client.updateRequestParams(params);
        BookDetailRequest request = new BookDetailRequest();
        request.id = id;
        client.doBookDetail(request, r -> success = r, r -> { failure = r; failed = true; });
        // Returns as soon as either listener has run; if neither fires, it fails after 2000
        // rounds.
        StubServerRule.waitFor(() -> success != null || failed);
    }

    @Test
    public void requestCarriesTheFormFieldsAndStatusOneReachesTheSuccessListener() throws Exception {
        String token = stub.login("13800000000", "123456");
        detail(token, "2");

        // The URL reported to afterAjaxPost must be the rule's URL plus the request path.
        assertEquals(stub.url + "/book/detail", postedUrl);
        // lastForm is the server's record of the last form it received.
        Map<String, String> form = stub.server.lastForm;
        assertEquals(token, form.get("token"));
        assertEquals("android", form.get("platform"));
        assertEquals("my.goodnovel.app", form.get("bundle"));
        assertEquals("1.0.1", form.get("version"));
        assertEquals("zh-tw", form.get("lang"));
        JSONObject data = new JSONObject(form.get("data"));
        assertEquals("2", data.getString("id"));
        assertEquals("1", data.getString("v"));

        assertFalse(failed);
        BookDetailResponse response = new BookDetailResponse(success);
        assertEquals("1", response.status);
        assertEquals("2", response.data.info.id);
        // 500 is the seed user's coin count, returned for the token's user.
        assertEquals("500", response.data.user_score);
    }

    @Test
    public void statusZeroReachesTheFailListenerWithTheServerResult() throws Exception {
        // With no token and an unknown id, the server answers status 0, and its result text
        // reaches the fail listener unchanged.
        detail(null, "999999");

        assertNull(success);
        assertEquals(0, failure.getInt("status"));
        assertEquals("书籍不存在", failure.getString("result"));
    }

    @Test
    public void noReplyReachesTheFailListenerWithNull() throws Exception {
        int port;
        // The socket is closed at once, so nothing listens on the port it took.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // This overrides the rule's api.url for this test only; the rule clears the property
        // afterwards.
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/api");
        detail(null, "2");

        assertNull(success);
        assertTrue(failed);
        // A null failure with failed set separates no reply from a status-0 reply.
        assertNull(failure);
    }
}
