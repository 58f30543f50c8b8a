/*
 * Binds FansListFragment's list view to lv_homepage_list when injected and nulls it on reset. It
 * fails with the quoted field name if the layout lacks that id.
 */
package com.lanlevel.app.fragment.homepage;

import android.view.View;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class FansListFragment$$ViewInjector<T extends FansListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_homepage_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_homepage_list, "field 'lvList'");
  }

  @Override public void reset(T target) {
    target.lvList = null;
  }
}
