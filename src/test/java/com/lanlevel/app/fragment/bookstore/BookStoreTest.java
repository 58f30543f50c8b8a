/*
 * Checks the book store screens while signed out. The store shows category grids whose cells open
 * rank and channel lists. A category channel list filters by the hot and state chips, pages ten
 * rows at a time, and resets to all states from tv_all_state. Each opened fragment is shown again
 * in its own PopActivity through Screens.open, and the test then waits on the stub server's data.
 */
package com.lanlevel.app.fragment.bookstore;

import static com.lanlevel.app.fragment.Screens.*;
import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.GridView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.category.CategoryBangFragment;
import com.lanlevel.testsupport.StubServerRule;
import com.quanenor.api.table.BookTable;

import my.goodnovel.app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void loggedOut() throws Exception {
        signOut();
    }

    private static void tapCell(PopActivity a, int grid, int position) {
        GridView g = (GridView) a.findViewById(grid);
        // Passes the position as the item id too, so listeners that read either value get the cell
        // index.
        g.performItemClick(null, position, position);
    }

    @Test
    public void storeShowsCategoryGridsAndItsHeadIconsOpenRankLists() throws Exception {
        PopActivity a = open(new BookStroreFragment());
        waitFor(() -> count(a, R.id.gv_cate_head) == 4);
        assertEquals(2, count(a, R.id.gv_girl_channel));
        assertEquals(2, count(a, R.id.gv_boy_channel));

        tapCell(a, R.id.gv_cate_head, 3);
        CategoryBangFragment ends = (CategoryBangFragment) opened(a);
        PopActivity e = open(ends);
        // One more row than the three books: the first row of this list is not a book.
        waitFor(() -> count(e, R.id.rv_cate_notice) == 1 + 3);

        tapCell(a, R.id.gv_girl_channel, 0);
        BookStoreCategoryChannelFragment channel = (BookStoreCategoryChannelFragment) opened(a);
        PopActivity c = open(channel);
        waitFor(() -> count(c, R.id.rv_cate_channel) == 2);
        assertEquals("言情", text(c, R.id.pop_title));
    }

    @Test
    public void categoryListFiltersOrdersAndPages() throws Exception {
        // Adds 12 copies of seed book 1 plus book 200, so category 1 runs past one page. The first
        // page shows 10 rows and loadMore brings 15.
        addBooks(server, 12);
        // A hits of 1 and a later update time are what move this book to the top once the second
        // hot chip is chosen.
        addBook(server, "200", "旧书新修", "hits", "1", "update_time", "2026-12-31");
        BookStoreCategoryChannelFragment f = BookStoreCategoryChannelFragment.newInstance("玄幻", "1", null);
        PopActivity a = open(f);
        waitFor(() -> count(a, R.id.rv_cate_channel) == 10);
        f.loadMore();
        waitFor(() -> count(a, R.id.rv_cate_channel) == 15);

        ((ViewGroup) a.findViewById(R.id.ftl_hot)).getChildAt(1).performClick();
        waitFor(() -> count(a, R.id.rv_cate_channel) == 10
                && "旧书新修".equals(((BookTable) f.cateNoticeModels.get(0)).title));

        ((ViewGroup) a.findViewById(R.id.ftl_state)).getChildAt(1).performClick();
        // The second state chip leaves a single book, the seed title asserted below.
        waitFor(() -> count(a, R.id.rv_cate_channel) == 1);
        assertEquals("灵山旧梦", ((BookTable) f.cateNoticeModels.get(0)).title);

        click(a, R.id.tv_all_state);
        waitFor(() -> count(a, R.id.rv_cate_channel) == 10);
    }
}
