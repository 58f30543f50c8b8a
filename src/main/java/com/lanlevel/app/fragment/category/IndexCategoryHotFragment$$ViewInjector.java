/*
 * Binds the views of an IndexCategoryHotFragment once its layout is inflated, and clears them
 * again. inject finds each view by id in source, casts it to the type of the matching field and
 * stores it. It also wires the back and search icons to the fragment's clickBack and clickSearch.
 * reset nulls every bound field. The fields are therefore set only between ButterKnife.inject and
 * ButterKnife.reset, which the fragment calls when its view is created and destroyed.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import my.goodnovel.app.R;

public class IndexCategoryHotFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.IndexCategoryHotFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so the inflated
    // layout must contain each id listed here.
    view = finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.rvCateNotice = finder.castView(view, R.id.rv_cate_notice, "field 'rvCateNotice'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // title_nav_top is bound as llTop so the fragment can hide it. Unlike CategoryNoticeFragment's
    // injector, ll_back is not bound, and the back click comes from iv_back.
    view = finder.findRequiredView(source, R.id.title_nav_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.title_nav_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debounced listener ignores repeat clicks until the main thread re-enables it, so a
    // double tap calls clickBack only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTttle'");
    target.tvTttle = finder.castView(view, R.id.top_menu_text_title, "field 'tvTttle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // Search gets the same debounced handling, so one tap opens one search screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
  }

  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.llTop = null;
    target.ptrlSv = null;
    target.ivBack = null;
    target.tvTttle = null;
    target.ivSearch = null;
  }
}
