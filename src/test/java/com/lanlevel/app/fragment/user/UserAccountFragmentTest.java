/*
 * Tests the account screen hosted in PopActivity. The three values passed to newInstance are shown
 * as given. Redeem codes go through a dialog opened from ll_fuli_duihuan, and the welfare row
 * opens another PopActivity with WelfareFragment. A rejected code shows the server's message and
 * leaves the score at 500; BOOK500 adds 500, reaching 1000. redeem fills in and submits the latest
 * dialog, so each call works on the dialog its own click opened.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.UserTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class UserAccountFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The account shows the scores it is given; a wrong redeem code shows the server's word, a good one credits. */
    @Test
    public void accountShowsScoresAndRedeemsCodes() throws Exception {
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        PopActivity.gCurrentFragment = UserAccountFragment.newInstance("500", "10", "0");
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();
        // Asserted straight after setup, so both values come from the newInstance arguments rather
        // than from a server reply.
        assertEquals("500", ((TextView) activity.findViewById(R.id.tv_user_score)).getText().toString());
        assertEquals("10", ((TextView) activity.findViewById(R.id.qiandao_num)).getText().toString());

        redeem(activity, "NOPE");
        // The toast is polled because the redeem reply is asynchronous; the score check that
        // follows shows nothing was credited.
        StubServerRule.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, server.user(token).getInt("score"));

        redeem(activity, "BOOK500");
        StubServerRule.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, server.user(token).getInt("score"));

        activity.findViewById(R.id.ll_fuli_center).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopActivity.class.getName(), next.getComponent().getClassName());
        // The next fragment is handed over through the static gCurrentFragment, so its class is
        // checked there rather than in the intent.
        assertEquals(WelfareFragment.class, PopActivity.gCurrentFragment.getClass());
    }

    private static void redeem(PopActivity activity, String code) {
        activity.findViewById(R.id.ll_fuli_duihuan).performClick();
        // The dialog must be showing as soon as performClick returns, since it is taken as the
        // latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_switch_code)).setText(code);
        dialog.findViewById(R.id.switch_icon).performClick();
    }
}
