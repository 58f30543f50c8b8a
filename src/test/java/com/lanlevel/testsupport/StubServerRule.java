package com.lanlevel.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

/**
 * Runs the stand-in API server (stubs/server) in-process on 127.0.0.1 on a free port, with a fresh store, and points
 * the app at it through the "api.url" setting. As a {@code @Rule} each test gets its own store.
 */
public class StubServerRule extends ExternalResource {

    public StubApiServer server;
    /** "http://127.0.0.1:PORT/api", also set as the system property "api.url". */
    public String url;

    @Override
    protected void before() throws Exception {
        server = new StubApiServer("127.0.0.1", 0);
        url = "http://127.0.0.1:" + server.port() + "/api";
        System.setProperty("api.url", url);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.url");
    }

    /** Posts {@code data} to /api{@code path} with the token, as the app's ApiClient does, and returns the whole reply. */
    public JSONObject post(String path, String token, JSONObject data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String body = "token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8") + "&platform=android&version=1.0.1&data="
                + URLEncoder.encode(data.put("v", "1").toString(), "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers a user (the password is sent as MD5 hex, as the app does) and returns its token. */
    public String register(String tele, String password) throws Exception {
        return tokenOf(post("/user/register", null, new JSONObject().put("tele", tele).put("password", md5(password))));
    }

    /** Logs in (the seed holds 13800000000 / 123456 with 500 coins) and returns the token. */
    public String login(String tele, String password) throws Exception {
        return tokenOf(post("/user/login", null, new JSONObject().put("tele", tele).put("password", md5(password))));
    }

    /** The server's own row of the user with that token: a test may read it or set a field, e.g. "score". */
    public JSONObject user(String token) {
        return server.store.userOf(token);
    }

    private static String tokenOf(JSONObject reply) throws Exception {
        if (reply.getInt("status") != 1) {
            throw new AssertionError(reply.toString());
        }
        return reply.getJSONObject("data").getString("token");
    }

    public static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Runs the main looper (AsyncTask results, posted work) until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int n = 0; n < 2000; n++) { // counted, not timed: Robolectric's clock stands still
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met within 20 s");
    }
}
