/*
 * Tests the salary list in PopActivity. After signing in with chapters set to "3" and the language
 * type set to "0", the list loads two tiers from the server. The first row reads 阅读3章. Pressing
 * its ll_get claims the tier, turns the item's is_collect into "2" and raises the user's score by
 * 10 to 510.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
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
public class UserSalaryFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The salary list comes from the server; a reached tier is claimed, credited and then shown as claimed. */
    @Test
    public void salaryListClaimsAReachedTier() throws Exception {
        String token = server.login("13800000000", "123456");
        server.user(token).put("chapters", "3");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        // Stored before the screen opens, so the label compared below is produced under type "0".
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setLanuageType("0");
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        PopActivity.gCurrentFragment = UserSalaryFragment.newInstance("", "");
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.lv_salary);
        StubServerRule.waitFor(() -> list.getAdapter().getCount() == 2);
        // The adapter is captured once, so the wait below reads the same item object that the
        // claim updates.
        ListAdapter adapter = list.getAdapter();
        // A fresh view for position 0 is taken from the adapter and its button is clicked, rather
        // than a child laid out in the list.
        View row = adapter.getView(0, null, list);
        assertEquals("阅读3章", ((TextView) row.findViewById(R.id.tv_book_name)).getText().toString());
        row.findViewById(R.id.ll_get).performClick();
        // is_collect changing to "2" marks the tier as claimed, and the score check that follows
        // confirms the credit.
        StubServerRule.waitFor(() -> "2".equals(((com.quanenor.api.table.User_salaryTable) adapter.getItem(0)).is_collect));
        assertEquals(510, server.user(token).getInt("score"));
    }
}
