/*
 * Binds the views of a CategoryNoticeFragment after its layout is inflated, and clears them again
 * afterwards. inject finds each view by id in source, casts it to the type of the target's field
 * and stores it. It also wires the search and back views to the fragment's click methods. reset
 * sets every bound field back to null. ButterKnife runs inject when the fragment calls
 * ButterKnife.inject and reset when it calls ButterKnife.reset, so the fields hold views only
 * between those two calls.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import my.goodnovel.app.R;

public class CategoryNoticeFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.CategoryNoticeFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing from source, so every
    // id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_cate_notice, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_cate_notice, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTttle'");
    target.tvTttle = finder.castView(view, R.id.top_menu_text_title, "field 'tvTttle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap calls clickSearch once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'clickBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The back container gets the same debounced handling, so a double tap calls clickBack once
    // rather than finishing twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.mRecycleView = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ptrlSv = null;
    target.ivBack = null;
    target.tvTttle = null;
    target.ivSearch = null;
    target.llBack = null;
  }
}
