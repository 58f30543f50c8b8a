/*
 * ButterKnife injector that binds the views of the girl channel screen's layout into a
 * GirlChooseFragment and wires its click handlers. inject runs once per inflated view hierarchy:
 * for each id it looks up the required view, casts it to the field's declared type and stores it
 * on the target. reset undoes that by nulling the same fields. The fragment calls inject right
 * after inflating its layout and reset when its view is destroyed, so between the two calls every
 * bound field refers to the current hierarchy.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

/**
 * The type bound T lets one injector serve GirlChooseFragment and any subclass, since it only
 * touches fields declared there.
 */
public class GirlChooseFragment$$ViewInjector<T extends com.lanlevel.app.fragment.choose.GirlChooseFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root View the fragment passes in; finder knows how to search it.
   * Lookups run in declaration order, and the first missing id stops injection with an exception,
   * leaving later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails loudly when the id is absent from the layout; the quoted text names
    // the field in that error message, and castView reuses it if the view's class does not match
    // the field type.
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.rlRecommendMore = finder.castView(view, R.id.rl_recommend_more, "field 'rlRecommendMore'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.tvRecommendMore = finder.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    view = finder.findRequiredView(source, R.id.iv_recommend_right, "field 'ivRecommendRight'");
    target.ivRecommendRight = finder.castView(view, R.id.iv_recommend_right, "field 'ivRecommendRight'");
    view = finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'");
    target.gvRecommend = finder.castView(view, R.id.gv_recommend, "field 'gvRecommend'");
    view = finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'");
    target.llChangxiao = finder.castView(view, R.id.ll_changxiao, "field 'llChangxiao'");
    view = finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'");
    target.rlHotMore = finder.castView(view, R.id.rl_hot_more, "field 'rlHotMore'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'");
    target.tvHotMore = finder.castView(view, R.id.tv_hot_more, "field 'tvHotMore'");
    view = finder.findRequiredView(source, R.id.iv_hot_right, "field 'ivHotRight'");
    target.ivHotRight = finder.castView(view, R.id.iv_hot_right, "field 'ivHotRight'");
    view = finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'");
    target.gvHot = finder.castView(view, R.id.gv_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.rl_main_more, "field 'rlMainMore'");
    target.rlMainMore = finder.castView(view, R.id.rl_main_more, "field 'rlMainMore'");
    view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
    target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
    view = finder.findRequiredView(source, R.id.tv_main_more, "field 'tvMainMore'");
    target.tvMainMore = finder.castView(view, R.id.tv_main_more, "field 'tvMainMore'");
    view = finder.findRequiredView(source, R.id.iv_main_right, "field 'ivMainRight'");
    target.ivMainRight = finder.castView(view, R.id.iv_main_right, "field 'ivMainRight'");
    view = finder.findRequiredView(source, R.id.gv_main, "field 'gvMain'");
    target.gvMain = finder.castView(view, R.id.gv_main, "field 'gvMain'");
    view = finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    target.gvGirlChannel = finder.castView(view, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    // This view backs both a field and a click handler, so the description string names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'fmSearchFrame' and method 'clickSearch'");
    target.fmSearchFrame = finder.castView(view, R.id.findsearch_frame, "field 'fmSearchFrame'");
    // DebouncingOnClickListener drops a second click arriving before the first has finished being
    // handled, so a quick double tap opens the search screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSearch();
      }
    });
    // Same field-plus-method binding as the search frame: the avatar is stored and its clicks
    // route to clickAvatar.
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
    target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAvatar();
      }
    });
    // The four nav ids bind the top tab bar; the fragment attaches its own click listeners to
    // these in initNavClick rather than through annotations.
    view = finder.findRequiredView(source, R.id.nav_index, "field 'llIndex'");
    target.llIndex = finder.castView(view, R.id.nav_index, "field 'llIndex'");
    view = finder.findRequiredView(source, R.id.nav_index_txt, "field 'txtIndex'");
    target.txtIndex = finder.castView(view, R.id.nav_index_txt, "field 'txtIndex'");
    view = finder.findRequiredView(source, R.id.nav_girl, "field 'llGirl'");
    target.llGirl = finder.castView(view, R.id.nav_girl, "field 'llGirl'");
    view = finder.findRequiredView(source, R.id.nav_girl_txt, "field 'txtGirl'");
    target.txtGirl = finder.castView(view, R.id.nav_girl_txt, "field 'txtGirl'");
    view = finder.findRequiredView(source, R.id.nav_girl_line, "field 'txtGirlLine'");
    target.txtGirlLine = finder.castView(view, R.id.nav_girl_line, "field 'txtGirlLine'");
    view = finder.findRequiredView(source, R.id.nav_boy, "field 'llBoy'");
    target.llBoy = finder.castView(view, R.id.nav_boy, "field 'llBoy'");
    view = finder.findRequiredView(source, R.id.nav_boy_txt, "field 'txtBoy'");
    target.txtBoy = finder.castView(view, R.id.nav_boy_txt, "field 'txtBoy'");
    view = finder.findRequiredView(source, R.id.nav_boy_line, "field 'txtBoyLine'");
    target.txtBoyLine = finder.castView(view, R.id.nav_boy_line, "field 'txtBoyLine'");
    view = finder.findRequiredView(source, R.id.nav_end, "field 'llEnd'");
    target.llEnd = finder.castView(view, R.id.nav_end, "field 'llEnd'");
    view = finder.findRequiredView(source, R.id.nav_end_txt, "field 'txtEnd'");
    target.txtEnd = finder.castView(view, R.id.nav_end_txt, "field 'txtEnd'");
    // viewBottom is declared as a plain View, so the found view is assigned directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    // The search text has no field, only a click binding, so tapping either the text or its
    // surrounding frame reaches the same clickSearch.
    view = finder.findRequiredView(source, R.id.findsearch_text, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSearch();
      }
    });
  }

  /**
   * Nulls every field set by inject so the fragment holds no references to a destroyed view
   * hierarchy; listeners already attached to those views are not removed here.
   */
  @Override public void reset(T target) {
    target.llRecommend = null;
    target.rlRecommendMore = null;
    target.tvRecommend = null;
    target.tvRecommendMore = null;
    target.ivRecommendRight = null;
    target.gvRecommend = null;
    target.llChangxiao = null;
    target.rlHotMore = null;
    target.tvHot = null;
    target.tvHotMore = null;
    target.ivHotRight = null;
    target.gvHot = null;
    target.llMain = null;
    target.rlMainMore = null;
    target.tvMain = null;
    target.tvMainMore = null;
    target.ivMainRight = null;
    target.gvMain = null;
    target.gvGirlChannel = null;
    target.ptrlSv = null;
    target.fmSearchFrame = null;
    target.userAvatar = null;
    target.llIndex = null;
    target.txtIndex = null;
    target.llGirl = null;
    target.txtGirl = null;
    target.txtGirlLine = null;
    target.llBoy = null;
    target.txtBoy = null;
    target.txtBoyLine = null;
    target.llEnd = null;
    target.txtEnd = null;
    target.viewBottom = null;
  }
}
