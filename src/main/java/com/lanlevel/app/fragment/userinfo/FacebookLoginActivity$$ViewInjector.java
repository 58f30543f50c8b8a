/*
 * Binds the activity's login views by resource id and wires their clicks. The Facebook, new-login
 * and old-login layouts all call onViewClicked, the policy text calls onRuleClicked, and the
 * agreement toggle is only assigned. reset nulls the same five fields so the activity holds no
 * views after teardown.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class FacebookLoginActivity$$ViewInjector<T extends FacebookLoginActivity> implements ButterKnife.Injector<T>{

	@Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description if the layout lacks the id, so a
		// renamed id shows up at inject time.
		view = (View) finder.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
		target.llFacebook = (LinearLayout) finder.castView(view, R.id.ll_facebook, "field 'llFacebook'");
		// ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so one
		// tap starts one action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_new_login, "field 'llNewLogin' and method 'onViewClicked'");
		target.llNewLogin = (LinearLayout) finder.castView(view, R.id.ll_new_login, "field 'llNewLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_old_login, "field 'llOldLogin' and method 'onViewClicked'");
		target.llOldLogin = (LinearLayout) finder.castView(view, R.id.ll_old_login, "field 'llOldLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_polocy, "field 'tvPolicy' and method 'onRuleClicked'");
		target.tvPolicy = (TextView) finder.castView(view, R.id.tv_polocy, "field 'tvPolicy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onRuleClicked();
			}
		});
		// No listener is attached here; the activity's dolaw attaches the checked-change listener
		// after injection.
		view = (View) finder.findRequiredView(source, R.id.law_btn, "field 'mLawBtn'");
		target.mLawBtn = (ToggleButton) finder.castView(view, R.id.law_btn, "field 'mLawBtn'");
	}

	/**
	 * Called from the activity's onDestroy through ButterKnife.reset.
	 */
	@Override 
    public void reset(T target) {
		target.llFacebook = null;
		target.llNewLogin = null;
		target.llOldLogin = null;
		target.tvPolicy = null;
		target.mLawBtn = null;
	}

}
