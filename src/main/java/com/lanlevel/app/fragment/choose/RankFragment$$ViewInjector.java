/*
 * Binds the rank screen's layout to RankFragment. inject looks up each view by resource id, casts
 * it to the type of the matching fragment field, and stores it there. It also wires three
 * debounced click handlers to the fragment's search and avatar methods. reset clears the same
 * fields. The fragment must therefore call inject after inflating and reset when its view is torn
 * down, as RankFragment does in onCreateView and onDestroyView.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

/**
 * The type is generic over T so it also serves subclasses of RankFragment. It writes the fields
 * directly, so every bound field must be visible from this package.
 */
public class RankFragment$$ViewInjector<T extends RankFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root view passed to ButterKnife.inject, and finder resolves ids against
   * it. Lookups run in the order written and stop at the first failure: fields bound before that
   * point stay set and later ones stay null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and its message uses the quoted
    // description. castView then casts to the field's declared type, so a layout whose
    // tv_recommend is not a TextView fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.tvRecommendMore = finder.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    view = finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'");
    target.gvRecommend = finder.castView(view, R.id.gv_recommend, "field 'gvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.tv_new_more, "field 'tvNewMore'");
    target.tvNewMore = finder.castView(view, R.id.tv_new_more, "field 'tvNewMore'");
    view = finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'");
    target.rvNew = finder.castView(view, R.id.rv_new, "field 'rvNew'");
    view = finder.findRequiredView(source, R.id.tv_main_recommend, "field 'tvMainRecommend'");
    target.tvMainRecommend = finder.castView(view, R.id.tv_main_recommend, "field 'tvMainRecommend'");
    view = finder.findRequiredView(source, R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'");
    target.tvMainRecommendMore = finder.castView(view, R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'");
    view = finder.findRequiredView(source, R.id.rv_main_recommend, "field 'rvMainRecommend'");
    target.rvMainRecommend = finder.castView(view, R.id.rv_main_recommend, "field 'rvMainRecommend'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'");
    target.tvHotMore = finder.castView(view, R.id.tv_hot_more, "field 'tvHotMore'");
    view = finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'");
    target.gvHot = finder.castView(view, R.id.gv_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_end_more, "field 'tvEndMore'");
    target.tvEndMore = finder.castView(view, R.id.tv_end_more, "field 'tvEndMore'");
    view = finder.findRequiredView(source, R.id.gv_end, "field 'gvEnd'");
    target.gvEnd = finder.castView(view, R.id.gv_end, "field 'gvEnd'");
    view = finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.rlRecommendMore = finder.castView(view, R.id.rl_recommend_more, "field 'rlRecommendMore'");
    view = finder.findRequiredView(source, R.id.rl_new_more, "field 'rlNewMore'");
    target.rlNewMore = finder.castView(view, R.id.rl_new_more, "field 'rlNewMore'");
    view = finder.findRequiredView(source, R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'");
    target.rlMainRecommendMore = finder.castView(view, R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'");
    view = finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'");
    target.rlHotMore = finder.castView(view, R.id.rl_hot_more, "field 'rlHotMore'");
    view = finder.findRequiredView(source, R.id.rl_end_more, "field 'rlEndMore'");
    target.rlEndMore = finder.castView(view, R.id.rl_end_more, "field 'rlEndMore'");
    // ptrl_sv must be a PullToRefreshLayout, because RankFragment.initPtr dereferences this field
    // right after injection.
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.ll_new, "field 'llNew'");
    target.llNew = finder.castView(view, R.id.ll_new, "field 'llNew'");
    view = finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'");
    target.llChangxiao = finder.castView(view, R.id.ll_changxiao, "field 'llChangxiao'");
    view = finder.findRequiredView(source, R.id.ll_main_recommend, "field 'llMainRecommend'");
    target.llMainRecommend = finder.castView(view, R.id.ll_main_recommend, "field 'llMainRecommend'");
    view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd'");
    target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
    // This view is both stored in a field and made clickable, which is why its description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'fmSearchFrame' and method 'clickSearch'");
    target.fmSearchFrame = finder.castView(view, R.id.findsearch_frame, "field 'fmSearchFrame'");
    // The debouncing listener ignores a second tap that arrives before its re-enable is posted
    // back to the main thread, so a quick double tap opens search only once. The anonymous class
    // captures target, which is why the parameter is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickSearch();
        }
      });
    // Same pattern as the search frame: the avatar is stored in a field and its taps are routed to
    // clickAvatar through a debounced listener.
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
    target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAvatar();
        }
      });
    // Tab bar views. RankFragment.initNavClick gives the four RelativeLayouts their own listeners,
    // and initData styles txtEnd and txtEndLine as the selected tab.
    view = finder.findRequiredView(source, R.id.nav_index, "field 'llIndex'");
    target.llIndex = finder.castView(view, R.id.nav_index, "field 'llIndex'");
    view = finder.findRequiredView(source, R.id.nav_index_txt, "field 'txtIndex'");
    target.txtIndex = finder.castView(view, R.id.nav_index_txt, "field 'txtIndex'");
    view = finder.findRequiredView(source, R.id.nav_girl, "field 'llGirl'");
    target.llGirl = finder.castView(view, R.id.nav_girl, "field 'llGirl'");
    // The girl tab's text view is stored in txtRank; the field name does not follow the id.
    view = finder.findRequiredView(source, R.id.nav_girl_txt, "field 'txtRank'");
    target.txtRank = finder.castView(view, R.id.nav_girl_txt, "field 'txtRank'");
    view = finder.findRequiredView(source, R.id.nav_girl_line, "field 'txtGirlLine'");
    target.txtGirlLine = finder.castView(view, R.id.nav_girl_line, "field 'txtGirlLine'");
    view = finder.findRequiredView(source, R.id.nav_boy, "field 'llBoy'");
    target.llBoy = finder.castView(view, R.id.nav_boy, "field 'llBoy'");
    view = finder.findRequiredView(source, R.id.nav_boy_txt, "field 'txtBoy'");
    target.txtBoy = finder.castView(view, R.id.nav_boy_txt, "field 'txtBoy'");
    view = finder.findRequiredView(source, R.id.nav_boy_line, "field 'txtBoyLine'");
    target.txtBoyLine = finder.castView(view, R.id.nav_boy_line, "field 'txtBoyLine'");
    view = finder.findRequiredView(source, R.id.nav_end, "field 'rlEnd'");
    target.rlEnd = finder.castView(view, R.id.nav_end, "field 'rlEnd'");
    view = finder.findRequiredView(source, R.id.nav_end_txt, "field 'txtEnd'");
    target.txtEnd = finder.castView(view, R.id.nav_end_txt, "field 'txtEnd'");
    view = finder.findRequiredView(source, R.id.nav_end_line, "field 'txtEndLine'");
    target.txtEndLine = finder.castView(view, R.id.nav_end_line, "field 'txtEndLine'");
    // findsearch_text has no field. It is looked up only to attach a second handler, so tapping
    // either the frame or this text calls clickSearch.
    view = finder.findRequiredView(source, R.id.findsearch_text, "method 'clickSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickSearch();
        }
      });
  }

  /**
   * Nulls every field that inject set. Click listeners are not removed but are discarded together
   * with the views. Any code that runs after this, such as a late network callback or an EventBus
   * event, must null-check the fields.
   */
  @Override public void reset(T target) {
    target.tvRecommend = null;
    target.tvRecommendMore = null;
    target.gvRecommend = null;
    target.tvNew = null;
    target.tvNewMore = null;
    target.rvNew = null;
    target.tvMainRecommend = null;
    target.tvMainRecommendMore = null;
    target.rvMainRecommend = null;
    target.tvHot = null;
    target.tvHotMore = null;
    target.gvHot = null;
    target.tvEnd = null;
    target.tvEndMore = null;
    target.gvEnd = null;
    target.rlRecommendMore = null;
    target.rlNewMore = null;
    target.rlMainRecommendMore = null;
    target.rlHotMore = null;
    target.rlEndMore = null;
    target.ptrlSv = null;
    target.llRecommend = null;
    target.llNew = null;
    target.llChangxiao = null;
    target.llMainRecommend = null;
    target.llEnd = null;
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
    target.rlEnd = null;
    target.txtEnd = null;
    target.txtEndLine = null;
  }
}
