/*
 * Binds the pre-login screen's four clickable views onto a UserPreLoginFragment. inject finds each
 * required view by id, stores it in the matching field and attaches a debouncing listener. That
 * listener forwards the clicked view to onViewClicked, which switches on the id. reset nulls the
 * same four fields and is called from the fragment's onDestroyView.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class UserPreLoginFragment$$ViewInjector<T extends com.lanlevel.app.fragment.userinfo.UserPreLoginFragment> implements ButterKnife.Injector<T> {
    /**
     * Each view is found and cast before its listener is set, so a missing id stops injection at
     * that view with an error naming the field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Every listener passes p0, the clicked view, so onViewClicked can tell the four apart by
        // getId.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
        target.llFacebook = finder.castView(view, R.id.ll_facebook, "field 'llFacebook'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_new_login, "field 'llNewLogin' and method 'onViewClicked'");
        target.llNewLogin = finder.castView(view, R.id.ll_new_login, "field 'llNewLogin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_old_login, "field 'llOldLogin' and method 'onViewClicked'");
        target.llOldLogin = finder.castView(view, R.id.ll_old_login, "field 'llOldLogin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Must clear exactly the fields that inject sets.
     */
    @Override public void reset(T target) {
        target.ivBack = null;
        target.llFacebook = null;
        target.llNewLogin = null;
        target.llOldLogin = null;
    }
}
