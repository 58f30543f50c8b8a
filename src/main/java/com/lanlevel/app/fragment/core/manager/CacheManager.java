/*
 * Stores and reads chapter tables as UTF-8 JSON files under chapters/<bookId>/<chapter>.json in
 * the app's cache directory, reached through one shared instance. Saving, reading and clearing are
 * synchronized on that instance, so none of them overlaps another from a different thread. The
 * size query walks the same folder tree.
 */
package com.lanlevel.app.fragment.core.manager;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.tframework.utils.AppUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Chapter files: one JSON file per book and chapter number under the app's cache folder.
 */
public class CacheManager {
    private static CacheManager manager;

    public static synchronized CacheManager getInstance() {
        if (manager == null) {
            manager = new CacheManager();
        }
        return manager;
    }

    private File root() {
        return new File(AppUtils.getAppContext().getCacheDir(), "chapters");
    }

    private File chapterFile(String bookId, int chapter) {
        return new File(new File(root(), bookId), chapter + ".json");
    }

    public synchronized void saveChapterFile(String bookId, int chapter, Book_itemTable table) {
        File f = chapterFile(bookId, chapter);
        // Creates the book's folder when this is its first chapter, or after clearCache has
        // removed the whole tree.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(table.toJson().toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Removes a partly written file so a later read finds no file rather than broken JSON.
            f.delete();
        }
    }

    /** The cached table of that chapter, or null. */
    public synchronized Book_itemTable getChapterFile(String bookId, int chapter) {
        File f = chapterFile(bookId, chapter);
        if (!f.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // Reads the whole file into one buffer sized to its length.
            byte[] b = new byte[(int) f.length()];
            int n = 0;
            while (n < b.length) {
                n += in.read(b, n, b.length - n);
            }
            return new Book_itemTable(new JSONObject(new String(b, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Unreadable or unparsable content gives null, so callers treat it like a chapter that
            // is not cached.
            return null;
        }
    }

    /** Bytes the chapter files take. */
    public long getCacheSizeData() {
        return size(root());
    }

    private long size(File f) {
        if (f.isFile()) {
            return f.length();
        }
        long sum = 0;
        // listFiles gives null when the folder does not exist, so a cache that is empty or was
        // never created measures 0.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                sum += size(c);
            }
        }
        return sum;
    }

    public synchronized void clearCache() {
        delete(root());
    }

    private void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        // Runs after the children are gone because File.delete removes only empty folders; the
        // chapters folder itself is deleted too.
        f.delete();
    }
}
