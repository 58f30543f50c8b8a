package com.lanlevel.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lanlevel.app.view.iosdialog.wheel.wheelcity.OnWheelChangedListener;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.WheelView;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AddressData;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.ArrayWheelAdapter;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Sends a drag from fromY to toY, then lifts the finger. */
    private static void drag(View view, float fromY, float toY) {
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void wheelTellsItsListenerOfEachCurrentItemChange() {
        WheelView wheel = new WheelView(activity);
        new FrameLayout(activity).addView(wheel);
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        wheel.setCurrentItem(3);
        assertEquals("no items yet: nothing moves", 0, wheel.getCurrentItem());

        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, AddressData.PROVINCES));
        wheel.setCurrentItem(11);
        wheel.setCurrentItem(11);
        assertEquals(11, wheel.getCurrentItem());
        layout(wheel, 200);
        float row = 40 * activity.getResources().getDisplayMetrics().density;
        drag(wheel, 150, 150 - 2 * row);  // up by two rows, but 11 is the last province
        drag(wheel, 100, 100 + 2 * row);  // down by two rows
        assertEquals(List.of("0>11", "11>10", "10>9"), changes);
        assertEquals(9, wheel.getCurrentItem());
    }

    private static class Counting implements BaseRefreshListener {
        int refreshes, loads;

        @Override
        public void refresh() {
            refreshes++;
        }

        @Override
        public void loadMore() {
            loads++;
        }
    }

    private PullToRefreshLayout pullLayout(Counting listener) {
        PullToRefreshLayout ptrl = new PullToRefreshLayout(activity);
        ScrollView scroll = new ScrollView(activity);
        View shortContent = new View(activity);
        scroll.addView(shortContent, new ScrollView.LayoutParams(480, 100));
        ptrl.addView(scroll);
        ptrl.setRefreshListener(listener);
        layout(ptrl, 800);
        return ptrl;
    }

    @Test
    public void pullDownRefreshesOnceUntilFinished() {
        Counting listener = new Counting();
        PullToRefreshLayout ptrl = pullLayout(listener);
        View content = ptrl.getChildAt(ptrl.getChildCount() - 1);

        drag(ptrl, 100, 130);  // too short
        assertEquals(0, listener.refreshes);
        drag(ptrl, 100, 500);
        assertEquals(1, listener.refreshes);
        drag(ptrl, 100, 500);  // still refreshing
        assertEquals(1, listener.refreshes);
        ptrl.finishRefresh();
        assertEquals(0f, content.getTranslationY(), 0f);
        drag(ptrl, 100, 500);
        assertEquals(2, listener.refreshes);

        ptrl.finishRefresh();
        ptrl.setCanRefresh(false);
        drag(ptrl, 100, 500);
        assertEquals(2, listener.refreshes);
        assertEquals(0, listener.loads);
    }

    @Test
    public void pullUpLoadsMoreOnceUntilFinished() {
        Counting listener = new Counting();
        PullToRefreshLayout ptrl = pullLayout(listener);

        drag(ptrl, 600, 200);
        drag(ptrl, 600, 200);  // still loading
        assertEquals(1, listener.loads);
        ptrl.finishLoadMore();
        drag(ptrl, 600, 200);
        assertEquals(2, listener.loads);

        ptrl.finishLoadMore();
        ptrl.setCanLoadMore(false);
        drag(ptrl, 600, 200);
        assertEquals(2, listener.loads);
        assertEquals(0, listener.refreshes);
    }
}
