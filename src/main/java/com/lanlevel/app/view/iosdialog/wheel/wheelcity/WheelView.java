/*
 * Shows the current item and its neighbours as fixed-height child rows, rebuilt from the adapter
 * by rebuildItems whenever the adapter, current item or height changes. Touch drags feed
 * setCurrentItem, which clamps the index, rebuilds the rows and then calls every changing listener
 * with the old and new index. The number of rows built depends on the actual height, while
 * visibleItems only sets the requested height.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the current item sits in the middle row, with its neighbours above and below.
 * Dragging up or down by one row height moves the current item by one. Without a fixed height it
 * asks for visibleItems rows.
 */
public class WheelView extends LinearLayout {
    private static final int ROW_DP = 40;
    /**
     * 40 dp in pixels, e.g. 80 px at density 2.
     */
    private final int rowHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (ROW_DP * getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the given item and tells the listeners when it changed. Ignored without items. */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into 0..count-1, so a drag past either end stops on the first or last item.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Rows that fit, minus one, halved, is how many neighbours go on each side: a 400 px
        // height with 80 px rows gives (5 - 1) / 2 = 2, five rows in all. Before layout the height
        // is 0, so only the current item is shown.
        int half = Math.max(0, getHeight() / rowHeight - 1) / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // Positions before the first or after the last item get an empty view, keeping the
            // current item in the middle row.
            View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, null, this) : null;
            if (item == null) {
                item = new View(getContext());
            }
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // A negative count is treated as 0. For example, 5 items at 80 px ask for 400 px, cut
            // to 300 when the parent allows at most 300.
            int desired = rowHeight * Math.max(0, visibleItems);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                desired = Math.min(desired, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(desired, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            // Posted so the children are replaced after the current layout pass rather than during
            // it.
            post(new Runnable() {
                @Override
                public void run() {
                    rebuildItems();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what makes the later move events come here; the parent
                // is also kept from taking over the drag.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                if (Math.abs(dy) >= rowHeight) {
                    // Truncates toward zero and moves lastY by the whole rows used, so the
                    // remainder carries into the next move: a 200 px upward drag with 80 px rows
                    // raises the index by 2 and keeps 40 px.
                    int rows = (int) (dy / rowHeight);
                    lastY -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
