/*
 * Keeps app settings and login state in one private preferences file named "userInfo", reached
 * through a lazily created singleton. Every setter opens a fresh editor and commits at once, and
 * every getter reads back with a fixed default when the key is absent. The search-history methods
 * share one key holding a JSON array of strings, newest first and capped at 20 entries. Auto-pay
 * flags and Facebook sex values use keys built from their arguments. Auto-pay reads also depend on
 * the stored session token, so with no token every auto-pay lookup returns 0.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPrefsUtil {


    /**
     * The context given on the first getInstance call; it is kept for the life of the singleton
     * and every read and write goes through it.
     */
    private Context mContext;
    private static SharedPrefsUtil instance;

    private static final String JUMP_TYPE = "jumpType";//跳转类型
    private static final String ACCOUNT = "account";
    private static final String CALL_DATE = "callDate";
    private static final String FROM_ACCOUNT = "fromAccount";
    private static final String IS_FIRST_RUN = "isFirstRun";
    private static final String SESSION_TOKEN = "token";
    private static final String LATEST_ACCOUNT = "latestAccount";
    private static final String LATEST_PWD = "latestPwd";//最近一次登录的密码（MD5）
    private static final String LANUAGE_TYPE = "lanuageType";//语言
    private static final String JSON_DIRECTORY = "directoryJson";//目录数据cache

    private static final String CHANNEL_NAME = "channelName";
    private static final String REGISTER_URL = "registerUrl";
    private static final String IS_FIRST_CHAPTER = "firstChapter";
    private static final String FIRST_ENTER_BOOK = "firstBook";
    private static final String CENTER_CLICK_FIRST = "centerclickfirst";
    private static final String LATEST_PASSWORD = "latestPsw";
    private static final String SEARCH_HISTROY = "searchHistory";
    private static final String SHOW_DIALOG = "showDialog";
    private static final String SHOW_CALLED_DIALOG = "showCalledDialog";

    private static final String SHARE_ICON_URL = "shareIconUrl";
    private static final String SHARE_URL = "shareUrl";
    private static final String SHARE_TITLE = "shareTitle";
    private static final String SHARE_CONTENT = "shareContent";
    private static final String REGISTER_TEL = "registerTel";
    private static final String LOGIN_TYPE = "loginType";//判断是否 登录过
    private static final String LOGIN_AVATAR = "loginAvatar";
    private static final String LOGIN_FB_ACCOUNT = "fbAccount";

    private static final String USER_ID = "uId";//存储账号ID
    private static final String USER_NAME = "userName";
    private static final String READ_TIP_INFO = "readTipInfo";
    private static final String BITMAP_JSON = "bitmapJson";
    private static final String USER_SCORE = "userscore";
    private static final String PREF_NAME = "userInfo";
    private static final String FIRST_RUN = "firstRun";

    // maximum number of stored search history entries
    private static int MAX_SEARCH_HISTORY_COUNT = 20;


    private SharedPrefsUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context argument is
     * used only on that first call and ignored afterwards.
     */
    public static synchronized SharedPrefsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsUtil(context);
        }
        return instance;
    }


    /**
     * Returns true until setFirstRunComplete has stored false under the same key.
     */
    public boolean getIsFirstRun() {
        return getSharedPreferences().getBoolean(IS_FIRST_RUN, true);
    }

    public void setFirstRunComplete() {
        SharedPreferences.Editor et = getSharedPreferencesEditor();
        et.putBoolean(IS_FIRST_RUN, false);
        et.commit();
    }

    public void setSession(String session) {
        SharedPreferences.Editor et = getSharedPreferencesEditor();
        et.putString(SESSION_TOKEN, session);
        et.commit();
    }

    public String getSession() {
        return getSharedPreferences().getString(SESSION_TOKEN, null);
    }

    /**
     * Uses a separate string key from the boolean flag above, and reads back null until set.
     */
    public void setFirstRun(String value) {
        SharedPreferences.Editor et = getSharedPreferencesEditor();
        et.putString(FIRST_RUN, value);
        et.commit();
    }

    public String getFirstRun() {
        return getSharedPreferences().getString(FIRST_RUN, null);
    }

    public void setLatestAccount(String account) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LATEST_ACCOUNT, account);
        editor.commit();
    }

    public String getLatestAccount() {
        return getSharedPreferences().getString(LATEST_ACCOUNT, null);
    }

    public void setLatestPwd(String pwd) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LATEST_PWD, pwd);
        editor.commit();
    }

    public void setLanuageType(String type) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LANUAGE_TYPE, type);
        editor.commit();
    }

    public String getLanuageType() {
        return getSharedPreferences().getString(LANUAGE_TYPE, null);
    }

    /**
     * The caller-chosen key lives in the same file as the fixed keys, so a key equal to one of
     * them, such as "token", would overwrite that entry.
     */
    public void setDirectoryCache(String key, String json) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(key, json);
        editor.commit();
    }

    public String getDirectoryCache(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public String getRegisterUrl() {
        return getSharedPreferences().getString(REGISTER_URL, null);
    }

    // 自动购买设置
    public void setIsAutoPay(String bookId, String chapterId, int buy) {
        // Key is book and chapter ids joined by a dash, e.g. book "12" and chapter "34" give
        // "12-34"; getIsAutoPay must build the same key.
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putInt(bookId + "-" + chapterId, buy);
        editor.commit();
    }

    /**
     * Returns 0 without reading the flag when the stored session token is null or empty, so flags
     * saved while logged in are hidden after logout; otherwise returns the stored int, 0 if never
     * set.
     */
    public int getIsAutoPay(String bookId, String chapterId) {
        if (TextUtils.isEmpty(getSession())) {
            return 0;
        }
        return getSharedPreferences().getInt(bookId + "-" + chapterId, 0);
    }

    /**
     * Reads the string under "back"; null when nothing was stored there.
     */
    public String getIsBack() {
        return getSharedPreferences().getString("back", null);
    }

    /**
     * Null or empty keys are ignored and nothing is written.
     */
    public void addSearchHistory(String key) {
        if (key == null || key.length() < 1) {
            return;
        }

        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        List<String> hisList = getSearchHistory();
        // Already the newest entry: nothing changes and nothing is written.
        if (hisList.indexOf(key) == 0) {
            return;
        }
        // An older duplicate is moved to the front rather than stored twice, e.g. [a, b, c] plus b
        // gives [b, a, c]; the size stays the same, so no trim is needed.
        if (hisList.indexOf(key) > 0) {
            hisList.remove(key);
        } else if (hisList.size() == MAX_SEARCH_HISTORY_COUNT) {
            // New key and a full list of 20: the last, oldest entry is removed so the list is back
            // at 20 after the insert.
            hisList.remove(MAX_SEARCH_HISTORY_COUNT - 1);
        }
        hisList.add(0, key);
        // The whole list is re-encoded as a JSON array and replaces the stored value.
        editor.putString(SEARCH_HISTROY, new JSONArray(hisList).toString());
        editor.commit();
    }


    public List<String> getSearchHistory() {

        // A missing key decodes as an empty array.
        String jsonStr = getSharedPreferences().getString(SEARCH_HISTROY, "[]");
        JSONArray jsonArr;
        // Corrupt stored text is logged and treated as an empty history instead of failing the
        // caller.
        try {
            jsonArr = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArr = new JSONArray();
        }

        List<String> hisList = new ArrayList<>(jsonArr.length());


        for (int i = 0; i < jsonArr.length(); i++) {
            // optString turns non-string elements into their text form.
            hisList.add(jsonArr.optString(i));
        }
        return hisList;
    }

    /**
     * Decodes the stored history like getSearchHistory, then empties it and writes "[]" back
     * through addHistory, so the key ends up present but empty rather than removed.
     */
    public void clearSearchHistory() {
        String jsonStr = getSharedPreferences().getString(SEARCH_HISTROY, "[]");
        JSONArray jsonArr;
        try {
            jsonArr = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArr = new JSONArray();
        }

        List<String> hisList = new ArrayList<>(jsonArr.length());
        for (int i = 0; i < jsonArr.length(); i++) {
            hisList.add(jsonArr.optString(i));
        }
        hisList.clear();
        addHistory(hisList);


    }

    /**
     * Overwrites the stored history with the given list as is, without deduplication or the
     * 20-entry cap.
     */
    public void addHistory(List<String> hisList) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(SEARCH_HISTROY, new JSONArray(hisList).toString());
        editor.commit();
    }

    public void setJumpType(String type) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(JUMP_TYPE, type);
        editor.commit();
    }

    public String getJumpType() {
        return getSharedPreferences().getString(JUMP_TYPE, null);
    }


    /**
     * Fetched anew on each call from the retained context; MODE_PRIVATE limits the file to this
     * app.
     */
    private SharedPreferences getSharedPreferences() {
        return this.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so every setter commits its own single change; commit writes
     * synchronously on the calling thread.
     */
    private SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    // 登录 上传数据的 id
    public void setuId(String id) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(USER_ID, id);
        editor.commit();
    }

    /**
     * Returns "-1" when no id has been stored.
     */
    public String getuId() {
        return getSharedPreferences().getString(USER_ID, "-1");
    }


    public void setReadFirst(String readInfo) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(READ_TIP_INFO, readInfo);
        editor.commit();
    }

    /**
     * Defaults to an empty string, unlike most getters here, which default to null.
     */
    public String getReadFirst() {
        return getSharedPreferences().getString(READ_TIP_INFO, "");
    }

    public void setCenterClickFirst(String readInfo) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(CENTER_CLICK_FIRST, readInfo);
        editor.commit();
    }

    public String getCenterClickFirst() {
        return getSharedPreferences().getString(CENTER_CLICK_FIRST, null);
    }

    /**
     * Stored under the loginType key, which getFBLogin reads back.
     */
    public void setFBLogin(String json) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LOGIN_TYPE, json);
        editor.commit();
    }

    public String getFBLogin() {
        return getSharedPreferences().getString(LOGIN_TYPE, null);
    }

    public void setLoginAvatar(String json) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LOGIN_AVATAR, json);
        editor.commit();
    }

    public String getLoginAvatar() {
        return getSharedPreferences().getString(LOGIN_AVATAR, null);
    }

    public void setFirstEnterBook(String json) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(FIRST_ENTER_BOOK, json);
        editor.commit();
    }

    public String getFirstEnterBook() {
        return getSharedPreferences().getString(FIRST_ENTER_BOOK, null);
    }


    /**
     * Per-account key, e.g. account "u1" gives "u1-fbsex", so each account keeps its own value.
     */
    private String fbSexKey(String account) {
        return account + "-fbsex";
    }
    //fb绑定成功后的性别
    public void setFbSex(String account, String sex) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(fbSexKey(account), sex);
        editor.commit();
    }

    public String getFbSex(String account) {
        return getSharedPreferences().getString(fbSexKey(account), null);
    }

}
