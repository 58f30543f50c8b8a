/*
 * Binds SearchFragment's view fields to views in its inflated layout and attaches four click
 * handlers, acting as ButterKnife's injector for that class. ButterKnife.inject in onCreateView
 * calls inject, which looks up each id under source and casts it to the field's type.
 * ButterKnife.reset in onDestroyView calls reset, which nulls every field that inject assigned.
 * The fields are null until inject runs, so the fragment must not touch them before then.
 */
package com.lanlevel.app.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyRecyclerView2;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import my.goodnovel.app.R;

public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent, and castView fails
   * when the view is not of the cast type. The quoted text names the field or method in that
   * failure message. source is the inflated root passed to ButterKnife.inject, so a layout missing
   * any of these ids stops injection at that id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view only for ids that also get a click listener, so the field cast and
    // the listener share one lookup.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'backbtn' and method 'back'");
    target.backbtn = (ImageView) finder.castView(view, R.id.iv_back, "field 'backbtn'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // re-enable, so a quick double tap calls back only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    target.ivSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    view = (View) finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'doRefresh'");
    target.ivRefresh = (ImageView) finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doRefresh();
        }
      });
    target.tvRefresh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'"), R.id.tv_refresh, "field 'tvRefresh'");
    target.ftlHotSearch = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_hot_search, "field 'ftlHotSearch'"), R.id.ftl_hot_search, "field 'ftlHotSearch'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_right, "field 'llSearchRight' and method 'onClick'");
    target.llSearchRight = (LinearLayout) finder.castView(view, R.id.ll_search_right, "field 'llSearchRight'");
    // This binding calls the no-argument onClick, which checks the search text before searching.
    // The clear icon below calls the View overload instead.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    target.llHotSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'"), R.id.ll_hot_search, "field 'llHotSearch'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    // The clicked view is passed on so that onClick(View) can match it against iv_clear by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ftlHistorySearch = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_history_search, "field 'ftlHistorySearch'"), R.id.ftl_history_search, "field 'ftlHistorySearch'");
    target.llHistorySearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'"), R.id.ll_history_search, "field 'llHistorySearch'");
    target.etSearchContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'"), R.id.et_search_content, "field 'etSearchContent'");
    target.tvFind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_find, "field 'tvFind'"), R.id.tv_find, "field 'tvFind'");
    target.tvBookNums = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_book_nums, "field 'tvBookNums'"), R.id.tv_book_nums, "field 'tvBookNums'");
    target.rlFindBook = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_find_book, "field 'rlFindBook'"), R.id.rl_find_book, "field 'rlFindBook'");
    target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.llSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    // The view is cast to MyRecyclerView2, so the layout must declare that class for
    // rv_search_list.
    target.rvSearchList = (MyRecyclerView2) finder.castView((View) finder.findRequiredView(source, R.id.rv_search_list, "field 'rvSearchList'"), R.id.rv_search_list, "field 'rvSearchList'");
    target.llBookList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_book_list, "field 'llBookList'"), R.id.ll_book_list, "field 'llBookList'");
    target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    // ptrlSv is the pull-to-refresh container; the fragment registers itself as its refresh
    // listener right after injection.
    target.ptrlSv = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
  }

  /**
   * Nulls the same fields that inject set, so the fragment holds no view references after
   * onDestroyView. The click listeners stay attached to the views themselves and still reference
   * target.
   */
  @Override public void reset(T target) {
    target.backbtn = null;
    target.ivSearch = null;
    target.ivRefresh = null;
    target.tvRefresh = null;
    target.ftlHotSearch = null;
    target.llSearchRight = null;
    target.llHotSearch = null;
    target.ivClear = null;
    target.ftlHistorySearch = null;
    target.llHistorySearch = null;
    target.etSearchContent = null;
    target.tvFind = null;
    target.tvBookNums = null;
    target.rlFindBook = null;
    target.llTop = null;
    target.llSearch = null;
    target.rvSearchList = null;
    target.llBookList = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ptrlSv = null;
  }
}
