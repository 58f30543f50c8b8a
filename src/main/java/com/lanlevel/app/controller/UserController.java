/*
 * Keeps the signed-in user's table in a lazily created, process-wide single instance, and judges
 * the user ready only when that table is cached and a session string is stored in shared
 * preferences. signout clears the cached user and drops the instance, so the next getInstance
 * builds an empty one. It also nulls the stored session, the in-memory token and the saved login
 * values.
 */
package com.lanlevel.app.controller;

import android.content.Context;
import android.text.TextUtils;

import com.quanenor.api.table.UserTable;
import com.lanlevel.tframework.TFrameworkApp;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

public class UserController {
    private static UserController mInstance;
    private UserTable userTable;

    /**
     * Builds the instance on the first call, using the framework application as context; later
     * calls return that same object until signout clears it.
     */
    public static UserController getInstance() {
        if (mInstance == null) {
            mInstance = new UserController(TFrameworkApp.getInstance());
        }
        return mInstance;
    }

    protected UserController(Context context) {
    }

    public UserTable getUser() {
        return userTable;
    }

    public void setUserTable(UserTable userTable) {
        this.userTable = userTable;
    }

    /**
     * Both conditions must hold. A user still cached after the stored session was cleared reads as
     * not ready, and so does a session with no user.
     */
    public boolean isUserReady() {
        return userTable != null && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).getSession());
    }

    public void signout() {
        userTable = null;
        // Callers that kept the old reference still hold it, with a null user, while getInstance
        // hands out a fresh instance.
        mInstance = null;
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setSession(null);
        SESSION.getInstance().token = null;
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setLatestPwd(null);
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setFBLogin(null);
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setLoginAvatar(null);
    }
}
