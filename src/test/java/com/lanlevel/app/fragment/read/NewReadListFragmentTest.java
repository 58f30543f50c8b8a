/*
 * Checks the reading history screen using the shared Screens helpers. Two item_info posts, for
 * books 101 and 401, are expected to produce two history entries. Pressing the title bar's right
 * button opens a confirm dialog. Cancelling leaves both entries; confirming empties the list,
 * shows the empty view and empties the server's read_list as well.
 */
package com.lanlevel.app.fragment.read;

import static com.lanlevel.app.fragment.Screens.*;
import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.testsupport.StubServerRule;

import my.goodnovel.app.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewReadListFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void readingHistoryListsReadBooksAndClearsAfterConfirming() throws Exception {
        String token = signIn(server);
        server.post("/book/item_info", token, new JSONObject().put("id", "101"));
        server.post("/book/item_info", token, new JSONObject().put("id", "401"));
        PopActivity a = open(NewReadListFragment.newInstance("", ""));
        assertEquals("阅读记录", text(a, R.id.pop_title));
        waitFor(() -> count(a, R.id.rv_readlist) == 2);

        click(a, R.id.pop_right);
        // A new dialog is fetched after each press of pop_right, so the second choice acts on the
        // dialog that press opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_cancel).performClick();
        // Checked without waiting: cancelling must leave the list as it was.
        assertEquals(2, count(a, R.id.rv_readlist));

        click(a, R.id.pop_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clear).performClick();
        waitFor(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, count(a, R.id.rv_readlist));
        // The server's read list is queried directly to show that the clear reached the server,
        // not only the screen.
        assertEquals(0, server.post("/book/read_list", token, new JSONObject()).getJSONObject("data").getJSONArray("list").length());
    }
}
