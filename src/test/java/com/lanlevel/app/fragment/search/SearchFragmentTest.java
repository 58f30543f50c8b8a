/*
 * Covers the search screen while signed out: batches of hot words, a tapped word that searches and
 * is saved to history, paged results with back navigation and history clearing, and opening while
 * the server never replies. tag reads the item_text of the i-th child in a tag layout. Stored
 * history is read through SharedPrefsUtil.
 */
package com.lanlevel.app.fragment.search;

import static com.lanlevel.app.fragment.Screens.*;
import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import my.goodnovel.app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Runs before every test, so each one opens the screen in its signed-out state.
     */
    @Before
    public void loggedOut() throws Exception {
        signOut();
    }

    private static String tag(PopActivity a, int id, int i) {
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(i).findViewById(R.id.item_text)).getText().toString();
    }

    @Test
    public void hotWordsChangeBatchAndATapSearchesAndIsRemembered() throws Exception {
        PopActivity a = open(SearchFragment.newInstance("", ""));
        ViewGroup hot = (ViewGroup) a.findViewById(R.id.ftl_hot_search);
        // The first batch holds 22 tags. The refresh click is asserted without waiting, so the
        // next batch of 9 comes from words already loaded.
        waitFor(() -> hot.getChildCount() == 22);
        assertEquals("星河", tag(a, R.id.ftl_hot_search, 0));
        click(a, R.id.iv_refresh);
        assertEquals(9, hot.getChildCount());
        assertEquals("灵山", tag(a, R.id.ftl_hot_search, 0));

        // Tapping the first tag of the new batch searches for it; both the single result and the
        // saved history show the tapped word.
        hot.getChildAt(0).performClick();
        waitFor(() -> "1".equals(text(a, R.id.tv_book_nums)));
        assertEquals(1, count(a, R.id.rv_search_list));
        assertEquals("[灵山]", SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getSearchHistory().toString());
    }

    @Test
    public void aSlowHotWordsReplyDoesNotHoldTheScreen() throws Exception {
        // Port 0 binds any free local port. The listening socket completes connections but never
        // answers, so requests hang until the background thread closes it after six seconds.
        try (ServerSocket slow = new ServerSocket(0)) {
            new Thread(() -> {
                try {
                    Thread.sleep(6000);
                    slow.close(); // no reply ever comes; the waiting requests are reset
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).start();
            // Requests are aimed at the silent port before the screen opens, so opening has to go
            // ahead while those requests are still pending.
            System.setProperty("api.url", "http://127.0.0.1:" + slow.getLocalPort() + "/api");
            long start = System.currentTimeMillis();
            open(SearchFragment.newInstance("", ""));
            // Five seconds is below the six-second close, so a pass means open returned while the
            // request was still unanswered.
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
    }

    @Test
    public void resultsPageAndBackShowsTheHistoryWhichClears() throws Exception {
        // 25 books make pages of 10, 10 and 5.
        addBooks(server, 25);
        SearchFragment f = SearchFragment.newInstance("", "");
        PopActivity a = open(f);
        ((EditText) a.findViewById(R.id.et_search_content)).setText("续篇");
        click(a, R.id.ll_search_right);
        waitFor(() -> count(a, R.id.rv_search_list) == 10);
        assertEquals("25", text(a, R.id.tv_book_nums));
        assertEquals(View.GONE, a.findViewById(R.id.ll_search).getVisibility());
        // Two loadMore calls back to back must add only one page. The count stops at 20, and the
        // sleep followed by a second check shows that no extra page arrives late.
        f.loadMore();
        f.loadMore();
        waitFor(() -> count(a, R.id.rv_search_list) == 20);
        Thread.sleep(300);
        waitFor(() -> count(a, R.id.rv_search_list) == 20);
        f.loadMore();
        waitFor(() -> count(a, R.id.rv_search_list) == 25);

        // Back leaves the results for the search panel, whose history now begins with the searched
        // word.
        click(a, R.id.iv_back);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search).getVisibility());
        assertEquals("续篇", tag(a, R.id.ftl_history_search, 0));
        // Clearing empties both the tag layout and the stored history list.
        click(a, R.id.iv_clear);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ftl_history_search)).getChildCount());
        assertTrue(SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getSearchHistory().isEmpty());
    }
}
