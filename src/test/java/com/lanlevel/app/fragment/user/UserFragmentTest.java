/*
 * Tests the profile screen in both login states using Screens helpers; started is compared with
 * activity class names and opened with fragment classes. Logged out, each protected row and the
 * login area lead to FacebookLoginActivity, while settings opens SettingFragment with its title.
 * Logged in, the profile shows the server's name and a balance of 500, and refresh picks up a
 * renamed user. Each row opens its fragment, the charge button starts TestChargeActivity, and
 * logout leads to login and finishes the screen.
 */
package com.lanlevel.app.fragment.user;

import static com.lanlevel.app.fragment.Screens.*;
import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.find.FindFreeFragment;
import com.lanlevel.app.fragment.message.MessageCenterFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.pay.WalletFragment;
import com.lanlevel.app.fragment.read.NewReadListFragment;
import com.lanlevel.app.fragment.setting.LaunageSettingFragment;
import com.lanlevel.app.fragment.userinfo.UserEditInfoFragment;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.testsupport.StubServerRule;

import my.goodnovel.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void loggedOutRowsOpenLoginAndSettingsOpens() throws Exception {
        signOut();
        PopActivity a = open(UserFragment.newInstance("", ""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_usrwithoutlogin).getVisibility());
        // Rows are clicked and checked one at a time, so a row that stops leading to login fails
        // on its own id.
        for (int row : new int[]{R.id.rl_my_task, R.id.rl_my_read, R.id.rl_my_message, R.id.rl_my_consunmer, R.id.ll_usrwithoutlogin}) {
            click(a, row);
            assertEquals(FacebookLoginActivity.class.getName(), started(a));
        }
        click(a, R.id.rl_my_setting);
        assertTrue(opened(a) instanceof SettingFragment);
        // The title is checked by opening the fragment left in gCurrentFragment in a new host.
        assertEquals("设置", text(open(PopActivity.gCurrentFragment), R.id.pop_title));
    }

    @Test
    public void loggedInProfileLoadsRefreshesOpensRowsAndLogsOut() throws Exception {
        String token = signIn(server);
        UserFragment f = UserFragment.newInstance("", "");
        PopActivity a = open(f);
        waitFor(() -> "示例读者".equals(text(a, R.id.tv_user_id)));
        assertEquals("500", text(a, R.id.account_num));

        // The server copy is changed and refresh is called without reopening, so the new name can
        // only come from a new fetch.
        server.user(token).put("username", "新名字");
        f.refresh();
        waitFor(() -> "新名字".equals(text(a, R.id.tv_user_id)));

        // Each pair holds a clicked id and the fragment class expected in the next PopActivity.
        Object[][] rows = {{R.id.rl_my_read, NewReadListFragment.class}, {R.id.rl_my_task, NewUserSignFragment.class},
                {R.id.rl_my_message, MessageCenterFragment.class}, {R.id.rl_my_consunmer, WalletFragment.class},
                {R.id.rl_my_fav, FindFreeFragment.class}, {R.id.ll_account, UserAccountFragment.class},
                {R.id.fl_user_info, UserEditInfoFragment.class}, {R.id.rl_my_lanuage, LaunageSettingFragment.class}};
        for (Object[] row : rows) {
            click(a, (Integer) row[0]);
            assertEquals(row[1], opened(a).getClass());
        }
        click(a, R.id.tv_login_charge);
        assertEquals(TestChargeActivity.class.getName(), started(a));

        click(a, R.id.rl_loginout);
        assertEquals(FacebookLoginActivity.class.getName(), started(a));
        // Logout both starts login and finishes this activity, and the user is no longer ready
        // afterwards.
        assertTrue(a.isFinishing());
        assertEquals(false, UserController.getInstance().isUserReady());
    }
}
