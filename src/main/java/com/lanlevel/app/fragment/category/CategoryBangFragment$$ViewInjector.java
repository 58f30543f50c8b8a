/*
 * Binds the views of the inflated layout to CategoryBangFragment's fields and attaches debounced
 * click handlers that call back into the fragment. inject runs once the view exists, and reset
 * clears the same fields when the view goes away. Each lookup uses findRequiredView, so a layout
 * that lacks one of these ids fails injection with the quoted field description rather than
 * leaving a null field.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import my.goodnovel.app.R;

public class CategoryBangFragment$$ViewInjector<T extends CategoryBangFragment>
    implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners below can capture it and call the fragment's click
   * methods when a view is tapped.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.rvCateNotice = (RecyclerView) finder.castView(view, R.id.rv_cate_notice, "field 'rvCateNotice'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = (TextView) finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // The search frame is both stored and clickable, so one lookup feeds the cast and the
    // listener; its description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'fmSearchFrame' and method 'clickSearch'");
    target.fmSearchFrame = (FrameLayout) finder.castView(view, R.id.findsearch_frame, "field 'fmSearchFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickSearch();
        }
      });
    // The avatar follows the same pattern as the search frame, routing taps to clickAvatar.
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
    target.userAvatar = (ImageView) finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickAvatar();
        }
      });
    // The search text is not kept in a field; it only gets a listener, so tapping either the frame
    // or the text ends in clickSearch.
    view = finder.findRequiredView(source, R.id.findsearch_text, "method 'clickSearch'");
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
   * Only the seven view fields are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.fmSearchFrame = null;
    target.userAvatar = null;
  }
}
