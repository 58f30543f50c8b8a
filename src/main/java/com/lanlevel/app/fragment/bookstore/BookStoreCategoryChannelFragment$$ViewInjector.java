/*
 * Attaches the fragment's view fields to views in its inflated layout, and sends clicks on four
 * "all" labels and the switch image to the fragment's click handlers. inject fills seventeen
 * fields, and reset sets the same seventeen back to null. The fragment calls inject on its
 * inflated view before it touches any field, and calls reset in onDestroyView. After reset, the
 * fields must not be read until inject runs again.
 */
package com.lanlevel.app.fragment.bookstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import my.goodnovel.app.R;

public class BookStoreCategoryChannelFragment$$ViewInjector<T extends BookStoreCategoryChannelFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through ButterKnife's required-view path, which fails at once if the layout
   * lacks the id. The quoted field text is the description used in that failure message, so it
   * should name the field being bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    target.mRecycleView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_cate_channel, "field 'mRecycleView'"), R.id.rv_cate_channel, "field 'mRecycleView'");
    target.ftlWords = (FlowTagLayout) finder.castView(finder.findRequiredView(source, R.id.ftl_words, "field 'ftlWords'"), R.id.ftl_words, "field 'ftlWords'");
    target.ftlState = (FlowTagLayout) finder.castView(finder.findRequiredView(source, R.id.ftl_state, "field 'ftlState'"), R.id.ftl_state, "field 'ftlState'");
    target.ftlHot = (FlowTagLayout) finder.castView(finder.findRequiredView(source, R.id.ftl_hot, "field 'ftlHot'"), R.id.ftl_hot, "field 'ftlHot'");
    target.ftlPrice = (FlowTagLayout) finder.castView(finder.findRequiredView(source, R.id.ftl_price, "field 'ftlPrice'"), R.id.ftl_price, "field 'ftlPrice'");
    target.llAllSort = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_all_sort, "field 'llAllSort'"), R.id.ll_all_sort, "field 'llAllSort'");
    target.ftlSelected = (FlowTagLayout) finder.castView(finder.findRequiredView(source, R.id.ftl_selected, "field 'ftlSelected'"), R.id.ftl_selected, "field 'ftlSelected'");
    target.rlSelectedSort = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_selected_sort, "field 'rlSelectedSort'"), R.id.rl_selected_sort, "field 'rlSelectedSort'");
    View view;
    // One lookup serves two jobs: its result is stored in the typed field and also gets the click
    // listener. Keep both uses on the same view object when adding another clickable view.
    view = finder.findRequiredView(source, R.id.tv_all_words, "field 'tvAllWords' and method 'onClick'");
    target.tvAllWords = (TextView) finder.castView(view, R.id.tv_all_words, "field 'tvAllWords'");
    // DebouncingOnClickListener drops a click that comes too soon after the one before it. doClick
    // passes the clicked view to onClick(View), which chooses its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_state, "field 'tvAllState' and method 'onClick'");
    target.tvAllState = (TextView) finder.castView(view, R.id.tv_all_state, "field 'tvAllState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_hot, "field 'tvAllHot' and method 'onClick'");
    target.tvAllHot = (TextView) finder.castView(view, R.id.tv_all_hot, "field 'tvAllHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice' and method 'onClick'");
    target.tvAllPrice = (TextView) finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    // No castView here because the field is declared as a plain View.
    target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = (ImageView) finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
    // The switch image is routed to the onClick() overload with no arguments, so the view is not
    // passed on. Changing the fragment's method signature means changing this call too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAll = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
  }

  /**
   * Clears exactly the fields that inject set, so a view that is no longer used is not kept alive
   * by the fragment.
   */
  @Override public void reset(T target) {
    target.mRecycleView = null;
    target.ftlWords = null;
    target.ftlState = null;
    target.ftlHot = null;
    target.ftlPrice = null;
    target.llAllSort = null;
    target.ftlSelected = null;
    target.rlSelectedSort = null;
    target.tvAllWords = null;
    target.tvAllState = null;
    target.tvAllHot = null;
    target.tvAllPrice = null;
    target.llTop = null;
    target.viewBottom = null;
    target.ivSwitch = null;
    target.tvAll = null;
    target.ptrlSv = null;
  }
}
