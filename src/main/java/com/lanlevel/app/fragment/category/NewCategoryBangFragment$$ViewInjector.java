/*
 * Binds NewCategoryBangFragment's eight view fields from its layout and connects the back and
 * search icons to clickFinish and clickSearch through debouncing listeners. reset clears each of
 * those fields again so the fragment releases the views after its view is gone.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class NewCategoryBangFragment$$ViewInjector<T extends NewCategoryBangFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list id is cast to the MyListView2 type of the field, so castView fails if the layout
    // holds a different view class under this id.
    view = finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.rvCateNotice = finder.castView(view, R.id.rv_cate_notice, "field 'rvCateNotice'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // Id tv_sex_boy is bound to the TextView field ivTitle, which the fragment fills with its
    // title argument.
    view = finder.findRequiredView(source, R.id.tv_sex_boy, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.tv_sex_boy, "field 'ivTitle'");
    // The view with id backbtn is stored in ivBtn, and a click on it calls clickFinish.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'ivBtn' and method 'clickFinish'");
    target.ivBtn = finder.castView(view, R.id.backbtn, "field 'ivBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickFinish();
        }
      });
    // The search icon here uses id iv_search_right, and a click on it calls clickSearch.
    view = finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search_right, "field 'ivSearch'");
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
   * Nulls the same eight fields set in inject; the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ivTitle = null;
    target.ivBtn = null;
    target.ivSearch = null;
  }
}
