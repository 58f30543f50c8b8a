package com.lanlevel.app.adapter.home.user.search;

import android.content.Context;

/**
 * The search page's history tags: the saved keywords as chips, replaced through clearAndAddAll.
 */
public class HistorySearchAdapter<T> extends HotSearchAdapter<T> {
    public HistorySearchAdapter(Context context) {
        super(context);
    }
}
