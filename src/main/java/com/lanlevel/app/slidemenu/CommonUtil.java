/*
 * Reads the activity's display metrics into a new Screen holding the width and height in pixels.
 * Each call builds a fresh Screen.
 */
package com.lanlevel.app.slidemenu;

import android.app.Activity;
import android.util.DisplayMetrics;

public abstract class CommonUtil {
    public static Screen getScreen(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Screen screen = new Screen();
        screen.widthPixels = dm.widthPixels;
        screen.heightPixels = dm.heightPixels;
        return screen;
    }
}
