package com.lanlevel.app.sqlite;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /** A long press on a bookmark deletes that row, and only when it belongs to the given book. */
    @Test
    public void deleteTakesTheIdAndTheBook() {
        Context context = RuntimeEnvironment.getApplication();
        DBManager dbManager = new DBManager(context);
        dbManager.deleteBookMarkById("0", "none"); // opens and creates the table
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("bookmarks.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        long first = insert(db, "b1");
        long second = insert(db, "b1");
        long other = insert(db, "b2");

        dbManager.deleteBookMarkById(other + "", "b1");
        dbManager.deleteBookMarkById(first + "", "b1");

        assertEquals(2, DatabaseUtils.queryNumEntries(db, "bookmarks"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "bookmarks", "id=?", new String[]{first + ""}));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "bookmarks", "id=?", new String[]{second + ""}));
        db.close();
    }

    private static long insert(SQLiteDatabase db, String bookId) {
        ContentValues values = new ContentValues();
        values.put("bookId", bookId);
        values.put("chapterId", "c1");
        values.put("chapter", 1);
        values.put("startPos", 10);
        values.put("endPos", 20);
        return db.insert("bookmarks", null, values);
    }
}
