/*
 * Covers the picks screens shown by a signed-out user. The home picks show the index grids, ads
 * and channels, and refresh pulls in new books. When the server is stopped, a newly opened screen
 * still fills from what the last load cached. Each "more" link opens a paged list. The girl, boy
 * and rank screens show their own books and stay registered on the default EventBus.
 */
package com.lanlevel.app.fragment.choose;

import static com.lanlevel.app.fragment.Screens.*;
import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.category.CategoryChannelFragment;
import com.lanlevel.app.fragment.category.CategoryNoticeFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.lanlevel.testsupport.StubServerRule;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void loggedOut() throws Exception {
        signOut();
    }

    @Test
    public void picksHomeShowsTheIndexRefreshesAndDrawsFromTheCache() throws Exception {
        ChooseFragment f = new ChooseFragment();
        PopActivity a = open(f);
        // The seed data gives three recommended books and two books in each channel grid.
        waitFor(() -> count(a, R.id.gv_recommend) == 3);
        assertEquals("主编力荐", text(a, R.id.tv_recommend));
        assertEquals(2, ((AbSlidingPlayView) a.findViewById(R.id.main_adlist_1)).getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_ad_left).getVisibility());
        assertEquals(2, count(a, R.id.gv_channel1));
        assertEquals(2, count(a, R.id.gv_channel2));

        // Three more copies of seed book 1 appear only after refresh, which doubles the grid to 6.
        addBooks(server, 3);
        f.refresh();
        waitFor(() -> count(a, R.id.gv_recommend) == 6);

        // With the server down, the new screen can only get its 6 rows from the cache written by
        // the refresh above.
        server.server.stop();
        PopActivity cached = open(new ChooseFragment());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, count(cached, R.id.gv_recommend));
    }

    @Test
    public void adsOpenTheirTargets() throws Exception {
        PopActivity a = open(new ChooseFragment());
        // The right ad becomes visible only after the index loads, so the ad views exist before
        // they are clicked.
        waitFor(() -> a.findViewById(R.id.rv_ad_right).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.pic_item).performClick();
        assertTrue(opened(a) instanceof BookDetailTotalFragment);
        // Reaches the carousel's page views, two levels down inside the sliding view. Page 1 opens
        // a category channel that has two books.
        ViewGroup carousel = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.main_adlist_1)).getChildAt(0)).getChildAt(0);
        carousel.getChildAt(1).performClick();
        PopActivity c = open((CategoryChannelFragment) opened(a));
        waitFor(() -> count(c, R.id.rv_cate_channel) == 2);
        // Signed out, the left ad leads to the login activity rather than to a fragment.
        click(a, R.id.rv_ad_left);
        assertEquals(FacebookLoginActivity.class.getName(), started(a));

        click(a, R.id.rv_ad_right);
        SearchFragment search = (SearchFragment) opened(a);
        PopActivity s = open(search);
        // The right ad opens a search whose result count and list both show one book.
        waitFor(() -> "1".equals(text(s, R.id.tv_book_nums)));
        assertEquals(1, count(s, R.id.rv_search_list));
    }

    @Test
    public void aBlocksMoreListPages() throws Exception {
        // Twelve sex-0 copies make the recommended "more" list long enough for a second page.
        addBooks(server, 12, "sex", "0");
        PopActivity a = open(new ChooseFragment());
        waitFor(() -> count(a, R.id.gv_recommend) > 0);
        click(a, R.id.rl_recommend_more);
        CategoryNoticeFragment more = (CategoryNoticeFragment) opened(a);
        PopActivity m = open(more);
        waitFor(() -> count(m, R.id.rv_cate_notice) == 10);
        // Waits until the list rows have been laid out before the title text is read.
        waitFor(() -> m.findViewById(R.id.tv_book_title).getWidth() > 0);
        assertEquals("主编力荐", text(m, R.id.top_menu_text_title));
        more.loadMore();
        waitFor(() -> count(m, R.id.rv_cate_notice) == 15);
    }

    @Test
    public void girlAndBoyChannelsShowTheirOwnBooksAndCategories() throws Exception {
        GirlChooseFragment girl = new GirlChooseFragment();
        PopActivity g = open(girl);
        waitFor(() -> count(g, R.id.gv_recommend) == 3);
        assertEquals("新书上架", text(g, R.id.tv_recommend));
        assertEquals(2, count(g, R.id.gv_girl_channel));
        assertTrue(EventBus.getDefault().isRegistered(girl));
        click(g, R.id.rl_recommend_more);
        PopActivity more = open((CategoryNoticeFragment) opened(g));
        waitFor(() -> count(more, R.id.rv_cate_notice) == 3);

        // A sex-1 copy with a later add time joins the boy screen's picks, bringing its grid to 5.
        addBooks(server, 1, "sex", "1", "add_time", "2026-12-31");
        BoyChooseFragment boy = new BoyChooseFragment();
        PopActivity b = open(boy);
        waitFor(() -> count(b, R.id.gv_recommend) == 5);
        assertEquals(2, count(b, R.id.gv_girl_channel));
        assertTrue(EventBus.getDefault().isRegistered(boy));
    }

    @Test
    public void rankingOpensARankTypesPagedList() throws Exception {
        // With 15 copies added, the rank list has 22 rows, loaded as 10, then 20, then 22.
        addBooks(server, 15);
        RankFragment rank = new RankFragment();
        PopActivity a = open(rank);
        waitFor(() -> count(a, R.id.gv_recommend) > 0);
        assertEquals("人气榜", text(a, R.id.tv_recommend));
        assertTrue(EventBus.getDefault().isRegistered(rank));

        click(a, R.id.rl_recommend_more);
        RankTypeFragment type = (RankTypeFragment) opened(a);
        PopActivity t = open(type);
        assertEquals("人气榜", text(t, R.id.top_menu_text_title));
        androidx.recyclerview.widget.RecyclerView list = t.findViewById(R.id.rv_cate_notice);
        waitFor(() -> count(t, R.id.rv_cate_notice) == 10);
        // Scrolling near the end of the loaded rows brings the next page; row 18 of 20 brings the
        // last 2.
        list.scrollToPosition(8);
        waitFor(() -> count(t, R.id.rv_cate_notice) == 20);
        list.scrollToPosition(18);
        waitFor(() -> count(t, R.id.rv_cate_notice) == 22);

        click(t, R.id.iv_search);
        assertTrue(opened(t) instanceof SearchFragment);
    }
}
