/*
 * A RecyclerView subclass with the two standard view constructors, one for code and one for layout
 * inflation. It adds no behaviour of its own.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside scrolling pages.
 */
public class MyRecyclerView2 extends RecyclerView {
    public MyRecyclerView2(Context context) {
        super(context);
    }

    public MyRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
