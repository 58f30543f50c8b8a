/*
 * Drives the login, registration, password-reset, password-change and Facebook-login screens
 * through PopActivity, against a fresh server per test. The static helpers open a fragment, type
 * into and tap views, read the stored session and sign the seed user in; UserEditInfoFragmentTest
 * imports waitFor the same way. Each test types and taps, then waits with waitFor for a toast or
 * for the activity to finish. It then reads the server's user row, or logs in with the new
 * password, since login throws unless the server accepts it.
 */
package com.lanlevel.app.fragment.userinfo;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.UserTable;

import my.goodnovel.app.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Phone number of the seed user, whose seeded password is 123456.
     */
    public static final String TELE = "13800000000";

    /** Opens the screen in PopActivity, as startActivityWithFragment does. */
    public static PopActivity open(BackHandledFragment f) {
        // The field is static, so each open replaces the fragment set by the one before.
        PopActivity.gCurrentFragment = f;
        return Robolectric.buildActivity(PopActivity.class).setup().get();
    }

    /**
     * Replaces the field's whole text; the id must name an EditText or the cast fails.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run (ButterKnife's debouncing re-enables clicks there). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The token the screens and signIn store; tests use it to look up the server's row for the
     * signed-in user.
     */
    public static String prefsSession() {
        return SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getSession();
    }

    /** Signs the seed user in as the app's start would: stored session and the user held by UserController. */
    public static String signIn(StubServerRule server) throws Exception {
        String token = server.login(TELE, "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        // The user comes from a /user/get reply's "data" object rather than from the server's row
        // directly.
        UserController.getInstance().setUserTable(new UserTable(server.post("/user/get", token, new JSONObject()).getJSONObject("data")));
        return token;
    }

    @Test
    public void loginShowsTheServersMessageThenSignsIn() throws Exception {
        PopActivity a = open(UserLoginFragment.newInstance(null, "0", "other"));
        type(a, R.id.name, TELE);
        type(a, R.id.password, "wrong-password");
        click(a, R.id.login);
        // The server answers asynchronously, hence waitFor. A wrong password must leave the screen
        // open with the server's message.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());

        type(a, R.id.password, "123456");
        click(a, R.id.login);
        // A successful login finishes the activity; both the controller's user and the stored
        // session's server row must then hold the number.
        waitFor(a::isFinishing);
        assertEquals(TELE, UserController.getInstance().getUser().tele);
        assertEquals(server.user(prefsSession()).getString("tele"), TELE);
    }

    @Test
    public void registerSignsTheNewUserIn() throws Exception {
        PopActivity a = open(UserRegisterFragment.newInstance(""));
        type(a, R.id.tele, "13900000001");
        type(a, R.id.password, "12345");
        click(a, R.id.register);
        // No waitFor here: "12345" has five characters and is refused before any request, so the
        // toast exists right after the click.
        assertEquals("请输入6-20位有效密码！", ShadowToast.getTextOfLatestToast());

        type(a, R.id.password, "secret1");
        type(a, R.id.username, "新读者");
        click(a, R.id.register);
        waitFor(a::isFinishing);
        assertEquals("新读者", server.user(prefsSession()).getString("username"));
        // Throws an AssertionError unless the server accepts this password, so this proves the
        // account was created with it.
        server.login("13900000001", "secret1");
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        PopActivity a = open(UserRegisterStep1Fragment.newInstance("reset_password"));
        type(a, R.id.tele, TELE);
        type(a, R.id.new_pwd, "newpass1");
        type(a, R.id.again, "newpass1");
        click(a, R.id.sure_btn);
        waitFor(a::isFinishing);
        // Only succeeds if the reset stored the new password on the server.
        server.login(TELE, "newpass1");
    }

    @Test
    public void changePasswordChecksLengthMatchAndOldPassword() throws Exception {
        signIn(server);
        PopActivity a = open(PwdUpdateFragment.newInstance("", ""));
        assertEquals("修改密码", ((android.widget.TextView) a.findViewById(R.id.pop_title)).getText().toString());
        type(a, R.id.old_pwd, "123456");
        type(a, R.id.new_pwd, "12345");
        type(a, R.id.again, "12345");
        click(a, R.id.sure_btn);
        // Checks run in this order: 12345/12345 fails on length, then 654321 against 12345 fails
        // on match, then a matching pair with old password 000000 gets the server's error.
        assertEquals("请输入6-20位有效密码！", ShadowToast.getTextOfLatestToast());

        type(a, R.id.new_pwd, "654321");
        click(a, R.id.sure_btn);
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());

        type(a, R.id.old_pwd, "000000");
        type(a, R.id.again, "654321");
        click(a, R.id.sure_btn);
        // This message comes from the server, so it is waited for, unlike the two local checks.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.old_pwd, "123456");
        click(a, R.id.sure_btn);
        waitFor(a::isFinishing);
        server.login(TELE, "654321");
        // getSharedPreferences is called reflectively. The assertion checks that the new password
        // is not stored as a plain value in the preferences.
        SharedPreferences stored = ReflectionHelpers.callInstanceMethod(SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()), "getSharedPreferences");
        assertFalse(stored.getAll().containsValue("654321"));
    }

    @Test
    public void facebookLoginBindsTheAccountAndReturnsResult10() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookLoginActivity.class).putExtra("from", "other");
        FacebookLoginActivity a = Robolectric.buildActivity(FacebookLoginActivity.class, intent).setup().get();
        // The stand-in can't sign anyone in: the attempt ends in onError.
        click(a, R.id.ll_facebook);
        // Only the prefix is fixed; the rest of the toast carries the error text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败->"));

        // A sign-in service would hand this result to the callback.
        a.onSuccess(new LoginResult(new AccessToken("fb-user-1")));
        // Polls until a dialog holding rl_girl appears; tapping that choice lets the flow finish.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl_girl) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_girl).performClick();
        waitFor(a::isFinishing);
        // Result code 10 is what the caller receives after the bind.
        assertEquals(10, shadowOf(a).getResultCode());
        JSONObject user = server.user(prefsSession());
        // md5 gives lowercase hex, so the stored keyid is compared ignoring case.
        assertTrue(StubServerRule.md5("fb-user-1").equalsIgnoreCase(user.getJSONObject("bind").getString("keyid")));
        // The sex value can reach the server after the activity finishes, so it gets its own wait.
        waitFor(() -> "0".equals(server.user(prefsSession()).optString("sex")));
    }
}
