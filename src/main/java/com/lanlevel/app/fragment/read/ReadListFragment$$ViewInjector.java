/*
 * Binds the five views that ReadListFragment declares from a layout source. inject looks up each
 * id through the ButterKnife Finder's required lookup, casts the view and stores it in the
 * matching fragment field. reset sets the same fields back to null so the fragment stops holding
 * the views once they are gone.
 */
package com.lanlevel.app.fragment.read;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.view.MyListView2;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import my.goodnovel.app.R;

public class ReadListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.read.ReadListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes the field description, so a missing or wrongly typed view is reported
   * against the field it was meant to fill.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'");
    target.lvRead = (MyListView2) finder.castView(view, R.id.lv_read, "field 'lvRead'");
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
   * Reached through ButterKnife.reset in the fragment's onDestroyView; until the next inject, any
   * use of these fields sees null.
   */
  @Override public void reset(T target) {
    target.lvRead = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
  }
}
