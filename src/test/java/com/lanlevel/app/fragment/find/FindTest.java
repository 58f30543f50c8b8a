/*
 * Robolectric tests of the Find tab and its free-book list, run against the stub server rule and
 * using the Screens helpers to sign in, host a fragment and read views. The first test counts the
 * tab's pages, finds the share page among the hosted fragments, and checks that sharing starts a
 * chooser and credits the user's balance on the server.
 */
package com.lanlevel.app.fragment.find;

import static com.lanlevel.app.fragment.Screens.*;
import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.testsupport.StubServerRule;
import com.quanenor.api.table.BookTable;

import my.goodnovel.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void findTabHasAPagePerAdThenNewsAndShareAndSharingEarnsCoins() throws Exception {
        // The token names the user whose balance is checked at the end.
        String token = signIn(server);
        PopActivity a = open(new FindFragment());
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_consumer);
        waitFor(() -> pager.getAdapter() != null);
        // Two ad pages plus the news and share pages.
        assertEquals(2 + 2, pager.getAdapter().getCount());
        waitFor(() -> a.findViewById(R.id.tejia_title) != null);
        assertEquals("冬日书单", text(a, R.id.tejia_title));
        // Waits until the book title is laid out with a nonzero width.
        waitFor(() -> a.findViewById(R.id.tv_book_title) != null && a.findViewById(R.id.tv_book_title).getWidth() > 0);

        FindShareFragment share = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The last FindShareFragment found is kept; the test fails with a null pointer if none
            // is hosted.
            if (f instanceof FindShareFragment) {
                share = (FindShareFragment) f;
            }
        }
        assertEquals(3, share.cateNoticeModels.size());
        share.getView().findViewById(R.id.get_icon).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose text must start with the first shared
        // book's title.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String first = ((BookTable) share.cateNoticeModels.get(0)).title;
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT).startsWith(first));
        // Sharing raises the seed balance of 500 by 20 coins; the credit arrives asynchronously,
        // hence the wait.
        waitFor(() -> server.user(token).optInt("score") == 500 + 20);
    }

    @Test
    public void freeListShowsThePopularFreeBooksOnly() throws Exception {
        FindFreeFragment f = FindFreeFragment.newInstance("", "");
        PopActivity a = open(f);
        // Waits for the list to show exactly two books, then checks that every loaded model has
        // is_free "0".
        waitFor(() -> count(a, R.id.rv_cate_notice) == 2);
        for (Object b : f.cateNoticeModels) {
            assertEquals("0", ((BookTable) b).is_free);
        }
    }
}
