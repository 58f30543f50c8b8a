/*
 * Binds the category screen's view fields on a CategoryFragment to the views in its inflated
 * layout, and clears them again. `inject` looks up each id in `source` with `findRequiredView`,
 * then casts the view to the field's type with `castView`. Both calls carry a description string
 * that names the field, so a missing or mismatched view can be reported by field name. The search
 * icon also gets a click listener that forwards to the fragment's `onClick`. `reset` undoes the
 * field assignments once the fragment's view is gone.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;

import my.goodnovel.app.R;

/**
 * The type parameter accepts CategoryFragment or any subclass. The fields it assigns are
 * package-visible, which is what lets this class in the same package write them directly.
 */
public class CategoryFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.CategoryFragment> implements ButterKnife.Injector<T> {
  /**
   * `source` is the root view passed to `ButterKnife.inject`. The single `view` local is reused
   * for each lookup, so each block must use it before the next lookup replaces it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_cate_head, "field 'gvCateHead'");
    target.gvCateHead = (MyGridView) finder.castView(view, R.id.gv_cate_head, "field 'gvCateHead'");
    view = finder.findRequiredView(source, R.id.tv_girl_channel, "field 'tvGirlChannel'");
    target.tvGirlChannel = (TextView) finder.castView(view, R.id.tv_girl_channel, "field 'tvGirlChannel'");
    view = finder.findRequiredView(source, R.id.tv_boy_channel, "field 'tvBoyChannel'");
    target.tvBoyChannel = (TextView) finder.castView(view, R.id.tv_boy_channel, "field 'tvBoyChannel'");
    view = finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    target.gvGirlChannel = (MyGridView) finder.castView(view, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    view = finder.findRequiredView(source, R.id.gv_boy_channel, "field 'gvBoyChannel'");
    target.gvBoyChannel = (MyGridView) finder.castView(view, R.id.gv_boy_channel, "field 'gvBoyChannel'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // The description names both the field and the `onClick` method, because this one view serves
    // both purposes.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // The listener is a DebouncingOnClickListener, so rapid repeated taps collapse into one call.
    // The clicked view `p0` is dropped because the fragment's `onClick` takes no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    target.productDetailTopLayout = (RelativeLayout) finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    view = finder.findRequiredView(source, R.id.rl_person, "field 'rlPerson'");
    target.rlPerson = (RelativeLayout) finder.castView(view, R.id.rl_person, "field 'rlPerson'");
    view = finder.findRequiredView(source, R.id.rl_finished, "field 'rlFinished'");
    target.rlFinished = (RelativeLayout) finder.castView(view, R.id.rl_finished, "field 'rlFinished'");
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect'");
    target.rlCollect = (RelativeLayout) finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.rl_words, "field 'rlWords'");
    target.rlWords = (RelativeLayout) finder.castView(view, R.id.rl_words, "field 'rlWords'");
    // The id `tv_cate_scroll` must refer to a ScrollView in the layout, otherwise the cast in
    // `castView` fails.
    view = finder.findRequiredView(source, R.id.tv_cate_scroll, "field 'catescroll'");
    target.catescroll = (ScrollView) finder.castView(view, R.id.tv_cate_scroll, "field 'catescroll'");
  }

  /**
   * Sets to null exactly the 13 fields that `inject` assigns, so the fragment stops referencing
   * views from a destroyed hierarchy.
   */
  @Override public void reset(T target) {
    target.gvCateHead = null;
    target.tvGirlChannel = null;
    target.tvBoyChannel = null;
    target.gvGirlChannel = null;
    target.gvBoyChannel = null;
    target.topMenuTextTitle = null;
    target.ivSearch = null;
    target.productDetailTopLayout = null;
    target.rlPerson = null;
    target.rlFinished = null;
    target.rlCollect = null;
    target.rlWords = null;
    target.catescroll = null;
  }
}
