package com.lanlevel.app.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a repeated tap that comes within a second of the last one handled.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_GAP = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_GAP) {
            return;
        }
        lastClickTime = now;
        doOnClick(v);
    }

    public abstract void doOnClick(View v);
}
