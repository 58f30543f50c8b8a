/*
 * Exercises the recharge screen in two situations, told apart only by whether a package named
 * com.google.android.gms is installed in Robolectric's package manager. Each test signs in through
 * the stub server, stores the token and seeds UserController before building TestChargeActivity,
 * then waits for the charge grid to hold two items. With the package present, pressing charge runs
 * until the progress dialog closes, the activity stays open and the server score stays at 500.
 * Without it, a toast reports the missing store, no progress dialog appears and the activity is
 * destroyed through its controller.
 */
package com.lanlevel.app.fragment.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class TestChargeActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Recharge lists the Android coin items; paying places an order, the store answers unpaid, no coin is credited. */
    @Test
    public void rechargeOrdersButTheStoreAnswersUnpaid() throws Exception {
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        // An empty PackageInfo carrying only the Play services package name is the only setup
        // difference from the second test, so that test takes the other branch.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);

        // The first test passes mParam2 as "1" in the intent; the second test builds the activity
        // with no intent extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestChargeActivity.class).putExtra("mParam2", "1");
        TestChargeActivity activity = Robolectric.buildActivity(TestChargeActivity.class, intent).setup().get();
        GridView items = activity.findViewById(R.id.gv_charge_list);
        StubServerRule.waitFor(() -> items.getAdapter().getCount() == 2);
        assertEquals("1元=100书币", ((TextView) activity.findViewById(R.id.tv_pointone)).getText().toString());

        activity.findViewById(R.id.charge).performClick();
        // The progress dialog closing marks the end of the order round trip; the activity not
        // finishing and the score staying at 500 show that nothing was credited.
        StubServerRule.waitFor(() -> !activity.myProgressDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(500, server.user(token).getInt("score"));
    }

    /** Without Play services the screen says so, pays nothing, and still closes cleanly. */
    @Test
    public void withoutPlayServicesNothingIsPaidAndTheScreenCloses() throws Exception {
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        ActivityController<TestChargeActivity> controller = Robolectric.buildActivity(TestChargeActivity.class).setup();
        // The toast is read straight after setup, so it must already have been raised while the
        // activity was being created, before the grid fills.
        assertEquals("手机没有安装google play 商店", ShadowToast.getTextOfLatestToast());
        GridView items = controller.get().findViewById(R.id.gv_charge_list);
        StubServerRule.waitFor(() -> items.getAdapter().getCount() == 2);

        controller.get().findViewById(R.id.charge).performClick();
        // This is checked without waiting: without Play services, the charge press never shows the
        // progress dialog.
        assertFalse(controller.get().myProgressDialog.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        // Destroying through the controller runs the full teardown, which the test expects to
        // complete without throwing.
        controller.destroy();
    }
}
