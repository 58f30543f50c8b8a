/*
 * Pages the purchase history for the signed-in seed user, whose coin log gets twelve bets placed
 * through the stub server before the screen opens. After the title is checked, the list shows a
 * first page, and one loadMore call brings the rest.
 */
package com.lanlevel.app.fragment.consumer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.UserTable;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class RewardFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The purchase history lists the coin log ten rows at a time: load-more brings the rest, the three seed recharges with the twelve bets. */
    @Test
    public void purchaseHistoryLoadsTheNextPage() throws Exception {
        String token = server.login("13800000000", "123456");
        // A balance large enough that twelve 200-coin bets (2400 in all) can all be placed.
        server.user(token).put("score", "100000");
        for (int i = 0; i < 12; i++) {
            server.post("/coin/bet", token, new JSONObject().put("type", "1").put("coin", "200"));
        }
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        // Kept in a local so loadMore can be called on the same instance PopActivity shows.
        RewardFragment fragment = RewardFragment.newInstance("", "");
        PopActivity.gCurrentFragment = fragment;
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();
        assertEquals(activity.getString(R.string.buy_history),
                ((android.widget.TextView) activity.findViewById(R.id.pop_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_readlist);
        // The first page stops at 10 of the 15 log rows.
        StubServerRule.waitFor(() -> list.getAdapter().getItemCount() == 10);
        fragment.loadMore();
        StubServerRule.waitFor(() -> list.getAdapter().getItemCount() == 15);
    }
}
