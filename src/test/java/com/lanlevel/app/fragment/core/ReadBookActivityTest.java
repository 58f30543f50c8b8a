/*
 * Runs the reader against the stub server in day mode, starting signed out. Each test opens
 * ReadBookActivity from the intent that ReadBookActivity.startActivity builds. It then drives the
 * page view with taps, menu buttons, seek bars and dialogs, and checks both the page state and the
 * data the server kept. Paid chapters go through ReadPayDialog, which the helpers find among the
 * shown dialogs. Signing in, done through the login screens or through login(), sets the token
 * that chapter() and the balance checks use.
 */
package com.lanlevel.app.fragment.core;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.view.readview.BaseReadView;
import com.lanlevel.app.fragment.dialog.BookShelfDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.UserTable;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import my.goodnovel.app.R;

/** The reader's jobs on the stub server, opened as the lists open it. Seed book 1 has 5 chapters; 3-5 cost 30 coins. Book 7 has 45; 3-45 cost 5. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    /**
     * Resets the stored session, the user, night mode and the flip style, which stay stored from
     * one test to the next. A flip style of 1 lets the last test see it change to 0.
     */
    @org.junit.Before
    public void loggedOutDayMode() throws Exception {
        SharedPrefsUtil.getInstance(app).setSession("");
        UserController.getInstance().signout();
        CommonSharedPreferencesUtil.getInstance().putBoolean("isNight", false);
        CommonSharedPreferencesUtil.getInstance().putInt("flipStyle", 1);
        // The default night mode is global to the process, so it is set back to day here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private ReadBookActivity open(String itemId, String type) throws Exception {
        BookTable b = new BookTable();
        // The item id holds the book in its hundreds: "101" gives book 1 and "703" gives book 7.
        b.id = String.valueOf(Integer.parseInt(itemId) / 100);
        b.title = "星河剑客";
        b.view_book_item_id = itemId;
        b.is_favs = "0";
        // A plain activity starts the reader the way a list does, and the reader is then built
        // from the intent that was started.
        android.app.Activity list = Robolectric.setupActivity(android.app.Activity.class);
        ReadBookActivity.startActivity(list, b, false, type, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ReadBookActivity a = Robolectric.buildActivity(ReadBookActivity.class, intent).setup().get();
        // Stored after setup, so it only affects readers opened later in the same test.
        SharedPrefsUtil.getInstance(app).setReadFirst("1");
        return a;
    }

    private static BaseReadView page(ReadBookActivity a) {
        return (BaseReadView) ((FrameLayout) a.findViewById(R.id.flReadWidget)).getChildAt(0);
    }

    /** The chapter as the signed-in user (if any) gets it: its info is empty while it is not bought. */
    private JSONObject chapter(String id) throws Exception {
        // Before login() the token is null, so this reads the chapter as a signed-out user would.
        return server.post("/book/item_info", token, new JSONObject().put("id", id)).getJSONObject("data").getJSONObject("info");
    }

    private void login() throws Exception {
        token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(app).setSession(token);
        // An empty user table is held while the stored session carries the real token.
        UserController.getInstance().setUserTable(new UserTable());
    }

    /** A click through the views' debouncing listeners, which re-arm on the main looper. */
    private static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void tap(BaseReadView v, float x) {
        // A down and an up at the same x, 50 ms apart, form a tap. Near the right edge it turns
        // forward; near the left edge it turns back.
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 100, 0));
    }

    private static ReadPayDialog payDialog() throws Exception {
        waitFor(() -> last(ReadPayDialog.class) != null && last(ReadPayDialog.class).isShowing());
        return last(ReadPayDialog.class);
    }

    /** The latest dialog of that type (a loading dialog may have opened after it). */
    private static <T extends Dialog> T last(Class<T> type) {
        // Keeps the last match in show order, since a dialog of another type may have opened
        // later.
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                found = type.cast(d);
            }
        }
        return found;
    }

    @Test
    public void opensTheFirstChapterAndShowsItsText() throws Exception {
        ReadBookActivity a0 = open("101", "0");
        BaseReadView v = page(a0);
        waitFor(() -> v.isPrepared);
        JSONObject c = chapter("101");
        assertEquals(c.getString("title"), v.getHeadLine());
        // readPos[0] is the chapter number. readPos[2] reaches the trimmed text length here, so
        // chapter 1 fits on one page.
        assertEquals(1, v.getReadPos()[0]);
        assertEquals(c.getString("info").trim().length(), v.getReadPos()[2]);
        // Opening a chapter stores it as book 1's read item.
        assertEquals("101", SettingManager.getInstance().getBookReadItem("1"));
    }

    @Test
    public void turnsPagesForwardAndBackAcrossAChapterEdge() throws Exception {
        BaseReadView v = page(open("101", "0"));
        waitFor(() -> v.isPrepared);
        tap(v, ScreenUtils.getScreenWidth() - 5);
        waitFor(() -> v.getReadPos()[0] == 2);
        assertEquals(chapter("102").getString("title"), v.getHeadLine());
        tap(v, 5);
        assertEquals(1, v.getReadPos()[0]);
        assertEquals(chapter("101").getString("title"), v.getHeadLine());
        // Turning back on chapter 1's first page stays on chapter 1.
        tap(v, 5);
        assertEquals(1, v.getReadPos()[0]);
    }

    @Test
    public void nextAndPreviousChapterButtonsAndTheChapterSeekBar() throws Exception {
        ReadBookActivity a = open("101", "0");
        BaseReadView v = page(a);
        waitFor(() -> v.isPrepared);
        click(a.findViewById(R.id.ll_next));
        waitFor(() -> v.getReadPos()[0] == 2);
        // The menu key opens the reader menu. The chapter seek bar runs 0 to 4 for book 1's five
        // chapters, so progress 0 is chapter 1.
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        SeekBar bar = a.findViewById(R.id.page_seekBar);
        assertEquals(4, bar.getMax());
        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> v.getReadPos()[0] == 1);
    }

    @Test
    public void tableOfContentsOpensTheChosenChapter() throws Exception {
        ReadBookActivity a = open("101", "0");
        BaseReadView v = page(a);
        waitFor(() -> v.isPrepared);
        click(a.findViewById(R.id.tvBookReadToc));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PopActivity.class.getName(), intent.getComponent().getClassName());
        PopActivity toc = Robolectric.buildActivity(PopActivity.class, intent).setup().get();
        RecyclerView list = toc.findViewById(R.id.rv_directory);
        // Waits for all five rows and at least two laid-out children before the second row is
        // tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1);
        click(list.getChildAt(1).findViewById(R.id.ll_root_view));
        // Choosing a chapter closes the contents screen and moves the reader to chapter 2.
        assertTrue(toc.isFinishing());
        waitFor(() -> v.getReadPos()[0] == 2);
        assertEquals(chapter("102").getString("title"), v.getHeadLine());
    }

    @Test
    public void aPaidChapterLogsInByPhoneThenBuysOne() throws Exception {
        // Chapter 3 is paid, so the pay dialog opens at once. Signed out, its subscribe button
        // starts the login activity for a result.
        ReadBookActivity a = open("103", "1");
        ReadPayDialog d = payDialog();
        click(d.findViewById(R.id.tv_subsrcibe_chapter));
        Intent toLogin = shadowOf(a).getNextStartedActivityForResult().intent;
        FacebookLoginActivity fb = Robolectric.buildActivity(FacebookLoginActivity.class, toLogin).setup().get();
        click(fb.findViewById(R.id.ll_old_login));
        PopActivity byPhone = Robolectric.buildActivity(PopActivity.class, shadowOf(fb).getNextStartedActivity()).setup().get();
        ((EditText) byPhone.findViewById(R.id.name)).setText("13800000000");
        ((EditText) byPhone.findViewById(R.id.password)).setText("123456");
        click(byPhone.findViewById(R.id.login));
        waitFor(fb::isFinishing);
        // Passes the login screen's result back to the reader, as Android would when that screen
        // finishes.
        shadowOf(a).receiveResult(toLogin, shadowOf(fb).getResultCode(), null);
        token = SharedPrefsUtil.getInstance(app).getSession();
        // After login a new pay dialog replaces the first one, showing the seed balance of 500.
        waitFor(() -> last(ReadPayDialog.class) != d);
        ReadPayDialog paid = payDialog();
        waitFor(() -> ((TextView) paid.findViewById(R.id.tv_user_rest)).getText().toString().startsWith("500"));
        click(paid.findViewById(R.id.tv_subsrcibe_chapter));
        BaseReadView v = page(a);
        waitFor(() -> !paid.isShowing() && v.getReadPos()[0] == 3);
        // Buying chapter 3 at 30 coins leaves 500 - 30 = 470.
        assertEquals("470", server.user(token).getString("score"));
        assertEquals(chapter("103").getString("title"), v.getHeadLine());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reopeningAfterARefusedPaidChapterAsksTheServerAgain() throws Exception {
        // Chapter 2 runs over several pages; its last page fetches chapter 3 ahead, which comes back unpaid, with no text.
        java.lang.reflect.Field f = server.server.store.getClass().getDeclaredField("chapters");
        f.setAccessible(true);
        // Index 1 of the store's chapters is chapter 2.
        JSONObject two = ((java.util.List<JSONObject>) f.get(server.server.store)).get(1);
        two.put("info", two.getString("info").repeat(60));
        BaseReadView v = page(open("102", "0"));
        waitFor(() -> v.isPrepared);
        // Turns forward until the end position reaches the text length, that is, the last page of
        // chapter 2.
        while (v.getReadPos()[2] < two.getString("info").length()) {
            tap(v, ScreenUtils.getScreenWidth() - 5);
        }
        // One more turn goes past the chapter's end, so the pay dialog for chapter 3 comes up.
        tap(v, ScreenUtils.getScreenWidth() - 5);
        payDialog().dismiss();
        login();
        ReadBookActivity again = open("101", "0");
        // Nothing is drawn from the saved chapter 3, which has no text: the server is asked.
        assertEquals("", page(again).getHeadLine());
        ReadPayDialog d = payDialog();
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_user_rest)).getText().toString().startsWith("500"));
    }

    @Test
    public void buysFortyChaptersInBulkButNotWithoutCoins() throws Exception {
        login();
        // 10 coins is less than the 30 that chapter 3 costs, so the dialog offers to charge and
        // subscribe.
        server.user(token).put("score", "10");
        open("103", "1");
        ReadPayDialog d = payDialog();
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_user_rest)).getText().toString().startsWith("10"));
        assertEquals(app.getString(R.string.text_charge_subscribe), ((TextView) d.findViewById(R.id.tv_subsrcibe_chapter)).getText().toString());
        click(d.findViewById(R.id.tv_subsrcibe_chapter));
        Intent charge = shadowOf(d.getOwnerActivity() != null ? d.getOwnerActivity() : app).getNextStartedActivity();
        assertTrue(charge.getComponent().getClassName().endsWith("TestChargeActivity"));
        // Starting the charge screen spends nothing.
        assertEquals("10", server.user(token).getString("score"));
        d.dismiss();
        ReadBookActivity a = open("703", "1");
        ReadPayDialog bulk = payDialog();
        waitFor(() -> ((TextView) bulk.findViewById(R.id.tv_user_rest)).getText().toString().startsWith("10"));
        // Book 7 at chapter 3 offers the 40-chapter bulk option.
        assertTrue(bulk.findViewById(R.id.tv_40_chapter).isShown());
        click(bulk.findViewById(R.id.tv_40_chapter));
        assertEquals("充值并订阅", ((TextView) bulk.findViewById(R.id.tv_more_order)).getText().toString());
        server.user(token).put("score", "500");
        // The dialog reads the local user's score, so it is set as well as the server's.
        UserController.getInstance().getUser().score = "500"; // as a top-up leaves the user
        // Resuming the reader refreshes the open dialog's balance to 500.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        assertEquals("500", ((TextView) bulk.findViewById(R.id.tv_pay_account_num)).getText().toString());
        click(bulk.findViewById(R.id.tv_40_chapter));
        assertEquals("订阅章节", ((TextView) bulk.findViewById(R.id.tv_more_order)).getText().toString());
        // The bulk price is read from the dialog, not computed here, and the final balance is
        // checked against it.
        int price = Integer.parseInt(((TextView) bulk.findViewById(R.id.tv_pay_morechapter_num)).getText().toString());
        click(bulk.findViewById(R.id.tv_more_order));
        BaseReadView v = page(a);
        waitFor(() -> !bulk.isShowing() && v.getReadPos()[0] == 3);
        assertEquals(String.valueOf(500 - price), server.user(token).getString("score"));
        // Forty chapters from chapter 3 run through chapter 42, so 742 has text and 743 stays
        // unbought.
        assertTrue(chapter("742").getString("info").length() > 0);
        assertEquals("", chapter("743").getString("info"));
    }

    @Test
    public void autoBuyToggleIsStoredOnTheServer() throws Exception {
        login();
        ReadBookActivity a = open("101", "0");
        waitFor(() -> page(a).isPrepared);
        View open = a.findViewById(R.id.iv_switch_open);
        // Turning auto-buy on shows the open switch, and the server then reports is_auto_pay "1"
        // for the chapter.
        click(a.findViewById(R.id.menu_top_buy));
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        JSONObject c = chapter("101");
        assertEquals("1", c.getString("is_auto_pay"));
    }

    @Test
    public void nightModeThemesFontSizeBrightnessAndFlipStyle() throws Exception {
        ReadBookActivity a = open("101", "0");
        BaseReadView v = page(a);
        waitFor(() -> v.isPrepared);
        click(a.findViewById(R.id.tvBookReadMode));
        assertTrue(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(a.getString(R.string.book_read_mode_day_manual_setting), ((TextView) a.findViewById(R.id.tvBookReadMode)).getText().toString());
        GridView themes = a.findViewById(R.id.gvTheme);
        // Theme position 2 is stored as read theme 2 and paints the root with read_theme_three.
        themes.performItemClick(null, 2, 2);
        assertEquals(2, SettingManager.getInstance().getReadTheme());
        assertEquals(a.getColor(R.color.read_theme_three),
                ((android.graphics.drawable.ColorDrawable) a.findViewById(R.id.rlBookReadRoot).getBackground()).getColor());
        int size = SettingManager.getInstance().getReadFontSize();
        click(a.findViewById(R.id.tv_plus_font));
        assertTrue(SettingManager.getInstance().getReadFontSize() > size);
        SeekBar light = a.findViewById(R.id.seekbarLightness);
        // A brightness progress of 30 sets the window brightness to 0.3.
        shadowOf(light).getOnSeekBarChangeListener().onProgressChanged(light, 30, true);
        assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0.01f);
        click(a.findViewById(R.id.tv_system_brightness));
        assertTrue(light.getProgress() <= 100);
        click(a.findViewById(R.id.tv_flip_none));
        // The no-flip option stores a flip style of 0, which replaces the 1 set in setup.
        assertEquals(0, CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1));
    }

    @Test
    public void nightModeStaysOnWhenTheReaderIsReopened() throws Exception {
        ReadBookActivity a = open("101", "0");
        waitFor(() -> page(a).isPrepared);
        // Night mode is stored, so a reader opened afterwards starts with the night background and
        // page theme 4.
        click(a.findViewById(R.id.tvBookReadMode));
        ReadBookActivity again = open("101", "0");
        waitFor(() -> page(again).isPrepared);
        assertEquals(again.getColor(R.color.read_theme_night),
                ((android.graphics.drawable.ColorDrawable) again.findViewById(R.id.rlBookReadRoot).getBackground()).getColor());
        assertEquals(4, page(again).theme);
    }

    @Test
    public void sharesTheBookAndReportsAnError() throws Exception {
        ReadBookActivity a = open("101", "0");
        waitFor(() -> page(a).isPrepared);
        click(a.findViewById(R.id.menu_top_share));
        Intent share = shadowOf(a).getNextStartedActivity();
        // The share intent is a chooser, and the text it sends sits in its EXTRA_INTENT.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=1"));
        click(a.findViewById(R.id.menu_top_error));
        Dialog d = ShadowDialog.getLatestDialog();
        GridView reasons = d.findViewById(R.id.gv_channel);
        // Reason positions 1 and 4 are stored as "2,5,", that is, each position plus one, each
        // followed by a comma.
        reasons.performItemClick(null, 1, 1);
        reasons.performItemClick(null, 4, 4);
        ((EditText) d.findViewById(R.id.edit_suggestion)).setText("错字");
        click(d.findViewById(R.id.btn_submit));
        waitFor(() -> !d.isShowing());
        // The last feedback row in the store is the one this submission added.
        java.lang.reflect.Field f = server.server.store.getClass().getDeclaredField("feedback");
        f.setAccessible(true);
        java.util.List<JSONObject> rows = (java.util.List<JSONObject>) f.get(server.server.store);
        JSONObject row = rows.get(rows.size() - 1);
        assertEquals("2,5,", row.getString("type"));
        assertEquals("错字", row.getString("info"));
    }

    @Test
    public void leavingOffersToAddTheBookToTheShelf() throws Exception {
        login();
        ReadBookActivity a = open("101", "0");
        waitFor(() -> page(a).isPrepared);
        // The book opens with is_favs "0", so back offers to add it to the shelf.
        click(a.findViewById(R.id.iv_back));
        BookShelfDialog d = last(BookShelfDialog.class);
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.tv_join));
        waitFor(a::isFinishing);
        // Joining finishes the reader with result -1 (RESULT_OK) and marks the book as a favourite
        // on the server.
        assertEquals(-1, shadowOf(a).getResultCode());
        JSONObject detail = server.post("/book/detail", token, new JSONObject().put("id", "1")).getJSONObject("data").getJSONObject("info");
        assertEquals("1", detail.getString("is_favs"));
    }
}
