/*
 * Subclasses give the item count and the text for each index; getItem turns these into a view,
 * reusing convertView when one is passed. The colour and size setters take effect on the next
 * getItem call, so existing item views keep their old look until rebuilt.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes the wheel's item views: the item layout (or a plain TextView when it is 0) with the
 * item's text in the given colour and size. An item text id of 0 means the item view is the text.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private final int itemResource;
    private int itemTextResource;
    private int textColor = 0xFF585858;
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            // Out-of-range indexes give null rather than a view.
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                    : new TextView(context);
        }
        // Without an id the whole item view is treated as the text; if the found view is missing
        // or not a TextView, the view is returned with no text set.
        View text = itemTextResource != 0 ? view.findViewById(itemTextResource) : view;
        if (text instanceof TextView) {
            TextView textView = (TextView) text;
            textView.setText(getItemText(index));
            textView.setTextColor(textColor);
            // The size is in scaled pixels, so it follows the user's font setting; the default is
            // 18.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setGravity(Gravity.CENTER);
        }
        return view;
    }
}
