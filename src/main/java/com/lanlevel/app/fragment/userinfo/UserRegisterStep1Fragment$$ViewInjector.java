/*
 * Binds the reset-password screen's title and its tele, newPwd and again fields. It sends taps on
 * iv_back and sure_btn to the one onClick(View), which branches on the view id. Debouncing
 * listeners drop quick repeated taps. reset nulls the four fields only.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class UserRegisterStep1Fragment$$ViewInjector<T extends UserRegisterStep1Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.tele, "field 'tele'");
    target.tele = finder.castView(view, R.id.tele, "field 'tele'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.again, "field 'again'");
    target.again = finder.castView(view, R.id.again, "field 'again'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The same local now holds sure_btn, and the listener set on iv_back just before stays on that
    // view.
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
    target.tele = null;
    target.newPwd = null;
    target.again = null;
  }
}
