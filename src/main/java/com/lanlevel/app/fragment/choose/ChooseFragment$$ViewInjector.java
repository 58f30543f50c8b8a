/*
 * Wires ChooseFragment's view fields to the views of its inflated layout, attaches click handlers,
 * and later clears those fields. inject looks up each id under the given source, casts the view to
 * the field's declared type and stores it straight into the target's field. Those fields must
 * therefore stay non-private and keep the types used here. Three views also get debounced click
 * listeners that call the fragment's clickSearch or clickAvatar. reset nulls every field that
 * inject set.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

/**
 * ButterKnife finds this class by the target class name plus the $$ViewInjector suffix. The type
 * bound lets one injector serve ChooseFragment and any subclass of it.
 */
public class ChooseFragment$$ViewInjector<T extends com.lanlevel.app.fragment.choose.ChooseFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs once per ButterKnife.inject call, where source is the root passed in, here the inflated
   * layout. Every lookup is required: findRequiredView throws when the id is absent, and castView
   * throws when the view is not of the field type, with the quoted description in the message.
   * Fields are assigned in order, so a failure part way leaves the fields above it set and the
   * ones below it untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view only for entries that also get a click listener, so the same view
    // object can be both stored in a field and wired.
    View view;
    // Outer scroll container; the fragment later scrolls it and posts cached-page rendering onto
    // it.
    target.myScroll = (android.widget.ScrollView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    // Banner pager held inside rl_ad. The field name differs from its id main_adlist_1, so this
    // pair must keep matching the layout as written.
    target.abSlidingPlayView = (com.lanlevel.app.view.abview.AbSlidingPlayView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.main_adlist_1, "field 'abSlidingPlayView'"), R.id.main_adlist_1, "field 'abSlidingPlayView'");
    target.rlAd = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'"), R.id.rl_ad, "field 'rlAd'");
    // Each content section binds a container, a 'more' row, a title, a 'more' label, an arrow
    // image and a grid. The same six-part pattern repeats for the main, new, hot and like sections
    // below.
    target.llRecommend = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'"), R.id.ll_recommend, "field 'llRecommend'");
    target.rlRecommendMore = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'"), R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.tvRecommend = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'"), R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommendMore = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'"), R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.ivRecommendRight = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_recommend_right, "field 'ivRecommendRight'"), R.id.iv_recommend_right, "field 'ivRecommendRight'");
    // MyGridView is a custom grid type; the cast fails if the layout declares a different class at
    // this id.
    target.gvRecommend = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'"), R.id.gv_recommend, "field 'gvRecommend'");
    target.llMainRecommend = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_main_recommend, "field 'llMainRecommend'"), R.id.ll_main_recommend, "field 'llMainRecommend'");
    target.rlMainRecommendMore = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'"), R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'");
    target.tvMainRecommend = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_main_recommend, "field 'tvMainRecommend'"), R.id.tv_main_recommend, "field 'tvMainRecommend'");
    target.tvMainRecommendMore = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'"), R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'");
    target.ivMainRecommendRight = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'"), R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'");
    target.gvMainRecommend = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_main_recommend, "field 'gvMainRecommend'"), R.id.gv_main_recommend, "field 'gvMainRecommend'");
    target.llNew = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_new, "field 'llNew'"), R.id.ll_new, "field 'llNew'");
    target.rlNewMore = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_new_more, "field 'rlNewMore'"), R.id.rl_new_more, "field 'rlNewMore'");
    target.tvNew = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'"), R.id.tv_new, "field 'tvNew'");
    target.tvNewMore = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_new_more, "field 'tvNewMore'"), R.id.tv_new_more, "field 'tvNewMore'");
    target.ivNewRight = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_new_right, "field 'ivNewRight'"), R.id.iv_new_right, "field 'ivNewRight'");
    target.gvNew = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_new, "field 'gvNew'"), R.id.gv_new, "field 'gvNew'");
    // The hot section's container is bound from ll_changxiao while its other parts use hot ids;
    // both names must match their layout ids exactly.
    target.llChangxiao = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'"), R.id.ll_changxiao, "field 'llChangxiao'");
    target.rlHotMore = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'"), R.id.rl_hot_more, "field 'rlHotMore'");
    target.tvHot = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'"), R.id.tv_hot, "field 'tvHot'");
    target.tvHotMore = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'"), R.id.tv_hot_more, "field 'tvHotMore'");
    target.ivHotRight = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_hot_right, "field 'ivHotRight'"), R.id.iv_hot_right, "field 'ivHotRight'");
    target.gvHot = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'"), R.id.gv_hot, "field 'gvHot'");
    // The field is declared as plain View, so no cast step is needed; findRequiredView still
    // throws if the id is missing.
    target.viewBottom = (android.view.View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.llLike = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_like, "field 'llLike'"), R.id.ll_like, "field 'llLike'");
    target.rlLikeMore = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_like_more, "field 'rlLikeMore'"), R.id.rl_like_more, "field 'rlLikeMore'");
    target.tvLike = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'"), R.id.tv_like, "field 'tvLike'");
    target.tvLikeMore = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_like_more, "field 'tvLikeMore'"), R.id.tv_like_more, "field 'tvLikeMore'");
    target.ivLikeRight = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_like_right, "field 'ivLikeRight'"), R.id.iv_like_right, "field 'ivLikeRight'");
    target.gvLike = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_like, "field 'gvLike'"), R.id.gv_like, "field 'gvLike'");
    // Each of the three channel blocks binds only a container and a grid, with no title or 'more'
    // row.
    target.ll_channel1 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_channel1, "field 'll_channel1'"), R.id.ll_channel1, "field 'll_channel1'");
    target.gvChannel1 = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_channel1, "field 'gvChannel1'"), R.id.gv_channel1, "field 'gvChannel1'");
    target.ll_channel2 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_channel2, "field 'll_channel2'"), R.id.ll_channel2, "field 'll_channel2'");
    target.gvChannel2 = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_channel2, "field 'gvChannel2'"), R.id.gv_channel2, "field 'gvChannel2'");
    target.ll_channel3 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_channel3, "field 'll_channel3'"), R.id.ll_channel3, "field 'll_channel3'");
    target.gvChannel3 = (com.lanlevel.app.view.MyGridView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.gv_channel3, "field 'gvChannel3'"), R.id.gv_channel3, "field 'gvChannel3'");
    // Pull-to-refresh wrapper; the fragment sets its listener after injection.
    target.ptrlSv = (com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    // Field names adLeft and adRight do not follow their rv_ad ids; the quoted string in each call
    // names the field, not the id.
    target.adLeft = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rv_ad_left, "field 'adLeft'"), R.id.rv_ad_left, "field 'adLeft'");
    target.adRight = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rv_ad_right, "field 'adRight'"), R.id.rv_ad_right, "field 'adRight'");
    // Four navigation tabs follow, each a RelativeLayout with its text view. Only the first tab
    // also has an underline image.
    target.llIndex = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_index, "field 'llIndex'"), R.id.nav_index, "field 'llIndex'");
    target.txtIndex = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_index_txt, "field 'txtIndex'"), R.id.nav_index_txt, "field 'txtIndex'");
    target.txtIndexLine = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_index_line, "field 'txtIndexLine'"), R.id.nav_index_line, "field 'txtIndexLine'");
    target.llGirl = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_girl, "field 'llGirl'"), R.id.nav_girl, "field 'llGirl'");
    target.txtGirl = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_girl_txt, "field 'txtGirl'"), R.id.nav_girl_txt, "field 'txtGirl'");
    target.llBoy = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_boy, "field 'llBoy'"), R.id.nav_boy, "field 'llBoy'");
    target.txtBoy = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_boy_txt, "field 'txtBoy'"), R.id.nav_boy_txt, "field 'txtBoy'");
    target.llEnd = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_end, "field 'llEnd'"), R.id.nav_end, "field 'llEnd'");
    target.txtEnd = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.nav_end_txt, "field 'txtEnd'"), R.id.nav_end_txt, "field 'txtEnd'");
    // The description names both the field and the method, so an error for a missing view reports
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'fmSearchFrame' and method 'clickSearch'");
    target.fmSearchFrame = (android.widget.FrameLayout) finder.castView(view, R.id.findsearch_frame, "field 'fmSearchFrame'");
    // The listener calls the fragment method through the captured final target.
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, so rapid taps open the screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
    // The avatar is both a stored field and a click target, wired the same way as the search
    // frame.
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
    target.userAvatar = (com.lanlevel.app.view.roundedimageview.RoundedImageView) finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAvatar();
        }
      });
    // Badge image in the header; the fragment shows or hides it from stored user state and from
    // DotEvent.
    target.ivHotDot = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'"), R.id.iv_hot_dot, "field 'ivHotDot'");
    // The search text gets a listener but no field, so reset has nothing to clear for it. Tapping
    // it or the search frame calls the same clickSearch.
    view = finder.findRequiredView(source, R.id.findsearch_text, "method 'clickSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
  }

  /**
   * Called through ButterKnife.reset. It sets every field assigned in inject back to null, so
   * fragment code running after that must null-check them. Views and the click listeners attached
   * to them are not touched here.
   */
  @Override public void reset(T target) {
    target.myScroll = null;
    target.abSlidingPlayView = null;
    target.rlAd = null;
    target.llRecommend = null;
    target.rlRecommendMore = null;
    target.tvRecommend = null;
    target.tvRecommendMore = null;
    target.ivRecommendRight = null;
    target.gvRecommend = null;
    target.llMainRecommend = null;
    target.rlMainRecommendMore = null;
    target.tvMainRecommend = null;
    target.tvMainRecommendMore = null;
    target.ivMainRecommendRight = null;
    target.gvMainRecommend = null;
    target.llNew = null;
    target.rlNewMore = null;
    target.tvNew = null;
    target.tvNewMore = null;
    target.ivNewRight = null;
    target.gvNew = null;
    target.llChangxiao = null;
    target.rlHotMore = null;
    target.tvHot = null;
    target.tvHotMore = null;
    target.ivHotRight = null;
    target.gvHot = null;
    target.viewBottom = null;
    target.llLike = null;
    target.rlLikeMore = null;
    target.tvLike = null;
    target.tvLikeMore = null;
    target.ivLikeRight = null;
    target.gvLike = null;
    target.ll_channel1 = null;
    target.gvChannel1 = null;
    target.ll_channel2 = null;
    target.gvChannel2 = null;
    target.ll_channel3 = null;
    target.gvChannel3 = null;
    target.ptrlSv = null;
    target.adLeft = null;
    target.adRight = null;
    target.llIndex = null;
    target.txtIndex = null;
    target.txtIndexLine = null;
    target.llGirl = null;
    target.txtGirl = null;
    target.llBoy = null;
    target.txtBoy = null;
    target.llEnd = null;
    target.txtEnd = null;
    target.fmSearchFrame = null;
    target.userAvatar = null;
    target.ivHotDot = null;
  }
}
