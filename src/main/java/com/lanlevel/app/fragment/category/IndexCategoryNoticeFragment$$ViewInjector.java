/*
 * Binds the views of IndexCategoryNoticeFragment's layout to its fields and connects two click
 * handlers. inject looks up each id under the given source, stores the cast view on the target,
 * and gives the back and search icons a debouncing listener that calls clickBack or clickSearch.
 * reset nulls every field that inject set, so the fragment stops holding the views once its view
 * is destroyed.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class IndexCategoryNoticeFragment$$ViewInjector<T extends IndexCategoryNoticeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field when the id is missing, so every id
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.rvCateNotice = finder.castView(view, R.id.rv_cate_notice, "field 'rvCateNotice'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener goes on the same view just stored in ivBack, and DebouncingOnClickListener
    // ignores repeat clicks in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBack();
        }
      });
    // This title view is filled by the fragment with its first argument.
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTttle'");
    target.tvTttle = finder.castView(view, R.id.top_menu_text_title, "field 'tvTttle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickSearch();
        }
      });
  }

  /**
   * Clears the same eight fields that inject assigned; the click listeners are not removed here.
   */
  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ptrlSv = null;
    target.ivBack = null;
    target.tvTttle = null;
    target.ivSearch = null;
  }
}
