/*
 * Wraps a short toast and keeps the most recently shown one in a static field shared by all
 * instances, so showing a new toast first cancels the one before it.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

/**
 * A short text toast. The last one shown is kept so that hide() can cancel it.
 */
public class ToastView {
    private static Toast lastToast;
    private final Toast toast;

    public ToastView(Context context, String text) {
        toast = ToastCompat.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        // Cancels whatever toast this class showed last before replacing it.
        hide();
        lastToast = toast;
        toast.show();
    }

    public static void showMessage(Context context, String text) {
        ToastView toastView = new ToastView(context, text);
        toastView.setGravity(Gravity.CENTER, 0, 0);
        toastView.show();
    }

    public static void hide() {
        if (lastToast != null) {
            lastToast.cancel();
            lastToast = null;
        }
    }
}
