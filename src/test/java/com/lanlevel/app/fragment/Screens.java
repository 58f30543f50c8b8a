package com.lanlevel.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.UserTable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.Store;

/** Steps the browsing-screen tests share: open a screen as the app does, tap, sign in or out, add books. */
public final class Screens {
    private Screens() {
    }

    /** Starts PopActivity with the screen, as startActivityWithFragment does. */
    public static PopActivity open(BackHandledFragment f) {
        PopActivity.gCurrentFragment = f;
        return Robolectric.buildActivity(PopActivity.class).setup().get();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the last tap opened in a new PopActivity. */
    public static BackHandledFragment opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PopActivity.class.getName(), i.getComponent().getClassName());
        return PopActivity.gCurrentFragment;
    }

    /** The activity that the last tap started, by class name. */
    public static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Rows of a list or grid. */
    public static int count(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) v).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        return ((AdapterView<?>) v).getAdapter() == null ? 0 : ((AdapterView<?>) v).getAdapter().getCount();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** No stored session and no user: SharedPrefsUtil keeps its first Context in a static that outlives a test. */
    public static void signOut() throws Exception {
        Field f = SharedPrefsUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        UserController.getInstance().signout();
    }

    /** Signs the seed user in as the start does: the stored session and the user held by UserController. */
    public static String signIn(StubServerRule server) throws Exception {
        signOut();
        String token = server.login("13800000000", "123456");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.post("/user/get", token, new JSONObject()).getJSONObject("data")));
        return token;
    }

    /** Adds a copy of seed book 1 (a boy's best and hot book in category 1) with the given fields changed. */
    @SuppressWarnings("unchecked")
    public static void addBook(StubServerRule server, String id, String title, String... fields) throws Exception {
        Field f = Store.class.getDeclaredField("books");
        f.setAccessible(true);
        List<JSONObject> books = (List<JSONObject>) f.get(server.server.store);
        JSONObject b = new JSONObject(books.get(0).toString()).put("id", id).put("title", title);
        for (int i = 0; i < fields.length; i += 2) {
            b.put(fields[i], fields[i + 1]);
        }
        books.add(b);
    }

    /** Adds n copies of seed book 1 titled 续篇0, 续篇1…, so its lists run past one page. */
    public static void addBooks(StubServerRule server, int n, String... fields) throws Exception {
        for (int i = 0; i < n; i++) {
            addBook(server, String.valueOf(100 + i), "续篇" + i, fields);
        }
    }
}
