/*
 * Binds the tab-bar fragment's view fields and click handlers to views found under `source`, and
 * clears those fields again. `inject` looks up each required view by id and casts it to the
 * field's type. It attaches debounced click listeners that forward to the fragment's `onClick`
 * (edit-bar buttons) or `onSelectTab` (tab containers). It also builds two index-aligned lists of
 * tab icons and tab labels. `reset` sets every field it assigned back to null, so the fragment
 * holds no view references between the two calls.
 */
package com.lanlevel.app.fragment.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class NewTabsFragment$$ViewInjector<T extends NewTabsFragment>
    implements ButterKnife.Injector<T> {
  /**
   * `findRequiredView` throws `IllegalStateException` with the quoted description if the id is
   * missing, so a layout lacking any of these ids fails here rather than later with a null field.
   * Fields are set in this order, so an exception part-way leaves the earlier fields set and the
   * later ones null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rlBottomBar = finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'"), R.id.rl_bottom_bar, "field 'rlBottomBar'");
    // The same looked-up `view` is both stored in the field and given the listener.
    // `DebouncingOnClickListener` drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so quick double taps reach `onClick` once.
    View view = (View) finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onClick'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
    target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `rlEdit`, the four tab labels and `tvChoosedNum` are bound as fields only. They get no
    // listener, so tapping them does nothing here.
    target.rlEdit = finder.castView((View) finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'"), R.id.rl_edit, "field 'rlEdit'");
    target.tabHomeText = finder.castView((View) finder.findRequiredView(source, R.id.tab_home_text, "field 'tabHomeText'"), R.id.tab_home_text, "field 'tabHomeText'");
    target.tabCateText = finder.castView((View) finder.findRequiredView(source, R.id.tab_cate_text, "field 'tabCateText'"), R.id.tab_cate_text, "field 'tabCateText'");
    target.tabNewsText = finder.castView((View) finder.findRequiredView(source, R.id.tab_news_text, "field 'tabNewsText'"), R.id.tab_news_text, "field 'tabNewsText'");
    target.tabMyText = finder.castView((View) finder.findRequiredView(source, R.id.tab_my_text, "field 'tabMyText'"), R.id.tab_my_text, "field 'tabMyText'");
    target.tvChoosedNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_choosed_num, "field 'tvChoosedNum'"), R.id.tv_choosed_num, "field 'tvChoosedNum'");
    // All the tab containers route to the same `onSelectTab`, which tells them apart only by the
    // clicked view's id.
    view = (View) finder.findRequiredView(source, R.id.tab_my, "field 'llTabmy' and method 'onSelectTab'");
    target.llTabmy = finder.castView(view, R.id.tab_my, "field 'llTabmy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectTab(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_home, "field 'llTabhome' and method 'onSelectTab'");
    target.llTabhome = finder.castView(view, R.id.tab_home, "field 'llTabhome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectTab(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_campaign, "field 'llTabCampaign' and method 'onSelectTab'");
    target.llTabCampaign = finder.castView(view, R.id.tab_campaign, "field 'llTabCampaign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectTab(p0);
      }
    });
    // `tab_news` gets a listener but is not stored in any field, so the fragment can reach it only
    // through clicks.
    view = (View) finder.findRequiredView(source, R.id.tab_news, "method 'onSelectTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectTab(p0);
      }
    });
    // List order fixes the tab index used by the fragment: 0 home, 1 cate, 2 news, 3 my. The
    // fragment's drawable id arrays are read with the same index, so reordering here changes which
    // icon each tab shows.
    target.mTabImages = ButterKnife.Finder.listOf(
        (android.widget.ImageView) finder.findRequiredView(source, R.id.tab_home_image, "field 'mTabImages'"), 
        (android.widget.ImageView) finder.findRequiredView(source, R.id.tab_cate_image, "field 'mTabImages'"), 
        (android.widget.ImageView) finder.findRequiredView(source, R.id.tab_news_image, "field 'mTabImages'"), 
        (android.widget.ImageView) finder.findRequiredView(source, R.id.tab_my_image, "field 'mTabImages'"));
    // These are the same label views already stored in `tabHomeText` through `tabMyText`, looked
    // up a second time so they can be reached by index.
    target.mTabTexts = ButterKnife.Finder.listOf(
        (android.widget.TextView) finder.findRequiredView(source, R.id.tab_home_text, "field 'mTabTexts'"), 
        (android.widget.TextView) finder.findRequiredView(source, R.id.tab_cate_text, "field 'mTabTexts'"), 
        (android.widget.TextView) finder.findRequiredView(source, R.id.tab_news_text, "field 'mTabTexts'"), 
        (android.widget.TextView) finder.findRequiredView(source, R.id.tab_my_text, "field 'mTabTexts'"));
  }

  /**
   * Intended to run when the fragment's view is torn down. Afterwards any access to these fields
   * throws `NullPointerException` until `inject` runs again.
   */
  @Override public void reset(T target) {
    target.rlBottomBar = null;
    target.rlSelect = null;
    target.rlDelete = null;
    target.rlShare = null;
    target.rlEdit = null;
    target.tabHomeText = null;
    target.tabCateText = null;
    target.tabNewsText = null;
    target.tabMyText = null;
    target.tvChoosedNum = null;
    target.llTabmy = null;
    target.llTabhome = null;
    target.llTabCampaign = null;
    target.mTabImages = null;
    target.mTabTexts = null;
  }
}
