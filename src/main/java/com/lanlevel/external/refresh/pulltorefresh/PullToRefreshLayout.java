/*
 * Adds a header tip above and a footer tip below the wrapped child, each readyHeight tall, and
 * moves all three together through translationY. The state field drives the gesture: detectPull
 * turns IDLE into PULL_DOWN or PULL_UP, and onTouchEvent then moves the content by half the finger
 * travel. A release past readyHeight enters REFRESHING or LOADING and calls the listener. In those
 * two states every touch is swallowed, and no new pull begins until the matching finish method
 * resets to IDLE.
 */
package com.lanlevel.external.refresh.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling child (ScrollView, ListView or RecyclerView). Pulling down while the child
 * is at its top asks the listener to refresh; pulling up while it is at its bottom asks it to
 * load more. The child stays moved aside until finishRefresh() or finishLoadMore().
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Code reads state >= REFRESHING as busy, so the two busy states must keep the highest values.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private static final int READY_DP = 60;
    private final int readyHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private int state = IDLE;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readyHeight = (int) (READY_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeTip(Gravity.TOP);
        footer = makeTip(Gravity.BOTTOM);
        // Parks the header just above and the footer just below the view, and sets their first
        // texts.
        setOffset(0);
    }

    private TextView makeTip(int gravity) {
        TextView tip = new TextView(getContext());
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, readyHeight, gravity));
        return tip;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        // Ignored unless a refresh is running, so it cannot end a load-more.
        if (state == REFRESHING) {
            state = IDLE;
            setOffset(0);
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            setOffset(0);
        }
    }

    /** The one child that is not the header or the footer. */
    private View content() {
        // The first child in index order that is not a tip; null when there is none.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void setOffset(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // With readyHeight 180 px and an offset of 90, the header sits at -90 and is half shown.
        header.setTranslationY(offset - readyHeight);
        footer.setTranslationY(offset + readyHeight);
        boolean ready = Math.abs(offset) >= readyHeight;
        header.setText(state == REFRESHING ? "正在刷新..." : ready ? "释放立即刷新" : "下拉刷新");
        footer.setText(state == LOADING ? "正在加载..." : ready ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectPull(ev);
    }

    /** Starts a pull when the child cannot scroll further the way the finger moves. */
    private boolean detectPull(MotionEvent ev) {
        View content = content();
        if (state >= REFRESHING || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Each down starts over from IDLE; busy states never reach this line.
            state = IDLE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            float dy = ev.getY() - downY;
            // A downward move past the slop counts only when the child is already at its top.
            if (dy > touchSlop && canRefresh && !content.canScrollVertically(-1)) {
                state = PULL_DOWN;
            } else if (dy < -touchSlop && canLoadMore && !content.canScrollVertically(1)) {
                state = PULL_UP;
            }
        }
        // Once a pull has begun, returning true takes the remaining events away from the child.
        return state == PULL_DOWN || state == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state < REFRESHING && !detectPull(ev)) {
            // Returning true for the down keeps later moves coming here, where detectPull can
            // still start a pull.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        }
        if (state >= REFRESHING) {
            return true;
        }
        // Half the finger travel, clamped to the pull's side: a 400 px drag down gives 200, and
        // dragging back above the start stays at 0.
        float offset = (ev.getY() - downY) / 2;
        offset = state == PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // Without a listener, even a long pull springs back.
                if (Math.abs(offset) >= readyHeight && refreshListener != null) {
                    boolean refresh = state == PULL_DOWN;
                    state = refresh ? REFRESHING : LOADING;
                    // Holds the content one readyHeight aside so the tip stays fully visible while
                    // busy.
                    setOffset(refresh ? readyHeight : -readyHeight);
                    if (refresh) {
                        refreshListener.refresh();
                    } else {
                        refreshListener.loadMore();
                    }
                    return true;
                }
                // fall through: a short pull springs back
            case MotionEvent.ACTION_CANCEL:
                state = IDLE;
                setOffset(0);
                return true;
            default:
                setOffset(offset);
                return true;
        }
    }
}
