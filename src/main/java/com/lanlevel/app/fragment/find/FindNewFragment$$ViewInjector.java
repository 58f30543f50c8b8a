package com.lanlevel.app.fragment.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class FindNewFragment$$ViewInjector<T extends FindNewFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Injection fails if rv_cate_notice is absent. reset nulls the field after onDestroyView.
    target.rvCateNotice = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'"), R.id.rv_cate_notice, "field 'rvCateNotice'");
  }

  @Override
  public void reset(T target) {
    target.rvCateNotice = null;
  }
}
