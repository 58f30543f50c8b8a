/*
 * Drives the message center screen inside PopActivity against StubServerRule. It takes a session
 * token from server.login, stores it in shared preferences and seeds UserController's user table,
 * then builds the activity with MessageCenterFragment as the hosted fragment. The test checks the
 * title and waits for two rows. It then calls onRefresh on the inner MessageFragment and checks
 * that the count is still two rather than growing.
 */
package com.lanlevel.app.fragment.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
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

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** "My messages" lists the user's messages; a refresh reloads the first page instead of adding to it. */
    @Test
    public void messagesAreListedAndRefreshed() throws Exception {
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        // The fragment to host is handed over through a static field, so it is assigned before
        // buildActivity runs setup.
        PopActivity.gCurrentFragment = MessageCenterFragment.newInstance("", "");
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();
        assertEquals(activity.getString(R.string.text_my_message),
                ((TextView) activity.findViewById(R.id.top_menu_text_title)).getText().toString());

        ListView list = activity.findViewById(R.id.collect_list);
        // Polling is needed because the rows arrive after setup returns; rows() counts through the
        // unwrapped adapter, so headers are not counted.
        StubServerRule.waitFor(() -> rows(list) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());

        // The message list belongs to a child fragment of the first top-level fragment, found by
        // its container id fl_message.
        MessageFragment messages = (MessageFragment) activity.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().findFragmentById(R.id.fl_message);
        messages.onRefresh();
        // The wait only shows that the reloaded page has arrived; the assertion that follows, two
        // rows and not four, shows the refresh replaced the first page instead of appending to it.
        StubServerRule.waitFor(() -> !messages.mList.isEmpty());
        assertEquals(2, rows(list));
    }

    private static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        // A ListView with headers or footers wraps its adapter in HeaderViewListAdapter;
        // unwrapping it makes getCount return data rows only, for example 2 rather than 2 plus the
        // header count.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int rows(ListView list) {
        // Returns 0 while no adapter is attached, so waitFor can poll before the list has been set
        // up.
        return adapter(list) == null ? 0 : adapter(list).getCount();
    }
}
