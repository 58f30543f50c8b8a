/*
 * Binds the charge screen's views and click handlers for ButterKnife. inject looks up each
 * required view in the source by resource id, casts it and stores it in the matching field of the
 * target. It then wires the close and charge views to debounced listeners that call clickBack and
 * clickPay. reset sets the same five fields back to null.
 */
package com.lanlevel.app.fragment.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;

import my.goodnovel.app.R;

public class TestChargeActivity$$ViewInjector<T extends TestChargeActivity> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        ((TestChargeActivity)target).gvChargeList = (MyGridView)finder.<MyGridView>castView((View)finder.findRequiredView(source, R.id.gv_charge_list, "field \'gvChargeList\'"), R.id.gv_charge_list, "field \'gvChargeList\'");
        ((TestChargeActivity)target).tvTip = (TextView)finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_tip, "field \'tvTip\'"), R.id.tv_tip, "field \'tvTip\'");
        ((TestChargeActivity)target).tvTipTop = (TextView)finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_pointone, "field \'tvTipTop\'"), R.id.tv_pointone, "field \'tvTipTop\'");
        View view;
        // One lookup serves both the field and the click listener, so this view is fetched once
        // and reused; the description names both uses so a missing view reports both.
        view = (View)finder.findRequiredView(source, R.id.iv_close, "field \'ivBack\' and method \'clickBack\'");
        ((TestChargeActivity)target).ivBack = (ImageView)finder.<ImageView>castView(view, R.id.iv_close, "field \'ivBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.clickBack();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.charge, "field \'tvCharge\' and method \'clickPay\'");
        ((TestChargeActivity)target).tvCharge = (TextView)finder.<TextView>castView(view, R.id.charge, "field \'tvCharge\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.clickPay();
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listeners set in inject stay attached to the
     * views themselves.
     */
    public void reset(T target) {
        ((TestChargeActivity)target).gvChargeList = null;
        ((TestChargeActivity)target).tvTip = null;
        ((TestChargeActivity)target).tvTipTop = null;
        ((TestChargeActivity)target).ivBack = null;
        ((TestChargeActivity)target).tvCharge = null;
    }
}
