/*
 * Binds the salary fragment's views from source by resource id into its fields, and lets reset
 * release them again. inject looks up eight views, casts each to its field's declared type and
 * attaches a debounced click handler to the back button that calls the fragment's onViewClicked.
 * reset nulls the same eight fields after the fragment's view is torn down.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class UserSalaryFragment$$ViewInjector<T extends com.lanlevel.app.fragment.user.UserSalaryFragment> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each findRequiredView/castView pair is independent; a missing id fails injection instead
		// of leaving the field null.
		view = finder.findRequiredView(source, R.id.lv_salary, "field 'lvSalary'");
		target.lvSalary = finder.castView(view, R.id.lv_salary, "field 'lvSalary'");
		view = finder.findRequiredView(source, R.id.tip_text, "field 'tipText'");
		target.tipText = finder.castView(view, R.id.tip_text, "field 'tipText'");
		view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
		target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
		view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
		target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
		view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
		target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
		view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
		target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
		// The description names both the field and the click method because this one view feeds
		// both.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		// The debouncing listener drops clicks that arrive while an earlier one is still pending,
		// so a quick double tap on back calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
		target.llTip = finder.castView(view, R.id.ll_tip, "field 'llTip'");
	}

	@Override
	public void reset(T target) {
		// Nulling these lets the fragment drop its view references once the view is gone.
		target.lvSalary = null;
		target.tipText = null;
		target.llEmptyText = null;
		target.llEmpty = null;
		target.ptrlSv = null;
		target.topMenuTextTitle = null;
		target.ivBack = null;
		target.llTip = null;
	}
}
