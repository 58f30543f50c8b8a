package com.lanlevel.app.view.evaluate;

import android.view.View;

/**
 * Told of each tap on a tag of a FlowTagLayout.
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
