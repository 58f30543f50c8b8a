/*
 * Binds the views of a RankTypeListFragment layout to the fragment's fields and wires two click
 * handlers, using ButterKnife's Finder to search the given source object. inject looks up each id
 * as a required view, casts it to the field's type and assigns it, and for the search and back
 * views also attaches a click listener that calls a method on the target. reset sets every one of
 * those fields back to null, so inject must run before the fields are used and reset after the
 * layout is torn down.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import my.goodnovel.app.R;

public class RankTypeListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.choose.RankTypeListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the description string when the id is absent, so
    // a layout missing any of these ids stops the binding here rather than leaving a null field.
    target.mRecycleView = finder.castView((View)finder.findRequiredView(source, R.id.rv_cate_notice, "field 'mRecycleView'"), R.id.rv_cate_notice, "field 'mRecycleView'");
    target.llEmptyText = finder.castView((View)finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = finder.castView((View)finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = finder.castView((View)finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.llTop = finder.castView((View)finder.findRequiredView(source, R.id.title_nav_top, "field 'llTop'"), R.id.title_nav_top, "field 'llTop'");
    target.ptrlSv = finder.castView((View)finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    target.ivBack = finder.castView((View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTttle = finder.castView((View)finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTttle'"), R.id.top_menu_text_title, "field 'tvTttle'");
    View view;
    // The found view is kept in a local so the same instance is both cast into the field and given
    // the listener; the description names both the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap triggers clickSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'clickBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Clears exactly the ten fields set in inject; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mRecycleView = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.llTop = null;
    target.ptrlSv = null;
    target.ivBack = null;
    target.tvTttle = null;
    target.ivSearch = null;
    target.llBack = null;
  }
}
