package com.lanlevel.app.view.abview;

/**
 * Told the 0-based position of the item tapped.
 */
public interface AbOnItemClickListener {
    void onClick(int position);
}
