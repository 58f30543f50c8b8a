/*
 * Robolectric tests that drive the book detail, chapter list and comment screens against the stub
 * server held by the JUnit rule, checking both what the views show and the server-side state left
 * behind (shelf flag, coin balance). Each screen is hosted in PopActivity by setting its static
 * gCurrentFragment before building the activity, and screens the app opens itself are followed
 * through the intent it started. The @Before method leaves every test logged out, and a test calls
 * login() at the point where it needs a signed-in user. Expected values are fetched from the same
 * stub server rather than hardcoded, except for the seed counts, balances and item ids.
 */
package com.lanlevel.app.fragment.detail;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.CommentEvent;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.UserTable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import my.goodnovel.app.R;

/** Book detail, shelf, chapter list and comments, each shown in PopActivity as the app opens them. Seed book 1: 5 chapters, 3-5 paid. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTotalFragmentTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own
     * StubServerRule.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Set only by login(), so it stays null in tests that never log in; it is passed to
     * server.post and server.user to act as that user.
     */
    private String token;

    @Before
    public void loggedOut() throws Exception {
        // Clearing the session, the cached chapter list of book 1 and the controller's user makes
        // each test start logged out, with no chapter list cached before the test caches one
        // itself.
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession("");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setDirectoryCache("1", "");
        UserController.getInstance().signout();
    }

    private void login() throws Exception {
        // The stub server returns a session token for this phone number and password; storing it
        // as the app's session makes later app requests run as that user.
        token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        // Setting a user table marks the controller as signed in; after this the shelf and send
        // actions stop opening the login screen.
        UserController.getInstance().setUserTable(new UserTable());
    }

    /**
     * PopActivity reads the static field during setup, so it must be assigned before the build;
     * the last assignment wins.
     */
    private static PopActivity show(BackHandledFragment f) {
        PopActivity.gCurrentFragment = f;
        return Robolectric.buildActivity(PopActivity.class).setup().get();
    }

    /**
     * Takes the next started intent, fails if it targets anything but PopActivity, and builds a
     * PopActivity from it so extras reach the new fragment.
     */
    private static PopActivity next(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PopActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PopActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper runs work the click posted, so assertions right after a click see its
     * effects.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Dismissed dialogs stay in the shown-dialogs list, so only one still showing counts; the last
     * match is returned, or null if none.
     */
    private static Dialog payDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ReadPayDialog && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    /** Taps the third chapter of the list once its chapters show: the pay dialog, once it shows the user's balance. */
    private static Dialog payForThirdChapter(PopActivity toc, int chapters, String balance) throws Exception {
        ListView list = toc.findViewById(R.id.lv_directory);
        waitFor(() -> list.getAdapter().getCount() == chapters);
        // Position 2 is the third row; in seed book 1 chapters 3-5 are paid, so this row opens the
        // pay dialog instead of the reader.
        list.performItemClick(null, 2, 2);
        waitFor(() -> payDialog() != null);
        Dialog pay = payDialog();
        // The balance loads after the dialog shows, so the helper waits until it starts with the
        // expected value.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_user_rest)).getText().toString().startsWith(balance));
        return pay;
    }

    public static class CommentCount {
        String count;

        @Subscribe
        public void on(CommentEvent e) {
            // Keeps only the last message; stays null if no event arrives.
            count = e.getMsg();
        }
    }

    @Test
    public void showsTheBookSimilarBooksAndCommentCount() throws Exception {
        CommentCount comments = new CommentCount();
        // Registered before the screen is built, so an event posted while the detail loads is not
        // missed.
        EventBus.getDefault().register(comments);
        PopActivity a = show(BookDetailTotalFragment.newInstance("星河剑客", "1", "0"));
        TextView name = a.findViewById(R.id.tv_book_name);
        waitFor(() -> name.getText().length() > 0);
        // The same detail request without a token gives the values the screen should show.
        JSONObject info = server.post("/book/detail", null, new JSONObject().put("id", "1")).getJSONObject("data");
        assertEquals(info.getJSONObject("info").getString("title"), name.getText().toString());
        assertEquals(info.getJSONObject("info").getString("author"), ((TextView) a.findViewById(R.id.tv_book_author)).getText().toString());
        assertEquals("连载中", ((TextView) a.findViewById(R.id.tv_book_state)).getText().toString());
        assertEquals(info.getJSONArray("like_list").length(), ((GridView) a.findViewById(R.id.gv_like)).getAdapter().getCount());
        assertTrue(info.getJSONArray("like_list").length() > 0);
        assertEquals(info.getString("comment_count"), comments.count);
        // The default EventBus is shared by the whole process, so the subscriber is removed to
        // keep it out of later tests.
        EventBus.getDefault().unregister(comments);
    }

    @Test
    public void addsToAndRemovesFromTheShelfOnceLoggedIn() throws Exception {
        PopActivity a = show(BookDetailTotalFragment.newInstance("星河剑客", "1", "0"));
        TextView shelf = a.findViewById(R.id.tv_add_bookshelf);
        waitFor(() -> shelf.getText().length() > 0);
        // Logged out, the shelf button opens the login screen instead of changing the shelf.
        click(shelf);
        assertEquals(FacebookLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login();
        click(shelf);
        waitFor(() -> shelf.getText().toString().equals(a.getString(R.string.text_have_join)));
        // The server's is_favs for this user confirms the add reached the server, not just the
        // label.
        assertEquals("1", server.post("/book/detail", token, new JSONObject().put("id", "1")).getJSONObject("data").getJSONObject("info").getString("is_favs"));
        click(shelf);
        waitFor(() -> shelf.getText().toString().equals(a.getString(R.string.text_join)));
        assertEquals("0", server.post("/book/detail", token, new JSONObject().put("id", "1")).getJSONObject("data").getJSONObject("info").getString("is_favs"));
    }

    @Test
    public void chapterListTogglesOrderIsCachedAndSellsPaidChapters() throws Exception {
        PopActivity detail = show(BookDetailTotalFragment.newInstance("星河剑客", "1", "0"));
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_book_name)).getText().length() > 0);
        // The latest-chapter row opens the chapter list in a new PopActivity.
        click(detail.findViewById(R.id.rl_latest));
        PopActivity toc = next(detail);
        ListView list = toc.findViewById(R.id.lv_directory);
        waitFor(() -> list.getAdapter().getCount() == 5);
        // Rows start in ascending order, so the first row is chapter 1; the sort toggle reverses
        // it to chapter 5 first.
        assertEquals("1", ((com.quanenor.api.table.Book_itemTable) list.getAdapter().getItem(0)).chapter);
        click(toc.findViewById(R.id.tv_chapter_sort));
        assertEquals("5", ((com.quanenor.api.table.Book_itemTable) list.getAdapter().getItem(0)).chapter);
        // Opened again, the cached list shows before the server answers.
        PopActivity again = show(com.lanlevel.app.fragment.directory.BookDirectoryListFragment.newInstance("星河剑客", "1", new BookTable(), "0"));
        ListView cached = again.findViewById(R.id.lv_directory);
        // Checked without waiting, so these rows can only come from the cache; it holds ascending
        // order even though the previous list was reversed.
        assertEquals(5, cached.getAdapter().getCount());
        assertEquals("1", ((com.quanenor.api.table.Book_itemTable) cached.getAdapter().getItem(0)).chapter);
        // A free chapter opens the reader; a paid one is sold first.
        list.performItemClick(null, 4, 4);
        Intent read = shadowOf(toc).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        login();
        list.performItemClick(null, 0, 0);
        waitFor(() -> payDialog() != null);
        Dialog pay = payDialog();
        // The seed user starts with 500 coins.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_user_rest)).getText().toString().startsWith("500"));
        click(pay.findViewById(R.id.tv_subsrcibe_chapter));
        waitFor(() -> !pay.isShowing());
        Intent paid = shadowOf(toc).getNextStartedActivity();
        // The reader intent carries the chapter item bought, 105 in the seed.
        assertEquals("105", ((BookTable) paid.getSerializableExtra("recommendBooksBean")).view_book_item_id);
        // 500 - 470 = 30 coins charged for the single chapter.
        assertEquals("470", server.user(token).getString("score"));
    }

    @Test
    public void chapterListPayDialogOpensRechargeAndLogin() throws Exception {
        login();
        // Lowering the balance on the server to 10 before the list opens makes the dialog show 10,
        // too little to buy, so subscribe opens the recharge screen.
        server.user(token).put("score", "10");
        PopActivity toc = show(com.lanlevel.app.fragment.directory.BookDirectoryListFragment.newInstance("星河剑客", "1", new BookTable(), "0"));
        Dialog pay = payForThirdChapter(toc, 5, "10");
        click(pay.findViewById(R.id.tv_subsrcibe_chapter));
        Intent charge = shadowOf(toc).getNextStartedActivity();
        assertEquals(com.lanlevel.app.fragment.pay.TestChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("1", charge.getStringExtra("mParam2"));
        // With the session cleared, the same button opens login, so the dialog checks the session
        // at click time.
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession("");
        click(pay.findViewById(R.id.tv_subsrcibe_chapter));
        assertEquals(FacebookLoginActivity.class.getName(), shadowOf(toc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chapterListBuysFortyChaptersInOneGo() throws Exception {
        // Seed book 7: 45 chapters, 3-45 paid at 5 coins, so the pay dialog offers 40.
        login();
        PopActivity toc = show(com.lanlevel.app.fragment.directory.BookDirectoryListFragment.newInstance("江湖长歌", "7", new BookTable(), "0"));
        Dialog pay = payForThirdChapter(toc, 45, "500");
        assertTrue(pay.findViewById(R.id.tv_40_chapter).isShown());
        click(pay.findViewById(R.id.tv_40_chapter));
        // The price is read from the dialog after choosing 40 chapters, so the final assertion
        // checks that the charge matches what the dialog displayed, not a computed 40 x 5.
        int price = Integer.parseInt(((TextView) pay.findViewById(R.id.tv_pay_morechapter_num)).getText().toString());
        click(pay.findViewById(R.id.tv_more_order));
        waitFor(() -> !pay.isShowing());
        // The reader opens at item 703 of book 7.
        assertEquals("703", ((BookTable) shadowOf(toc).getNextStartedActivity().getSerializableExtra("recommendBooksBean")).view_book_item_id);
        assertEquals(String.valueOf(500 - price), server.user(token).getString("score"));
    }

    @Test
    public void commentsListLikeAndPostAfterLogin() throws Exception {
        PopActivity a = show(CommunityFragment.newInstance("星河剑客", "1", "1"));
        ListView list = a.findViewById(R.id.lv_comment);
        waitFor(() -> list.getAdapter().getCount() > 0);
        int count = list.getAdapter().getCount();
        // Builds a fresh row for position 0 from the adapter rather than reading a child of the
        // list.
        View row = list.getAdapter().getView(0, null, list);
        String likes = ((TextView) row.findViewById(R.id.tv_digg)).getText().toString();
        // Liking works while logged out: the count text changes without a login.
        row.findViewById(R.id.tv_digg).performClick();
        waitFor(() -> !((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_digg)).getText().toString().equals(likes));
        ((EditText) a.findViewById(R.id.et_comment)).setText("好看");
        a.findViewById(R.id.tv_send).performClick();
        // Sending while logged out opens login and leaves the typed text in place, so the second
        // send posts it.
        assertEquals(FacebookLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login();
        a.findViewById(R.id.tv_send).performClick();
        // After login the new comment adds exactly one row and the input is cleared.
        waitFor(() -> list.getAdapter().getCount() == count + 1);
        assertEquals("", ((EditText) a.findViewById(R.id.et_comment)).getText().toString());
    }
}
