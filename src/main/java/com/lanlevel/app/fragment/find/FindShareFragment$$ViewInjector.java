package com.lanlevel.app.fragment.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class FindShareFragment$$ViewInjector<T extends FindShareFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.rvCateNotice = (RecyclerView) finder.castView(view, R.id.rv_cate_notice, "field 'rvCateNotice'");
    view = (View) finder.findRequiredView(source, R.id.get_icon, "method 'menuShare'");
    // DebouncingOnClickListener ignores clicks that arrive before a handled one has finished, so a
    // quick double tap triggers menuShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.menuShare();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.rvCateNotice = null;
  }
}
