/*
 * Binds the login screen's views onto a UserLoginFragment and wires up its buttons. inject finds
 * each required view by resource id in the source and casts it into the matching target field. For
 * the login, register, forgot-password and back views, it also attaches a debouncing click
 * listener that calls back into the fragment. reset nulls the same fields. The fragment calls
 * inject from onCreateView and reset from onDestroyView, so no field may be read before inject
 * runs.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class UserLoginFragment$$ViewInjector<T extends com.lanlevel.app.fragment.userinfo.UserLoginFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent from the layout, and the quoted description
     * names the field in that error. target is final so the anonymous listeners below can call
     * into it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'username'");
        target.username = finder.castView(view, R.id.name, "field 'username'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being handed off, so rapid taps collapse into one call.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
        target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Unlike the other three listeners, the back view goes to the fragment's no-argument
        // onClick, which only finishes the activity.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'");
        target.top_menu_text_title = finder.castView(view, R.id.top_menu_text_title, "field 'top_menu_text_title'");
        view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'");
        target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    }

    /**
     * Clears each of the eight fields that inject fills; any field added to inject needs a
     * matching line here.
     */
    @Override public void reset(T target) {
        target.username = null;
        target.password = null;
        target.login = null;
        target.register = null;
        target.forgetPwd = null;
        target.ivBack = null;
        target.top_menu_text_title = null;
        target.toprightbtn = null;
    }
}
