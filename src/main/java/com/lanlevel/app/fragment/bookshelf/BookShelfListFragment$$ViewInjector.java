/*
 * Binds the bookshelf fragment's fields to the views of an inflated layout and sends clicks to its
 * handlers. inject looks up each of eleven ids in source, casts the view to the field's type and
 * stores it on target; seven of those views also get a click listener that calls a no-argument
 * method on target. reset sets the same eleven fields back to null, so inject has to run before
 * the fields are used and reset once the views are gone.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.roundedimageview.RoundedImageView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import my.goodnovel.app.R;

public class BookShelfListFragment$$ViewInjector<T extends BookShelfListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted text in its message, when source has no view with
    // this id, so every one of these ids has to exist in the layout passed in.
    view = finder.findRequiredView(source, R.id.gv_bookshelf, "field 'gvBookshelf'");
    target.gvBookshelf = finder.castView(view, R.id.gv_bookshelf, "field 'gvBookshelf'");
    view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onRightClick'");
    target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    // The listener is set on the same view object just stored in the field. The debouncing base
    // class drops a click that arrives while an earlier one is still pending, so a double tap
    // calls onRightClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRightClick();
        }
      });
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'back'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_menu_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearchRight' and method 'clickSearch'");
    target.ivSearchRight = finder.castView(view, R.id.iv_search_right, "field 'ivSearchRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qiandao, "field 'ivQiandao' and method 'clickQiandao'");
    target.ivQiandao = finder.castView(view, R.id.iv_qiandao, "field 'ivQiandao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickQiandao();
        }
      });
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
    target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'");
    target.ivHotDot = finder.castView(view, R.id.iv_hot_dot, "field 'ivHotDot'");
    view = finder.findRequiredView(source, R.id.tv_sex_left, "field 'tvSexLeft' and method 'onTopLeftClick'");
    target.tvSexLeft = finder.castView(view, R.id.tv_sex_left, "field 'tvSexLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTopLeftClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sex_right, "field 'tvSexRight' and method 'onTopRightClick'");
    target.tvSexRight = finder.castView(view, R.id.tv_sex_right, "field 'tvSexRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTopRightClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_middle, "field 'llMiddle'");
    target.llMiddle = finder.castView(view, R.id.ll_middle, "field 'llMiddle'");
  }

  /**
   * Runs through ButterKnife.reset from the fragment's onDestroyView; after it every bound field
   * is null until inject runs again. Listeners set by inject are left on the views.
   */
  @Override public void reset(T target) {
    target.gvBookshelf = null;
    target.toprightbtn = null;
    target.backbtn = null;
    target.tvTitle = null;
    target.ivSearchRight = null;
    target.ivQiandao = null;
    target.userAvatar = null;
    target.ivHotDot = null;
    target.tvSexLeft = null;
    target.tvSexRight = null;
    target.llMiddle = null;
  }
}
