package com.lanlevel.app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reader's bookmarks, one row per BookMark, in a local SQLite database.
 */
public class DBManager {
    private final SQLiteOpenHelper helper;

    public DBManager(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "bookmarks.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT, chapterId TEXT,"
                        + " chapter INTEGER, startPos INTEGER, endPos INTEGER, title TEXT, \"desc\" TEXT, time TEXT,"
                        + " upId TEXT, nextId TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Deletes the bookmark with this id, only if it belongs to this book.
     */
    public void deleteBookMarkById(String id, String bookId) {
        helper.getWritableDatabase().delete("bookmarks", "id=? AND bookId=?", new String[]{id, bookId});
    }
}
