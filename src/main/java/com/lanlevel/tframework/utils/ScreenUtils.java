/*
 * Static screen helpers for status bar height, system and per-window brightness, dp and px
 * conversion, and display size. Methods without a Context or Activity parameter read AppUtils'
 * application context.
 */
package com.lanlevel.tframework.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

public abstract class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * System brightness on the reader's 0-100 scale.
     */
    public static int getScreenBrightness() {
        // Integer math truncates: a stored 128 gives 12800 / 255 = 50, and 255 gives 100.
        return getScreenBrightnessInt255() * 100 / 255;
    }

    /**
     * System brightness as the platform stores it, 0-255.
     */
    private static int getScreenBrightnessInt255() {
        // Falls back to 255, so an unreadable setting reports full brightness.
        return Settings.System.getInt(AppUtils.getAppContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Sets this window's brightness from a 0-100 value; the system setting is left as it is.
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps to 1-100 and scales to a 0-1 fraction: 0 becomes 0.01 and 150 becomes 1.0.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 100)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    public static boolean isAutoBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int pxToDpInt(float px) {
        // Adding 0.5 rounds positive values: 45 px at density 2.0 is 22.5, giving 23.
        return (int) (px / density() + 0.5f);
    }

    public static int dpToPxInt(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int getScreenWidth() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    private static float density() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().density;
    }
}
