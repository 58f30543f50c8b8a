/*
 * Opens the charge history in PopActivity for the signed-in seed user. The test checks the title
 * and that the list shows the three seed recharges, with the empty view hidden. It then lays the
 * list out so the first row's title and status text can be read.
 */
package com.lanlevel.app.fragment.consumer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class ChargeFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The charge history lists the user's recharges, newest first. */
    @Test
    public void chargeHistoryListsTheRecharges() throws Exception {
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        // Both the stored session and the user held by UserController are set, as sign-in does,
        // before the fragment loads.
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        PopActivity.gCurrentFragment = ChargeFragment.newInstance("", "");
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();
        assertEquals(activity.getString(R.string.charge_history),
                ((TextView) activity.findViewById(R.id.pop_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_charge);
        // The seed user has three recharges, so a non-empty list also hides tv_empty.
        StubServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // RecyclerView has no child rows to read until it is measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first row is the newest recharge.
        assertEquals("600米券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_novel_title)).getText().toString());
        assertEquals("充值成功", ((TextView) list.getChildAt(0).findViewById(R.id.tv_charge_status)).getText().toString());
    }
}
