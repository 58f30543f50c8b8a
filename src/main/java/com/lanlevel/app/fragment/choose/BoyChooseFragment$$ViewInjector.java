/*
 * Binds the views of BoyChooseFragment's layout to its fields through ButterKnife, and later
 * clears them again. inject looks each view up by id in the given source, casts it to the field's
 * declared type and stores it on the target. The search frame, the user avatar and the search text
 * also get click listeners that call clickSearch or clickAvatar on the target. reset nulls each
 * field that inject filled; ButterKnife.reset in the fragment's onDestroyView leads here.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

/**
 * The type bound T lets this injector write the fragment's package-private view fields directly.
 */
public class BoyChooseFragment$$ViewInjector<T extends com.lanlevel.app.fragment.choose.BoyChooseFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view that the fragment inflated. Each lookup is required, so a layout that
   * lacks one of these ids makes findRequiredView fail, and the error names the quoted field
   * description. castView likewise fails when the view found is not of the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.llRecommend = finder.castView(finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'"), R.id.ll_recommend, "field 'llRecommend'");
    target.rlRecommendMore = finder.castView(finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'"), R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.tvRecommend = finder.castView(finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'"), R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommendMore = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'"), R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.ivRecommendRight = finder.castView(finder.findRequiredView(source, R.id.iv_recommend_right, "field 'ivRecommendRight'"), R.id.iv_recommend_right, "field 'ivRecommendRight'");
    target.gvRecommend = finder.castView(finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'"), R.id.gv_recommend, "field 'gvRecommend'");
    target.llChangxiao = finder.castView(finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'"), R.id.ll_changxiao, "field 'llChangxiao'");
    target.rlHotMore = finder.castView(finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'"), R.id.rl_hot_more, "field 'rlHotMore'");
    target.tvHot = finder.castView(finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'"), R.id.tv_hot, "field 'tvHot'");
    target.tvHotMore = finder.castView(finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'"), R.id.tv_hot_more, "field 'tvHotMore'");
    target.ivHotRight = finder.castView(finder.findRequiredView(source, R.id.iv_hot_right, "field 'ivHotRight'"), R.id.iv_hot_right, "field 'ivHotRight'");
    target.gvHot = finder.castView(finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'"), R.id.gv_hot, "field 'gvHot'");
    target.llMain = finder.castView(finder.findRequiredView(source, R.id.ll_main, "field 'llMain'"), R.id.ll_main, "field 'llMain'");
    target.rlMainMore = finder.castView(finder.findRequiredView(source, R.id.rl_main_more, "field 'rlMainMore'"), R.id.rl_main_more, "field 'rlMainMore'");
    target.tvMain = finder.castView(finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'"), R.id.tv_main, "field 'tvMain'");
    target.tvMainMore = finder.castView(finder.findRequiredView(source, R.id.tv_main_more, "field 'tvMainMore'"), R.id.tv_main_more, "field 'tvMainMore'");
    target.ivMainRight = finder.castView(finder.findRequiredView(source, R.id.iv_main_right, "field 'ivMainRight'"), R.id.iv_main_right, "field 'ivMainRight'");
    target.gvMain = finder.castView(finder.findRequiredView(source, R.id.gv_main, "field 'gvMain'"), R.id.gv_main, "field 'gvMain'");
    target.gvGirlChannel = finder.castView(finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'"), R.id.gv_girl_channel, "field 'gvGirlChannel'");
    target.ptrlSv = finder.castView(finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    // view is reused for each binding that needs both the field and a listener, so the view is
    // found only once per id.
    View view;
    // This one lookup serves both the fmSearchFrame field and the clickSearch listener, and the
    // description mentions both so that a failure names either use.
    view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'fmSearchFrame' and method 'clickSearch'");
    target.fmSearchFrame = finder.castView(view, R.id.findsearch_frame, "field 'fmSearchFrame'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap opens the search screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.clickSearch();
        }
      });
    // The avatar works like the search frame: it is bound to a field and its click opens the user
    // screen through clickAvatar.
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
    target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.clickAvatar();
        }
      });
    // Each nav tab container and its label or underline image are bound here; the fragment's
    // initNavClick and initData rely on these fields being non-null.
    target.llIndex = finder.castView(finder.findRequiredView(source, R.id.nav_index, "field 'llIndex'"), R.id.nav_index, "field 'llIndex'");
    target.txtIndex = finder.castView(finder.findRequiredView(source, R.id.nav_index_txt, "field 'txtIndex'"), R.id.nav_index_txt, "field 'txtIndex'");
    target.llGirl = finder.castView(finder.findRequiredView(source, R.id.nav_girl, "field 'llGirl'"), R.id.nav_girl, "field 'llGirl'");
    target.txtRank = finder.castView(finder.findRequiredView(source, R.id.nav_girl_txt, "field 'txtRank'"), R.id.nav_girl_txt, "field 'txtRank'");
    target.txtGirlLine = finder.castView(finder.findRequiredView(source, R.id.nav_girl_line, "field 'txtGirlLine'"), R.id.nav_girl_line, "field 'txtGirlLine'");
    target.llBoy = finder.castView(finder.findRequiredView(source, R.id.nav_boy, "field 'llBoy'"), R.id.nav_boy, "field 'llBoy'");
    target.txtBoy = finder.castView(finder.findRequiredView(source, R.id.nav_boy_txt, "field 'txtBoy'"), R.id.nav_boy_txt, "field 'txtBoy'");
    target.txtBoyLine = finder.castView(finder.findRequiredView(source, R.id.nav_boy_line, "field 'txtBoyLine'"), R.id.nav_boy_line, "field 'txtBoyLine'");
    target.llEnd = finder.castView(finder.findRequiredView(source, R.id.nav_end, "field 'llEnd'"), R.id.nav_end, "field 'llEnd'");
    target.txtEnd = finder.castView(finder.findRequiredView(source, R.id.nav_end_txt, "field 'txtEnd'"), R.id.nav_end_txt, "field 'txtEnd'");
    // This lookup has no castView because the field is declared as a plain View.
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // The search text gets only a listener and no field, so taps on the text and on the frame both
    // reach clickSearch.
    view = finder.findRequiredView(source, R.id.findsearch_text, "method 'clickSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.clickSearch();
        }
      });
  }

  /**
   * Only fields are nulled. The listeners set in inject stay on their views, and those views are
   * released along with the fragment's view hierarchy.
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
    target.txtRank = null;
    target.txtGirlLine = null;
    target.llBoy = null;
    target.txtBoy = null;
    target.txtBoyLine = null;
    target.llEnd = null;
    target.txtEnd = null;
    target.viewBottom = null;
  }
}
