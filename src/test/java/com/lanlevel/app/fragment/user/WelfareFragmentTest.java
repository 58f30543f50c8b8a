/*
 * Checks that the welfare screen fills its counters from the server StubServerRule starts. The
 * test signs the seed user in, then redeems a code and checks in by posting straight to the
 * server. Only after that does it open WelfareFragment in PopActivity and read the three counters.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.UserTable;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The welfare centre shows what the ledger holds: a redeemed code and a day's check-in. */
    @Test
    public void welfareCentreShowsTheCountsFromTheLedger() throws Exception {
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        // The session and the controller's user are both set before the activity is built, so the
        // screen starts signed in.
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        server.post("/book/book_code_convert", token, new JSONObject().put("code", "WINTER100").put("imei", "1"));
        server.post("/user_sign/add", token, new JSONObject().put("imei", "1"));

        // PopActivity shows the static fragment it finds here, so this must be set before
        // buildActivity.
        PopActivity.gCurrentFragment = WelfareFragment.newInstance("", "");
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();

        TextView code = activity.findViewById(R.id.tv_fulima_num);
        // Waiting on the code counter lets the asynchronous load land. Then redeeming WINTER100
        // shows 100, the one check-in shows 10, and no share leaves 0.
        StubServerRule.waitFor(() -> "100".equals(code.getText().toString()));
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_sign_num)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_share_num)).getText().toString());
    }
}
