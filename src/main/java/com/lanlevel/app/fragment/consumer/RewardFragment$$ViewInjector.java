/*
 * Binds five views from a fragment's inflated layout to its package-visible fields and later
 * clears them. In inject, the finder looks up each view by resource id and then casts it to the
 * field's type. Each lookup uses findRequiredView, so a layout without one of these ids fails at
 * bind time and the error names the quoted field. reset nulls the same five fields, which lets the
 * fragment drop its view references when ButterKnife.reset is called.
 */
package com.lanlevel.app.fragment.consumer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import my.goodnovel.app.R;

public class RewardFragment$$ViewInjector<T extends com.lanlevel.app.fragment.consumer.RewardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_readlist, "field 'rvReadList'");
    target.rvReadList = (RecyclerView) finder.castView(view, R.id.rv_readlist, "field 'rvReadList'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = (TextView) finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Runs through ButterKnife.reset from the fragment's onDestroyView, after which ptrlSv is null.
   */
  @Override public void reset(T target) {
    target.rvReadList = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
  }
}
