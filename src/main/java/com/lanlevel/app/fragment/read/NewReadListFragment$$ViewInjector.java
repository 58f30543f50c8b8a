/*
 * Binds the five view fields of the read-list fragment from its layout and clears them again.
 * inject runs once the fragment's view exists and reset runs when that view is torn down, so the
 * fragment can use these fields only between the two calls.
 */
package com.lanlevel.app.fragment.read;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class NewReadListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.read.NewReadListFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id fails with the quoted field name in the message.
    // castView casts the view to the field's declared type.
    target.rvReadList = finder.castView(finder.findRequiredView(source, R.id.rv_readlist, "field 'rvReadList'"), R.id.rv_readlist, "field 'rvReadList'");
    target.ptrlSv = finder.castView(finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    target.llEmptyText = finder.castView(finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = finder.castView(finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void reset(T target) {
    target.rvReadList = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
  }
}
