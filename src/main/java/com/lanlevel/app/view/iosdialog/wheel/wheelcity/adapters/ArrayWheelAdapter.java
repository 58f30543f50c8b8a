/*
 * Passing 0 for both resources makes every item a plain TextView holding its own text; the count
 * is the array length, and every element must be non-null for toString.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;

/**
 * A wheel adapter over an array: item i shows items[i].toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index].toString();
    }
}
