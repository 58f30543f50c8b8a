/*
 * Drives the dice screen against the stub server. It signs the seed user in and waits for the
 * starting balance of 500. It then picks the ll_big side and the 200 stake and taps start twice,
 * once to spin and once to bet. Last, it checks the result dialog against the balance the server
 * kept for that user.
 */
package com.lanlevel.app.fragment;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.lanlevel.app.fragment.userinfo.AccountTest;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.protocol.SESSION;

import my.goodnovel.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SaiziActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void betRollsAndShowsTheServersResult() throws Exception {
        // Stored before the activity is built, so the screen starts signed in as the seed user.
        SESSION.getInstance().token = AccountTest.signIn(server);
        SaiziActivity a = Robolectric.buildActivity(SaiziActivity.class).setup().get();
        TextView score = (TextView) a.findViewById(R.id.quan_num);
        // Waiting for the seed balance means the first load has finished before any tap is made.
        waitFor(() -> "500".equals(score.getText().toString()));

        AccountTest.click(a, R.id.ll_big);
        AccountTest.click(a, R.id.ll_icon_200);
        AccountTest.click(a, R.id.tv_start);   // spin
        AccountTest.click(a, R.id.tv_start);   // bet
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl_continue) != null);

        int left = Integer.parseInt(server.user(SESSION.getInstance().token).getString("score"));
        Dialog result = ShadowDialog.getLatestDialog();
        TextView won = (TextView) result.findViewById(R.id.coin_num);
        // The server's balance tells which dialog should be up. A loss leaves 500 - 200 = 300, and
        // the fail dialog has no coin_num view. A balance of, say, 700 must show 700 - 300 = 400
        // as the amount won.
        if (left == 300) {
            assertNull(won);   // lost the 200: the fail dialog
        } else {
            assertEquals(String.valueOf(left - 300), won.getText().toString());
        }
    }
}
