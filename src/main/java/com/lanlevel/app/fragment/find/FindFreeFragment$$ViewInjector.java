/*
 * Wires the fragment's rvCateNotice field to the rv_cate_notice view of its layout, and clears
 * that field again on reset.
 */
package com.lanlevel.app.fragment.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class FindFreeFragment$$ViewInjector<T extends FindFreeFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // This is a required lookup, so a layout without rv_cate_notice fails here with the quoted
    // field name instead of leaving the field null.
    target.rvCateNotice = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'"), R.id.rv_cate_notice, "field 'rvCateNotice'");
  }

  @Override
  public void reset(T target) {
    target.rvCateNotice = null;
  }
}
