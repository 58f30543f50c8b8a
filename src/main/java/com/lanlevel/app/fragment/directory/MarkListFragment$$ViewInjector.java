/*
 * Connects a MarkListFragment's six view fields to the views in its inflated layout and later
 * clears them. inject looks up each resource id in the source, fails if any is absent, and casts
 * the result to the field's declared type. reset sets the same six fields back to null.
 * ButterKnife.inject and ButterKnife.reset in the fragment lead here, so the two methods must
 * cover the same fields.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class MarkListFragment$$ViewInjector<T extends MarkListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id isn't in the source; the quoted field name only labels
    // that error.
    view = finder.findRequiredView(source, R.id.lv_mark, "field 'lvMark'");
    target.lvMark = finder.castView(view, R.id.lv_mark, "field 'lvMark'");
    view = finder.findRequiredView(source, R.id.rl_root_mark, "field 'rlRootMark'");
    target.rlRootMark = finder.castView(view, R.id.rl_root_mark, "field 'rlRootMark'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.sl_view, "field 'slView'");
    target.slView = finder.castView(view, R.id.sl_view, "field 'slView'");
  }

  @Override public void reset(T target) {
    target.lvMark = null;
    target.rlRootMark = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.slView = null;
  }
}
