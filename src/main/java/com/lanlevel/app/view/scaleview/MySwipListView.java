/*
 * Extends ListView with a header TextView that grows as the finger drags down at the top of the
 * list, and a footer TextView that asks for more rows when tapped or when the list is flicked up
 * at its end. Each gesture starts in startTouch, which records the down point and the row under
 * it. A mostly horizontal move past the touch slop becomes a row swipe, and other moves may resize
 * the header. The refreshing and loading flags keep the two requests apart, and only stopRefresh
 * and stopLoadMore clear them once the listener has been called.
 */
package com.lanlevel.app.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A list with a pull-down refresh header and a load-more footer, whose rows swipe left to show a
 * right-hand menu of getRightViewWidth() pixels. A row is swiped with scrollTo on its view.
 */
public class MySwipListView extends ListView {
    /** Told when the user asks for a refresh or for more rows. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int RIGHT_VIEW_DP = 80;
    private static final int HEADER_DP = 60;
    private final int rightViewWidth;
    private final int headerReadyHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime = "";
    /**
     * downX and downY hold where the gesture began; lastY holds the previous event's Y, so header
     * drags use per-event deltas.
     */
    private float downX, downY, lastY;
    /**
     * Row under the finger at ACTION_DOWN; null over the header, the footer or empty space, which
     * keeps those from swiping.
     */
    private View swipeRow;
    /**
     * The row's scrollX at ACTION_DOWN, so dragging an already open row continues from where it
     * is.
     */
    private int swipeStartScroll;
    private boolean swiping;

    public MySwipListView(Context context) {
        this(context, null);
    }

    public MySwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rightViewWidth = (int) (RIGHT_VIEW_DP * density);
        headerReadyHeight = (int) (HEADER_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, headerReadyHeight / 4, 0, headerReadyHeight / 4);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setText(enable ? "查看更多" : "");
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Shows the current time in the header as the time of the last refresh. */
    public void setRefreshTime() {
        refreshTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // Reapplying the current setting swaps the loading text back to the idle label.
        setPullLoadEnable(pullLoadEnable);
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    private void startLoadMore() {
        // Disabled or busy calls do nothing, so repeated taps or flicks send one onLoadMore until
        // stopLoadMore.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        height = Math.max(0, height);
        header.getLayoutParams().height = height;
        // With a ready height of 120 px, a height of 90 shows the pull label and 130 the release
        // label. While refreshing, the refreshing label wins, and a stored refreshTime adds a
        // second line.
        header.setText(height == 0 ? "" : (refreshing ? "正在刷新..." : height >= headerReadyHeight ? "松开刷新" : "下拉刷新")
                + (refreshTime.isEmpty() ? "" : "\n最近更新 " + refreshTime));
        header.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down is recorded here too, since a row child that consumes it would keep it from
            // reaching onTouchEvent.
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            // Claiming the gesture sends the rest of it to onTouchEvent instead of the row's
            // children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || startsSwipe(ev)) {
                    // With downX 500, the finger at 420 and a closed row, the scroll is 80; the
                    // clamp keeps it between closed and fully open.
                    int scroll = swipeStartScroll + (int) (downX - ev.getX());
                    swipeRow.scrollTo(Math.max(0, Math.min(rightViewWidth, scroll)), 0);
                    return true;
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Only at the top and when not refreshing; once the header is open, upward moves
                // shrink it as well.
                if (!refreshing && getFirstVisiblePosition() == 0 && (header.getLayoutParams().height > 0 || dy > 0)) {
                    // Dividing by 1.8 adds resistance: a 90 px drag grows the header by 50 px.
                    setHeaderHeight(header.getLayoutParams().height + (int) (dy / 1.8f));
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps to the nearer end: with a 160 px menu, a scrollX of 90 opens it and 70
                    // closes it.
                    swipeRow.scrollTo(swipeRow.getScrollX() > rightViewWidth / 2 ? rightViewWidth : 0, 0);
                    return true;
                }
                if (!refreshing && header.getLayoutParams().height > 0) {
                    // Released at or past the ready height, the header stays at that height until
                    // stopRefresh.
                    if (header.getLayoutParams().height >= headerReadyHeight) {
                        refreshing = true;
                        setHeaderHeight(headerReadyHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (downY - ev.getY() > touchSlop && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Remembers the touched row and closes any other row left open. */
    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastY = downY;
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        View row = position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount()
                ? getChildAt(position - getFirstVisiblePosition()) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != row && child.getScrollX() != 0) {
                child.scrollTo(0, 0);
            }
        }
        swipeRow = row;
        swipeStartScroll = row != null ? row.getScrollX() : 0;
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        // Horizontal travel must exceed both the slop and the vertical travel: dx 30 and dy 10
        // with a slop of 16 start a swipe.
        if (swipeRow != null && !swiping && dx > touchSlop && dx > dy) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }
}
