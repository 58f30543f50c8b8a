/*
 * Holds a list of page views shown through an internal ViewPager, with a dot row laid over the
 * bottom of the pager in a FrameLayout. addViews and removeAllViews change the list, then notify
 * the adapter and redraw the dots; each page change also redraws the dots. startPlay posts a
 * runnable that advances the pager every five seconds and reposts itself until it is removed.
 */
package com.lanlevel.app.view.abview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that plays its pages by itself, with a row of page dots. Play type 1 loops from the
 * last page back to the first; any other type goes back and forth.
 */
public class AbSlidingPlayView extends LinearLayout {
    private static final long PLAY_DELAY = 5000;
    private final List<View> pages = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout dots;
    private AbOnItemClickListener onItemClickListener;
    private int playType = 1;
    /**
     * Direction of travel, +1 or -1; only the back-and-forth mode flips it, and it keeps its value
     * between plays.
     */
    private int step = 1;
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            // With zero or one page there is nothing to move to, but the runnable still reposts
            // itself, so playing resumes once pages are added.
            if (count > 1) {
                int next = pager.getCurrentItem() + step;
                // Example with three pages at page 2 and step 1: next is 3, so loop mode jumps to
                // 0, while the other mode flips step to -1 and goes to page 1, then 0, then flips
                // again.
                if (next >= count || next < 0) {
                    if (playType == 1) {
                        next = 0;
                    } else {
                        step = -step;
                        next = pager.getCurrentItem() + step;
                    }
                }
                pager.setCurrentItem(next);
            }
            // Reposts unconditionally, so the timer runs until removeCallbacks in startPlay or
            // onDetachedFromWindow.
            postDelayed(this, PLAY_DELAY);
        }
    };

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        pager = new ViewPager(context);
        pager.setAdapter(new PagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
        frame.addView(pager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(6);
        dots.setPadding(pad, pad, pad, pad);
        frame.addView(dots, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Index -1 appends the frame as the last child.
        super.addView(frame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayType(int type) {
        playType = type;
    }

    public void setPageLineHorizontalGravity(int gravity) {
        dots.setGravity(gravity);
    }

    public int getCount() {
        return pages.size();
    }

    /** Removes the pages only; the banner's own pager stays. */
    @Override
    public void removeAllViews() {
        pages.clear();
        pager.getAdapter().notifyDataSetChanged();
        updateDots();
    }

    public void addViews(List<View> views) {
        pages.addAll(views);
        pager.getAdapter().notifyDataSetChanged();
        updateDots();
    }

    public void startPlay() {
        // Removing first keeps repeated calls from stacking several timers; the first move comes a
        // full delay after the call.
        removeCallbacks(playNext);
        postDelayed(playNext, PLAY_DELAY);
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the runnable is not left posted after the view leaves the window.
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void updateDots() {
        // Rebuilds every dot from scratch: one 6 dp circle per page with 3 dp margins on each
        // side, opaque for the current item and half-transparent for the rest.
        dots.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < pages.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(view, lp);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no existing page keeps its place, so each notifyDataSetChanged
            // re-creates all pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = pages.get(position);
            // A view can have only one parent, so a page still attached from an earlier
            // instantiation is detached before being added again.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            // The listener captures this position, set anew each time the page is instantiated.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
