package com.lanlevel.app.fragment.core.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.ScreenUtils;

import org.json.JSONObject;

/**
 * Reader settings and each book's local reading state (last item, its chapter table, position).
 * Kept in a preferences file of its own, so SharedPreferencesUtil.removeAll and the chapter cache
 * clearing leave it alone.
 */
public class SettingManager {
    private static SettingManager manager;

    public static synchronized SettingManager getInstance() {
        if (manager == null) {
            manager = new SettingManager();
        }
        return manager;
    }

    private static SharedPreferences sp() {
        return AppUtils.getAppContext().getSharedPreferences("reader_setting", Context.MODE_PRIVATE);
    }

    public void saveBookReadItem(String bookId, String itemId) {
        sp().edit().putString(bookId + "-readItem", itemId).apply();
    }

    /** Id of the book's last-read item, or null. */
    public String getBookReadItem(String bookId) {
        return sp().getString(bookId + "-readItem", null);
    }

    public void saveBookItem(String bookId, String itemId, Book_itemTable table) {
        sp().edit().putString(bookId + "-item-" + itemId, table.toJson().toString()).apply();
    }

    /** The saved table of the book's last-read item, or null: also when it has no text (a paid chapter not bought). */
    public Book_itemTable getReadBookItem(String bookId) {
        String itemId = getBookReadItem(bookId);
        String json = itemId == null ? null : sp().getString(bookId + "-item-" + itemId, null);
        if (json == null) {
            return null;
        }
        try {
            Book_itemTable table = new Book_itemTable(new JSONObject(json));
            return TextUtils.isEmpty(table.info) ? null : table;
        } catch (Exception e) {
            return null;
        }
    }

    public Book_itemTable getLatestBookItem(String bookId) {
        return getReadBookItem(bookId);
    }

    public void saveReadProgress(String bookId, int chapter, int startPos, int endPos) {
        sp().edit().putString(bookId + "-progress", chapter + "," + startPos + "," + endPos).apply();
    }

    /** {chapter, startPos, endPos}: the saved position when it lies in this chapter, else its start. */
    public int[] getReadProgress(String bookId, int chapter) {
        String[] s = sp().getString(bookId + "-progress", "").split(",");
        if (s.length == 3 && s[0].equals(String.valueOf(chapter))) {
            return new int[]{chapter, Integer.parseInt(s[1]), Integer.parseInt(s[2])};
        }
        return new int[]{chapter, 0, 0};
    }

    /** In px; 24 dp by default, the middle of the reader's 18-30 dp range. */
    public int getReadFontSize() {
        return sp().getInt("readFontSize", ScreenUtils.dpToPxInt(24));
    }

    public void saveFontSize(int px) {
        sp().edit().putInt("readFontSize", px).apply();
    }

    /** The night theme (4) while night mode is stored, else the saved day theme. */
    public int getReadTheme() {
        return CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? 4 : sp().getInt("readTheme", 0);
    }

    public void saveReadTheme(int theme) {
        sp().edit().putInt("readTheme", theme).apply();
    }

    public boolean getIsSystemBrightness() {
        return sp().getBoolean("isSystemBrightness", true);
    }

    public void setIsSystemBrightness(boolean system) {
        sp().edit().putBoolean("isSystemBrightness", system).apply();
    }

    /** Whether the device itself adjusts the brightness. */
    public boolean isAutoBrightness() {
        return Settings.System.getInt(AppUtils.getAppContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public void saveBrightness(int percent) {
        sp().edit().putInt("brightness", percent).apply();
    }

    public void saveVolumeFlipEnable(boolean enable) {
        sp().edit().putBoolean("volumeFlip", enable).apply();
    }

    public boolean isVolumeFlipEnable() {
        return sp().getBoolean("volumeFlip", true);
    }
}
