/*
 * Tests the daily sign-in and reading salary parts of the new-user task screen. open signs in and
 * sets the user's chapters to "3" on the server. It then stores the session and user table, hosts
 * NewUserSignFragment in PopActivity and keeps the token for later score checks. Rewards appear in
 * dialogs, so shown searches every dialog shown so far for a view id. Each test expects a 10-coin
 * credit that takes the server score from 500 to 510.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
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

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class NewUserSignFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by open; tests use it to read the server's user after acting.
     */
    private String token;

    private PopActivity open() throws Exception {
        token = server.login("13800000000", "123456");
        // Three read chapters reach the first salary tier but not the second, which is why the
        // grid shows one face-down card and one plain card.
        server.user(token).put("chapters", "3");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        PopActivity.gCurrentFragment = NewUserSignFragment.newInstance("", "");
        return Robolectric.buildActivity(PopActivity.class).setup().get();
    }

    /** The view with that id in the dialogs shown so far, or null. */
    private static View shown(int id) {
        // Dialogs are searched in the order Robolectric returns them, so when two dialogs contain
        // the id, the first one found is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        return null;
    }

    /** Signing today credits the day's reward, shows it in the sign dialog, and the button then reads signed. */
    @Test
    public void signTodayShowsTheRewardAndMarksTheDay() throws Exception {
        PopActivity activity = open();
        TextView sign = activity.findViewById(R.id.tv_sign);
        // A count of 7 unsigned days and the plain sign label mean today is not signed yet; the
        // wait covers the asynchronous load.
        StubServerRule.waitFor(() -> "7".equals(((TextView) activity.findViewById(R.id.tv_notsign_day)).getText().toString()));
        assertEquals(activity.getString(R.string.text_sign), sign.getText().toString());

        sign.performClick();
        StubServerRule.waitFor(() -> activity.getString(R.string.text_sign_continue).equals(sign.getText().toString()));
        // The reward of 10 is read from the sign dialog, and the server score of 510 is 500 plus
        // that reward.
        assertEquals("10", ((TextView) shown(R.id.user_num)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_sign_day)).getText().toString());
        assertEquals(510, server.user(token).getInt("score"));
    }

    /** A reached tier shows the face-down card and is claimed from the grid, and the salary dialog shows its reward; one not reached, or claimed, shows the plain card. */
    @Test
    public void salaryTierIsClaimedFromTheGrid() throws Exception {
        PopActivity activity = open();
        GridView tiers = activity.findViewById(R.id.gv_level);
        StubServerRule.waitFor(() -> tiers.getAdapter().getCount() == 2);
        assertEquals("3", ((TextView) activity.findViewById(R.id.read_chapter)).getText().toString());
        // getCreatedFromResId identifies the fanpai drawable on the reached tier; an unreached or
        // claimed tier has a ColorDrawable background.
        assertEquals(R.drawable.fanpai, shadowOf(tiers.getChildAt(0).getBackground()).getCreatedFromResId());
        assertTrue(tiers.getChildAt(1).getBackground() instanceof ColorDrawable);

        // performItemClick with a null view and id 0 fires the grid's item listener for position 0
        // directly.
        tiers.performItemClick(null, 0, 0);
        StubServerRule.waitFor(() -> shown(R.id.salary_num) != null);
        assertEquals("10", ((TextView) shown(R.id.salary_num)).getText().toString());
        assertEquals(510, server.user(token).getInt("score"));
        // After the claim, the first tier turns back to the plain card.
        assertTrue(tiers.getChildAt(0).getBackground() instanceof ColorDrawable);
    }
}
