/*
 * Drives the app under Robolectric from StartActivity onto BTCMainActivity or PopActivity against
 * the in-process stub server, checking user restore, the stopped and update panels, the language
 * dialog, tab switching, the double back exit and push notifications. Its static helpers are
 * shared with other tests: reset clears statics, launch and setup start activities with requests
 * held until layout, and click, post and text act on the screen. Later checks wait on replies
 * through waitFor.
 */
package com.lanlevel.app.activity;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.lanlevel.app.common.MyFirebaseMessagingService;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.AddBookEvent;
import com.lanlevel.app.event.BtcEvent;
import com.lanlevel.app.event.ChooseIconEvent;
import com.lanlevel.app.event.FindEvent;
import com.lanlevel.app.event.SwitchEvent;
import com.lanlevel.app.fragment.RedTitleWebViewFragment;
import com.lanlevel.app.fragment.bookshelf.BookShelfListFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.choose.ChooseFragment;
import com.lanlevel.app.fragment.choose.RankFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.find.FindFragment;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fixed 360 by 640 dp xxhdpi screen gives layouts a real size, which launchMain's height check
 * and the shelf grid rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Statics that outlive a test under Robolectric: the prefs helper's first Context, the session, the user, the bus. */
    @Before
    public void reset() throws Exception {
        // Clearing the prefs singleton lets the next getInstance pick up this test's application
        // Context, and clearing the user controller drops any user restored by an earlier test.
        clear(SharedPrefsUtil.class, "instance");
        clear(UserController.class, "mInstance");
        // With defaultInstance null, EventBus.getDefault builds a new bus, so activities from
        // earlier tests stop receiving posted events.
        clear(EventBus.class, "defaultInstance");
        SESSION.getInstance().token = null;
    }

    /**
     * Writes null into a static field by reflection; a field renamed in the app surfaces here as
     * NoSuchFieldException, and an instance field would fail on the null receiver.
     */
    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    public static SharedPrefsUtil prefs() {
        // Always built on the application Context, so after reset the helper and the app share the
        // same preferences.
        return SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the activity going with its requests held until it is laid out, as a device draws its first frame before
     * the network answers (the shelf's grid with a header takes no list before it is measured).
     */
    public static <T extends Activity> T setup(ActivityController<T> c) {
        // Every AsyncTask started during setup goes into held instead of running, so the views are
        // created and measured before any reply arrives.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            c.setup();
        } finally {
            ShadowPausedAsyncTask.reset();
        }
        // The held tasks run one after another on a new thread, so this returns before any reply;
        // callers wait on the screen for the results.
        new Thread(() -> held.forEach(Runnable::run)).start();
        return c.get();
    }

    /** Starts the launcher with the intent given and builds the activity it hands on to. */
    public static Activity launch(Intent intent) throws InterruptedException {
        // StartActivity is set up directly, without holding its tasks, and the first activity it
        // starts is the one built next.
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Any target other than BTCMainActivity is built as PopActivity, so a new destination
        // would be built as PopActivity too.
        Class<? extends Activity> c = BTCMainActivity.class.getName().equals(next[0].getComponent().getClassName())
                ? BTCMainActivity.class : PopActivity.class;
        return setup(Robolectric.buildActivity(c, next[0]));
    }

    /** Starts the app past the first-run language choice and waits for the settings reply. */
    public static BTCMainActivity launchMain() throws InterruptedException {
        // Marking the first run done skips the language dialog that
        // firstRunAsksForTheLanguageAndAppliesIt opens.
        prefs().setFirstRun("1");
        BTCMainActivity a = (BTCMainActivity) launch(new Intent());
        // With, say, three columns the header fills the first three positions, so the count passes
        // numColumns only once at least one shelf cell has appeared.
        GridViewWithHeaderAndFooter grid = a.findViewById(R.id.gv_bookshelf);
        // the header row, then the books and the add cell once the shelf has loaded
        waitFor(() -> grid.getAdapter().getCount() > grid.getNumColumns());
        // Fails early when layout gave the tab container no height, which would leave the shelf
        // grid unmeasured.
        assertTrue("the tab content has no height", a.findViewById(R.id.fragment_container).getHeight() > 0);
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // only what the screen starts from here on
        }
        return a;
    }

    /** The tab fragment now shown in fragment_container. */
    public static Fragment shown(FragmentActivity a) {
        // Returns the first visible fragment placed in fragment_container, or null when none is,
        // so instanceof checks fail cleanly rather than throwing.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void post(Object event) {
        // Idling the main looper afterwards runs anything the subscribers posted to it, so the tab
        // has switched before the caller checks.
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static android.content.pm.ResolveInfo resolveInfo() {
        // A made-up handler entry registered for the market intent so the package manager reports
        // an activity able to open it.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Market";
        return info;
    }

    @Test
    public void startRestoresTheUserAndShowsTheShelfOrTheServersPages() throws Exception {
        // Logging in on the stub server and saving its token as the session makes the app restore
        // that user on start, with the shelf content shown instead of the empty panel.
        String token = server.login("13800000000", "123456");
        prefs().setSession(token);
        BTCMainActivity a = launchMain();
        assertEquals("示例读者", UserController.getInstance().getUser().username);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_content_main).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_content_no).getVisibility());

        // The store keeps these values for the rest of the test, so is_china is still "1" when the
        // update case below runs.
        server.server.store.settings.put("app_outer_website_on", "1").put("is_china", "1");
        // Built straight from BTCMainActivity, skipping StartActivity, so a new settings request
        // reads the changed values.
        BTCMainActivity stopped = setup(Robolectric.buildActivity(BTCMainActivity.class));
        waitFor(() -> stopped.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("App已停止服务", text(stopped, R.id.ll_empty_text));
        assertEquals(View.GONE, stopped.findViewById(R.id.rl_content_main).getVisibility());

        // With the service switched back on, a latest_version of 9.9 brings up the update panel
        // instead of the content.
        server.server.store.settings.put("app_outer_website_on", "0").put("latest_version", "9.9");
        BTCMainActivity update = setup(Robolectric.buildActivity(BTCMainActivity.class));
        waitFor(() -> update.findViewById(R.id.ll_handle_update).getVisibility() == View.VISIBLE);
        assertEquals("发现新版本", text(update, R.id.ll_handle_update_text));
        assertEquals("立即更新", text(update, R.id.update_download));
        assertEquals("以后再说", text(update, R.id.update_close));
        assertEquals(View.GONE, update.findViewById(R.id.rl_content_main).getVisibility());
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=my.goodnovel.app"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, resolveInfo());
        click(update, R.id.update_download);
        assertEquals(market.getData(), shadowOf(update).getNextStartedActivity().getData());
        click(update, R.id.update_close);
        assertEquals(View.GONE, update.findViewById(R.id.ll_content_no).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.rl_content_main).getVisibility());
    }

    @Test
    public void firstRunAsksForTheLanguageAndAppliesIt() throws Exception {
        // No first-run flag is set here, so the launch lands on BTCMainActivity with the language
        // dialog pending.
        BTCMainActivity a = (BTCMainActivity) launch(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_traditional).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_language_confirm).performClick();
        waitFor(a::isFinishing);
        assertEquals("1", prefs().getFirstRun());
        assertEquals(BTCMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingTheLanguageKeepsSimplifiedForTheScreensThatReadIt() throws Exception {
        prefs().setSession(server.login("13800000000", "123456"));
        launch(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_language_skip).performClick();
        assertEquals("0", prefs().getLanuageType());
        // PopActivity is given its fragment through the static gCurrentFragment, set before
        // building; with no assertion after, the check is that the salary screen builds without
        // throwing.
        PopActivity.gCurrentFragment = com.lanlevel.app.fragment.user.UserSalaryFragment.newInstance("", "");
        setup(Robolectric.buildActivity(PopActivity.class));
    }

    @Test
    public void tabsAndTheirEventsSwitchTheContent() throws Exception {
        BTCMainActivity a = launchMain();
        click(a, R.id.tab_campaign);
        assertTrue(shown(a) instanceof ChooseFragment);
        click(a, R.id.tab_news);
        assertTrue(shown(a) instanceof BookStroreFragment);
        click(a, R.id.tab_my);
        assertTrue(shown(a) instanceof FindFragment);
        click(a, R.id.tab_home);
        assertTrue(shown(a) instanceof BookShelfListFragment);

        post(new AddBookEvent("OK"));
        assertTrue(shown(a) instanceof ChooseFragment);
        post(new ChooseIconEvent(4));
        assertTrue(shown(a) instanceof RankFragment);
        // Anonymous subclasses still reach subscribers of SwitchEvent and BtcEvent because the
        // default bus matches events by their type hierarchy.
        post(new SwitchEvent() { });
        assertTrue(shown(a) instanceof BookStroreFragment);
        post(new FindEvent(0));
        assertTrue(shown(a) instanceof FindFragment);
        post(new BtcEvent() { });
        assertTrue(shown(a) instanceof BookShelfListFragment);
    }

    @Test
    public void backTwiceExits() throws Exception {
        BTCMainActivity a = launchMain();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        SecurityManager was = System.getSecurityManager();
        // The second press calls System.exit(0); this manager turns that into a SecurityException
        // so the test JVM survives, and its empty checkPermission lets every other check pass,
        // including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(was);
        }
        // The activity was finished before the exit call, since the exception cut the handler
        // short at that point.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPushMessageOpensItsBook() throws Exception {
        // Handing the service a message with bookId and showType "1" posts notification 0, whose
        // content intent is what a tap would send.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "星河剑客");
        data.put("bookId", "1");
        data.put("showType", "1");
        service.onMessageReceived(new RemoteMessage("push", data, "新章节已更新"));
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(0);
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();

        // Routed through StartActivity, that intent opens PopActivity with the book detail
        // fragment, which then fills in the book's name.
        PopActivity pop = (PopActivity) launch(tapped);
        assertTrue(pop.getSupportFragmentManager().findFragmentById(R.id.pop_container) instanceof BookDetailTotalFragment);
        waitFor(() -> "星河剑客".equals(text(pop, R.id.tv_book_name)));

        // A message with only a url opens the web page fragment; it is read again as notification
        // 0, so the service is expected to reuse that id.
        service.onMessageReceived(new RemoteMessage("push", Map.of("url", "https://app.example/news"), "活动"));
        PopActivity web = (PopActivity) launch(shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent());
        assertTrue(web.getSupportFragmentManager().findFragmentById(R.id.pop_container) instanceof RedTitleWebViewFragment);
        // A url handed straight to StartActivity, not from a notification, lands on the main
        // screen instead of a web page.
        Intent outside = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("url", "https://other.example/");
        assertTrue(launch(outside) instanceof BTCMainActivity);
    }
}
