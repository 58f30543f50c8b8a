/*
 * Binds the dice screen's views to the activity's fields and routes their clicks. inject looks up
 * each view by id, casts it to the field's type and stores it on the target. Eight of the views
 * (back, the three bet-type rows, start and the three stake rows) also get a listener that
 * forwards to the target's single onClick(View), which tells them apart by id. reset nulls all
 * fourteen fields again, and the activity calls it from onDestroy.
 */
package com.lanlevel.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class SaiziActivity$$ViewInjector<T extends SaiziActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails with an exception naming the quoted field when the id is not in the
     * inflated layout, so every id used here must exist in that layout.
     */
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The local view is reused for each clickable lookup, so the same instance gets both the
		// field assignment and the listener.
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		// The debouncing listener drops a second tap that arrives before the first has been
		// handled, so a quick double tap on start cannot run both of doStart's branches at once.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		// Views that only display state are bound without a listener.
		target.imgDice = finder.castView((View) finder.findRequiredView(source, R.id.imgDice, "field 'imgDice'"), R.id.imgDice, "field 'imgDice'");
		target.tvQuanNum = finder.castView((View) finder.findRequiredView(source, R.id.quan_num, "field 'tvQuanNum'"), R.id.quan_num, "field 'tvQuanNum'");
		target.rlyView = finder.castView((View) finder.findRequiredView(source, R.id.rlyView, "field 'rlyView'"), R.id.rlyView, "field 'rlyView'");
		view = (View) finder.findRequiredView(source, R.id.ll_small, "field 'llSmall' and method 'onClick'");
		target.llSmall = finder.castView(view, R.id.ll_small, "field 'llSmall'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		target.ivSmall = finder.castView((View) finder.findRequiredView(source, R.id.icon_small, "field 'ivSmall'"), R.id.icon_small, "field 'ivSmall'");
		view = (View) finder.findRequiredView(source, R.id.ll_middle, "field 'llMiddle' and method 'onClick'");
		target.llMiddle = finder.castView(view, R.id.ll_middle, "field 'llMiddle'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		target.ivMiddle = finder.castView((View) finder.findRequiredView(source, R.id.icon_middle, "field 'ivMiddle'"), R.id.icon_middle, "field 'ivMiddle'");
		view = (View) finder.findRequiredView(source, R.id.ll_big, "field 'llBig' and method 'onClick'");
		target.llBig = finder.castView(view, R.id.ll_big, "field 'llBig'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		target.ivBig = finder.castView((View) finder.findRequiredView(source, R.id.icon_big, "field 'ivBig'"), R.id.icon_big, "field 'ivBig'");
		view = (View) finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
		target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.ll_icon_200, "field 'llIcon200' and method 'onClick'");
		target.llIcon200 = finder.castView(view, R.id.ll_icon_200, "field 'llIcon200'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.ll_icon_500, "field 'llIcon500' and method 'onClick'");
		target.llIcon500 = finder.castView(view, R.id.ll_icon_500, "field 'llIcon500'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.ll_icon_1000, "field 'llIcon1000' and method 'onClick'");
		target.llIcon1000 = finder.castView(view, R.id.ll_icon_1000, "field 'llIcon1000'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
    }

    /**
     * Only the fields are cleared; the listeners stay on the views, which still point at the
     * target.
     */
    @Override public void reset(T target) {
		target.ivBack = null;
		target.imgDice = null;
		target.tvQuanNum = null;
		target.rlyView = null;
		target.llSmall = null;
		target.ivSmall = null;
		target.llMiddle = null;
		target.ivMiddle = null;
		target.llBig = null;
		target.ivBig = null;
		target.tvStart = null;
		target.llIcon200 = null;
		target.llIcon500 = null;
		target.llIcon1000 = null;
    }
}
