/*
 * Wires ChargeFragment to its view: inject stores the recharge RecyclerView and the empty-state
 * TextView in the fragment's fields, failing if either is missing. reset nulls both fields so the
 * fragment can tell its view is gone.
 */
package com.lanlevel.app.fragment.consumer;

import android.view.View;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class ChargeFragment$$ViewInjector<T extends ChargeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_charge, "field 'rvCharge'");
    target.rvCharge = finder.castView(view, R.id.rv_charge, "field 'rvCharge'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void reset(T target) {
    target.rvCharge = null;
    target.tvEmpty = null;
  }
}
