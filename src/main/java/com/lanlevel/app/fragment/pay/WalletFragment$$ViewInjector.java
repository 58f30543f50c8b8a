/*
 * Binds WalletFragment's lvWallet to R.id.lv_wallet on inject and nulls it on reset. The
 * fragment's network callbacks check that field before using the list.
 */
package com.lanlevel.app.fragment.pay;

import android.view.View;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class WalletFragment$$ViewInjector<T extends WalletFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_wallet, "field 'lvWallet'");
    target.lvWallet = finder.castView(view, R.id.lv_wallet, "field 'lvWallet'");
  }

  @Override public void reset(T target) {
    target.lvWallet = null;
  }
}
