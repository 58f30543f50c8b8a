/*
 * Tests the settings screen's about, sign-out and cache-clearing rows, and the feedback screen,
 * each hosted in PopActivity through AccountTest helpers. openSettings assigns PopActivity's
 * navigation-bar flag and BackHandledFragment's title fields, all static, before opening
 * SettingFragment. Sign-out is checked through cleared user state, an empty stored session and the
 * next started activity. Cache clearing is checked by a saved chapter file that disappears after
 * the dialog's positive button while the session stays.
 */
package com.lanlevel.app.fragment.setting;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.TextUtils;

import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.RedTitleWebViewFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.fragment.userinfo.AccountTest;
import com.lanlevel.testsupport.StubServerRule;
import com.quanenor.api.table.Book_itemTable;

import my.goodnovel.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    static PopActivity openSettings() {
        // These are static fields that outlive any single activity, so they are set on every call
        // instead of relying on an earlier value.
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.title = "设置";
        return AccountTest.open(new SettingFragment());
    }

    @Test
    public void aboutOpensTheWebPageAndSignOutOpensLogin() throws Exception {
        AccountTest.signIn(server);
        PopActivity a = openSettings();
        AccountTest.click(a, R.id.rl_about_baili);
        // About starts another PopActivity and hands it its fragment through the static
        // gCurrentFragment, so both the intent and the static are checked.
        assertEquals(PopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PopActivity.gCurrentFragment instanceof RedTitleWebViewFragment);

        AccountTest.click(a, R.id.signout);
        assertFalse(UserController.getInstance().isUserReady());
        assertTrue(TextUtils.isEmpty(AccountTest.prefsSession()));
        assertEquals(FacebookLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheChapterCacheAndKeepsTheSession() throws Exception {
        AccountTest.signIn(server);
        // A chapter saved under "1" and 1 gives the clear something to remove.
        CacheManager.getInstance().saveChapterFile("1", 1, new Book_itemTable());
        PopActivity a = openSettings();
        AccountTest.click(a, R.id.rl_clear_cache);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is polled for because it completes after the click returns; the stored
        // session must survive it.
        waitFor(() -> CacheManager.getInstance().getChapterFile("1", 1) == null);
        assertFalse(TextUtils.isEmpty(AccountTest.prefsSession()));
    }

    @Test
    public void feedbackIsSentUnderPopActivitysBar() throws Exception {
        AccountTest.signIn(server);
        PopActivity a = AccountTest.open(FeedbackFragment.newInstance("", ""));
        assertEquals("意见反馈", ((TextView) a.findViewById(R.id.pop_title)).getText().toString());
        // An empty submission only shows a toast; after text is typed the same button submits and
        // finishes the screen.
        AccountTest.click(a, R.id.sure_btn);
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());

        AccountTest.type(a, R.id.feedback_info, "字体太小");
        AccountTest.click(a, R.id.sure_btn);
        waitFor(a::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }
}
