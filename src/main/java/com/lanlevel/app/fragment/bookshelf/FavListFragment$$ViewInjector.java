/*
 * Wires the fragment's lvFav list to the lv_fav view during ButterKnife injection and nulls it
 * again on reset.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class FavListFragment$$ViewInjector<T extends FavListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if lv_fav is absent from the layout.
    view = finder.findRequiredView(source, R.id.lv_fav, "field 'lvFav'");
    target.lvFav = (RecyclerView) finder.castView(view, R.id.lv_fav, "field 'lvFav'");
  }

  @Override public void reset(T target) {
    target.lvFav = null;
  }
}
