/*
 * Builds a coin ledger on the stub server before opening the wallet. A code redemption and a coin
 * bet are posted with the same token, then the session and user table are seeded and
 * WalletFragment is hosted in PopActivity. The test waits for the list adapter to hold 1 + 2 + 3
 * entries. It then creates views straight from the adapter by position, reading the balance header
 * first and then the typed, signed amount rows.
 */
package com.lanlevel.app.fragment.pay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
public class WalletFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The wallet heads its ledger with the balance the server holds, then lists every coin movement with its type. */
    @Test
    public void walletShowsBalanceAndLedger() throws Exception {
        String token = server.login("13800000000", "123456");
        // Each post acts on the server-side user before the app starts, so the ledger is already
        // there when the screen loads.
        server.post("/book/book_code_convert", token, new JSONObject().put("code", "WINTER100"));
        server.post("/coin/bet", token, new JSONObject().put("type", "1").put("coin", "200"));
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        PopActivity.gCurrentFragment = WalletFragment.newInstance("", "");
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.lv_wallet);
        StubServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 2 + 3);
        // Position 0 is the balance header, which is part of this adapter; a null convertView
        // makes getView inflate a fresh view each time.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("400", ((TextView) header.findViewById(R.id.tv_my_restmoney)).getText().toString());
        // Expected order puts the bet posted last first, then the redeemed reward, then a 600
        // top-up, each amount shown with its sign.
        String[][] rows = {{"消费", "-200"}, {"奖励", "+100"}, {"充值", "+600"}};
        for (int i = 0; i < rows.length; i++) {
            // i + 1 skips the header at position 0.
            View row = list.getAdapter().getView(i + 1, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_balance_type)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_balance_num)).getText().toString());
        }
    }
}
