/*
 * Binds the version and cache labels of the settings layout to SettingFragment and wires five rows
 * to its handlers, as the ButterKnife injector for that class. The clickable rows are looked up
 * only to attach a debouncing listener, so no field keeps them, and each row calls its own
 * no-argument method. reset clears the two label fields only.
 */
package com.lanlevel.app.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class SettingFragment$$ViewInjector<T extends SettingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.version_tv, "field 'mVersion'"), R.id.version_tv, "field 'mVersion'");
    target.mCacheTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cache_tv, "field 'mCacheTv'"), R.id.cache_tv, "field 'mCacheTv'");
    ((View) finder.findRequiredView(source, R.id.rl_modify_pwd, "method 'onModifyPwd'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onModifyPwd();
        }
      });
    ((View) finder.findRequiredView(source, R.id.rl_yjfk, "method 'onFeedback'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onFeedback();
        }
      });
    ((View) finder.findRequiredView(source, R.id.rl_about_baili, "method 'onAboutBaili'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onAboutBaili();
        }
      });
    ((View) finder.findRequiredView(source, R.id.signout, "method 'onSignout'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSignout();
        }
      });
    ((View) finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClearCache'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClearCache();
        }
      });
  }

  /**
   * The rows have no fields, so there is nothing else to clear; their listeners are left on the
   * views.
   */
  @Override public void reset(T target) {
    target.mVersion = null;
    target.mCacheTv = null;
  }
}
