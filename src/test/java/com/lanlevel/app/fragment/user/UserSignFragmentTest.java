/*
 * Tests the older sign calendar in PopActivity. After signing in and seeding the user table, the
 * calendar's day counter is expected to show the plain sign label. Clicking ll_sign raises the
 * server score to 510 and shows a toast naming the 10-coin reward. Querying the server's sign list
 * afterwards reports one sign.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.UserTable;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class UserSignFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The old calendar shows whether today is signed, and its sign button signs today in and toasts today's reward. */
    @Test
    public void oldCalendarSignsToday() throws Exception {
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        PopActivity.gCurrentFragment = UserSignFragment.newInstance("", "");
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();

        GridViewWithHeaderAndFooter calendar = activity.findViewById(R.id.gv_calandar);
        // The day counter and the sign button are looked up inside the calendar view rather than
        // the activity.
        TextView days = calendar.findViewById(R.id.tv_continue_sign_day);
        StubServerRule.waitFor(() -> activity.getString(R.string.text_sign).equals(days.getText().toString()));

        calendar.findViewById(R.id.ll_sign).performClick();
        // The score is awaited first and the toast second, so the toast text is checked only after
        // the server credit has landed.
        StubServerRule.waitFor(() -> server.user(token).optInt("score") == 510);
        StubServerRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已领取10" + activity.getString(R.string.text_book_coin), ShadowToast.getTextOfLatestToast());
        // The sign list is fetched straight from the server to confirm that exactly one sign was
        // recorded.
        JSONObject week = server.post("/user_sign/lists", token, new JSONObject()).getJSONObject("data");
        assertEquals("1", week.getString("user_signs"));
    }
}
