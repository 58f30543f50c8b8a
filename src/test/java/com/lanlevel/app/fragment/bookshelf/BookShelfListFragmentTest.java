/*
 * Exercises the bookshelf on the main screen against the stub server, both signed in and signed
 * out. Setup seeds the user's shelf, favourites and reading history through server calls. Each
 * test then launches the main activity and works the gv_bookshelf grid, whose first row is a
 * header. The private helpers turn grid positions into shelf indexes and read the recommended
 * books' sexes, so that each sex tab's filter can be checked as a short string.
 */
package com.lanlevel.app.fragment.bookshelf;

import static com.lanlevel.app.activity.StartActivityTest.click;
import static com.lanlevel.app.activity.StartActivityTest.launchMain;
import static com.lanlevel.app.activity.StartActivityTest.post;
import static com.lanlevel.app.activity.StartActivityTest.prefs;
import static com.lanlevel.app.activity.StartActivityTest.shown;
import static com.lanlevel.app.activity.StartActivityTest.text;
import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivityTest;
import com.lanlevel.app.event.IsNewEvent;
import com.lanlevel.app.fragment.Screens;
import com.lanlevel.app.fragment.choose.ChooseFragment;
import com.lanlevel.app.fragment.choose.RankFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.app.fragment.user.NewUserSignFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.testsupport.StubServerRule;
import com.quanenor.api.table.BookTable;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import my.goodnovel.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookShelfListFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private String token;

    /**
     * Puts seed books 1 and 2 on the shelf as type 1 and reads item 301, which gives a last-read
     * book (book 3, opened from rl_today_read). It also adds book 2 under type 3, the single row
     * the favourites test expects.
     */
    @Before
    public void signIn() throws Exception {
        // Starts each test from the common state that StartActivityTest's reset leaves behind.
        new StartActivityTest().reset();
        token = server.login("13800000000", "123456");
        for (String id : new String[]{"1", "2"}) {
            server.post("/book/favs", token, new JSONObject().put("book_id", id).put("type", "1"));
        }
        server.post("/book/item_info", token, new JSONObject().put("id", "301"));
        server.post("/book/favs", token, new JSONObject().put("book_id", "2").put("type", "3"));
    }

    private static GridViewWithHeaderAndFooter grid(Activity a) {
        return a.findViewById(R.id.gv_bookshelf);
    }

    /** Taps the shelf cell at index (0 is the first book), past the header row. */
    private static void tapCell(Activity a, int index) {
        // Shelf indexes are offset by one header row of cells. With 3 columns, index 0 is grid
        // position 3.
        GridViewWithHeaderAndFooter g = grid(a);
        // Passing the position as the item id as well is enough for the click listener this grid
        // uses.
        g.performItemClick(null, g.getNumColumns() + index, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void longPress(Activity a) {
        // Calls the listener directly at position getNumColumns, which is the first book cell just
        // past the header row.
        grid(a).getOnItemLongClickListener().onItemLongClick(grid(a), null, grid(a).getNumColumns(), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int cells(Activity a) {
        // Counts through the wrapped adapter, so the header and footer cells are left out.
        return ((android.widget.WrapperListAdapter) grid(a).getAdapter()).getWrappedAdapter().getCount();
    }

    /** The sexes of the shelf's recommended (type "2") books, in order. */
    private static String recommendedSexes(Activity a) {
        StringBuilder out = new StringBuilder();
        // Stops one cell short: the last cell is not a book, and tapping it opens ChooseFragment
        // (see the first test).
        for (int i = 0; i < cells(a) - 1; i++) {
            BookTable b = (BookTable) grid(a).getAdapter().getItem(grid(a).getNumColumns() + i);
            // Books that are not recommended add nothing. For example, "001" means three
            // recommended books with sexes 0, 0 and 1.
            out.append("2".equals(b.type) ? b.sex : "");
        }
        return out.toString();
    }

    @Test
    public void shelfShowsTheLastReadBookAndOpensABook() throws Exception {
        prefs().setSession(token);
        // A user sex of 0 makes the shelf recommend only sex-0 books, so the extra copy of seed
        // book 1 yields "00".
        server.user(token).put("sex", "0");
        prefs().setFBLogin("1");
        Screens.addBook(server, "100", "续篇");
        BTCMainActivity a = launchMain();
        assertEquals("00", recommendedSexes(a));
        assertEquals("都市茶馆", text(a, R.id.tv_top_left));
        // The cell just past the header is the first shelf book, which is book 2.
        BookTable first = (BookTable) grid(a).getAdapter().getItem(grid(a).getNumColumns());
        assertEquals("2", first.id);

        tapCell(a, 0);
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent read = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("2", ((BookTable) read.getSerializableExtra("recommendBooksBean")).id);
        // Hands the reader's result back, as returning from it does, before the last-read row is
        // tapped.
        shadowOf(a).receiveResult(read, Activity.RESULT_OK, null);

        a.findViewById(R.id.rl_today_read).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // The last-read row opens book 3, which the reading of item 301 in setup recorded.
        assertEquals("3", ((BookTable) shadowOf(a).getNextStartedActivityForResult().intent.getSerializableExtra("recommendBooksBean")).id);

        click(a, R.id.tv_sex_left);
        waitFor(() -> "1".equals(recommendedSexes(a)));
        int before = cells(a);
        // The final cell is the one past the books, and it opens the picks screen.
        tapCell(a, before - 1);
        assertTrue(shown(a) instanceof ChooseFragment);
    }

    @Test
    public void editModeSelectsAllSharesAndDeletes() throws Exception {
        prefs().setSession(token);
        BTCMainActivity a = launchMain();
        int before = cells(a);
        // The first long press enters edit mode: the edit bar shows and the header hides. The
        // second press leaves it, and the third enters it again for the steps below.
        longPress(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_edit).getVisibility());
        assertEquals(View.GONE, ((BookShelfListFragment) shown(a)).headView.getVisibility());
        longPress(a);
        assertEquals(View.GONE, a.findViewById(R.id.rl_edit).getVisibility());
        assertEquals(View.VISIBLE, ((BookShelfListFragment) shown(a)).headView.getVisibility());
        longPress(a);
        // In edit mode a tap selects the cell rather than opening the book, so share sends book
        // 2's title followed by its detail link.
        tapCell(a, 0);
        click(a, R.id.rl_share);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("灵山旧梦https://books.example/bookdetail?id=2", send.getStringExtra(Intent.EXTRA_TEXT));

        // Select-all counts both type-1 shelf books.
        click(a, R.id.rl_select);
        assertEquals("删除(2)", text(a, R.id.tv_choosed_num));
        click(a, R.id.backbtn);
        // Re-enters edit mode from the top-right button after back, to check that select-all works
        // again.
        click(a, R.id.toprightbtn);
        click(a, R.id.rl_select);
        assertEquals("删除(2)", text(a, R.id.tv_choosed_num));
        click(a, R.id.rl_share);
        // Sharing is allowed for one book only; with two selected, a toast refuses it.
        assertEquals("不可多项分享", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_delete);
        // Deleting removes both selected cells, and the server keeps only type-"2" (recommended)
        // rows in the type-1 list.
        waitFor(() -> cells(a) == before - 2);
        org.json.JSONArray left = server.post("/book/favs_lists", token, new JSONObject().put("type", "1"))
                .getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < left.length(); i++) {
            assertEquals("2", left.getJSONObject(i).getString("type"));
        }

        // Back leaves edit mode and brings the bottom bar and header back; top-right then toggles
        // edit mode on and off.
        click(a, R.id.backbtn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bottom_bar).getVisibility());
        assertEquals(View.VISIBLE, ((BookShelfListFragment) shown(a)).headView.getVisibility());
        click(a, R.id.toprightbtn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_edit).getVisibility());
        click(a, R.id.toprightbtn);
        assertEquals(View.GONE, a.findViewById(R.id.rl_edit).getVisibility());
    }

    @Test
    public void shortcutsOpenSearchCheckInProfileAndTheNewUserGift() throws Exception {
        prefs().setSession(token);
        BTCMainActivity a = launchMain();
        BookShelfListFragment shelf = (BookShelfListFragment) shown(a);
        // The check-in icon is only set once the sign-list response has arrived. Without a
        // check-in today it is the off image.
        waitFor(() -> shelf.userSignListsResponse != null);
        assertEquals(R.drawable.qiandao_off, shadowOf(shelf.ivQiandao.getDrawable()).getCreatedFromResId());
        click(a, R.id.iv_search_right);
        assertTrue(PopActivity.gCurrentFragment instanceof SearchFragment);
        click(a, R.id.iv_qiandao);
        assertTrue(PopActivity.gCurrentFragment instanceof NewUserSignFragment);
        click(a, R.id.userAvatar);
        assertTrue(PopActivity.gCurrentFragment instanceof UserFragment);

        // Marking the user new and posting IsNewEvent brings up the new-user gift dialog. Claiming
        // it raises the seed 500 to 600 on the server.
        server.user(token).put("is_new", true);
        post(new IsNewEvent("1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.get_icon).performClick();
        waitFor(() -> "600".equals(server.user(token).optString("score")));
    }

    @Test
    public void signingOutInSettingsShowsTheShelfSignedOut() throws Exception {
        prefs().setSession(token);
        // Checking in through the server first makes the shelf show the on icon. Signing out in
        // settings must turn it back off and close the settings screen.
        server.post("/user_sign/add", token, new JSONObject().put("imei", "1"));
        BTCMainActivity a = launchMain();
        BookShelfListFragment shelf = (BookShelfListFragment) shown(a);
        waitFor(() -> shadowOf(shelf.ivQiandao.getDrawable()).getCreatedFromResId() == R.drawable.qiandao_on);
        PopActivity settings = Screens.open(new SettingFragment());
        click(settings, R.id.signout);
        assertEquals(R.drawable.qiandao_off, shadowOf(shelf.ivQiandao.getDrawable()).getCreatedFromResId());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void signedOutTheSexTabsFilterAndCheckInAsksForLogin() throws Exception {
        // No session is stored here, so the shelf loads signed out with all three recommended
        // books ("001"). The right tab keeps the sex-0 books and the left tab keeps the sex-1
        // book.
        BTCMainActivity a = launchMain();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_middle).getVisibility());
        assertEquals("001", recommendedSexes(a));
        click(a, R.id.tv_sex_right);
        waitFor(() -> "00".equals(recommendedSexes(a)));
        click(a, R.id.tv_sex_left);
        waitFor(() -> "1".equals(recommendedSexes(a)));

        // Signed out, check-in starts the login activity and marks it as coming from the shelf.
        click(a, R.id.iv_qiandao);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(FacebookLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("shelf", login.getStringExtra("from"));
        a.findViewById(R.id.rl_welfare).performClick();
        // rl_welfare is clicked without the shared click helper, so the looper is idled here
        // before the shown fragment is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof RankFragment);
    }

    @Test
    public void favouritesListOpensABookAndRemovesOne() throws Exception {
        prefs().setSession(token);
        // PopActivity shows whatever fragment is held in gCurrentFragment, so it must be set
        // before the activity is built.
        PopActivity.gCurrentFragment = new FavListFragment();
        PopActivity p = StartActivityTest.setup(Robolectric.buildActivity(PopActivity.class));
        RecyclerView list = p.findViewById(R.id.lv_fav);
        // Only book 2 was added as type 3, so the list holds one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView creates no child rows until it has been measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0).findViewById(R.id.ll_root_new);
        row.performClick();
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        assertEquals(ReadBookActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        // A long press asks for confirmation. After the positive button, the list and the server's
        // type-3 favourites are both empty.
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, server.post("/book/favs_lists", token, new JSONObject().put("type", "3"))
                .getJSONObject("data").getJSONArray("list").length());
    }
}
