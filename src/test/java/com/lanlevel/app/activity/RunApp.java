package com.lanlevel.app.activity;

import static com.lanlevel.testsupport.StubServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.firebase.messaging.RemoteMessage;
import com.lanlevel.app.common.MyFirebaseMessagingService;
import com.lanlevel.testsupport.StubServerRule;
import com.quanenor.api.table.BookTable;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import my.goodnovel.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

/**
 * Starts the app from its launcher under Robolectric against the stand-in server (-Dapi.url, or one started
 * in-process) and prints what the first screen
 * shows (README: mvn -B -q test -Dtest=RunApp). With -Dpush.bookId=N a push message naming that book is handed
 * to MyFirebaseMessagingService first, and the screen its notification opens is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /** With -Dapi.url (the stand-in started by its README command) the app talks to that server; else one runs in-process. */
    @Rule
    public TestRule server = System.getProperty("api.url") != null ? (base, description) -> base : new StubServerRule();

    @Test
    public void run() throws Exception {
        new StartActivityTest().reset();
        String bookId = System.getProperty("push.bookId");
        if (bookId != null) {
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            service.onMessageReceived(new RemoteMessage("push", Map.of("bookId", bookId, "showType", "1"), "新章节已更新"));
            Intent tapped = Shadows.shadowOf(Shadows.shadowOf(service.getSystemService(android.app.NotificationManager.class))
                    .getNotification(0).contentIntent).getSavedIntent();
            Activity book = StartActivityTest.launch(tapped);
            waitFor(() -> StartActivityTest.text(book, R.id.tv_book_name).length() > 0);
            System.out.println("push opened " + book.getClass().getSimpleName() + ": book " + StartActivityTest.text(book, R.id.tv_book_name));
            return;
        }
        BTCMainActivity a = StartActivityTest.launchMain();
        StringBuilder out = new StringBuilder("tabs:");
        for (int id : new int[]{R.id.tab_home_text, R.id.tab_cate_text, R.id.tab_news_text, R.id.tab_my_text}) {
            out.append(' ').append(((TextView) a.findViewById(id)).getText());
        }
        out.append("\ntab content: ").append(a.findViewById(R.id.fragment_container).getMeasuredHeight()).append(" px high");
        ListAdapter shelf = ((WrapperListAdapter) ((GridViewWithHeaderAndFooter) a.findViewById(R.id.gv_bookshelf)).getAdapter()).getWrappedAdapter();
        out.append("\nbookshelf (").append(StartActivityTest.text(a, R.id.tv_right_top)).append("):");
        for (int i = 0; i < shelf.getCount(); i++) {
            out.append("\n  ").append(((BookTable) shelf.getItem(i)).title);
        }
        System.out.println(out);
    }
}
