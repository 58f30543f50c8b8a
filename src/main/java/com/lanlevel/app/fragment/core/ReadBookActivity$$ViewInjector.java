/*
 * Binds the reading screen's views to fields of a ReadBookActivity and routes their clicks to its
 * handler methods. inject runs top to bottom: each view is looked up by resource id in the source,
 * cast to its field's type and stored on the target, and views with a handler also get a debounced
 * click listener that calls that method on the target. The single local view is reused across
 * consecutive lookup, cast and listener steps. reset later nulls each stored field, so the
 * activity's view fields are only usable between inject and reset.
 */
package com.lanlevel.app.fragment.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.IconTextView;

import my.goodnovel.app.R;

/**
 * Generic over T so the same injector also serves subclasses of ReadBookActivity; the target's
 * fields and handler methods must be visible to this package-level class, which is why it sits in
 * the activity's own package.
 */
public class ReadBookActivity$$ViewInjector<T extends ReadBookActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes inject throw
     * and stops at that point, leaving earlier fields set and later ones unset; target is final
     * because each anonymous listener captures it and calls back into the activity when clicked.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description only feeds the error message: findRequiredView reports it when
        // the id is absent, and castView reports it when the found view is not the declared type,
        // such as a plain TextView under backbtn instead of an IconTextView.
        target.back = (IconTextView) finder.castView((View) finder.findRequiredView(source, R.id.backbtn, "field 'back'"), R.id.backbtn, "field 'back'");
        target.flReadWidget = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flReadWidget, "field 'flReadWidget'"), R.id.flReadWidget, "field 'flReadWidget'");
        target.dlRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dl_root, "field 'dlRoot'"), R.id.dl_root, "field 'dlRoot'");
        target.mLlBookReadTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBookReadTop, "field 'mLlBookReadTop'"), R.id.llBookReadTop, "field 'mLlBookReadTop'");
        target.mTvBookReadTocTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'"), R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'");
        // For views that carry a handler, the view is fetched once into the local, and the
        // description names both the field and the method so a failure message points at both
        // bindings.
        View view = (View) finder.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onClickChangeMode'");
        target.mTvBookReadMode = (TextView) finder.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'");
        // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main
        // thread has run, so a fast double tap on this or any other listener here calls at most
        // one handler per frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickChangeMode();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'setting'");
        target.mTvBookReadSettings = (TextView) finder.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setting();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvBookComment, "field 'mTvBookReadComment' and method 'comment'");
        target.mTvBookReadComment = (TextView) finder.castView(view, R.id.tvBookComment, "field 'mTvBookReadComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.comment();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onClickToc'");
        target.mTvBookReadToc = (TextView) finder.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickToc();
            }
        });
        // The bottom bar is bound as a FrameLayout although its name suggests a LinearLayout; the
        // cast follows the field's declared type, so changing the layout's root element for this
        // id requires changing the field type too.
        target.mLlBookReadBottom = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'"), R.id.llBookReadBottom, "field 'mLlBookReadBottom'");
        target.mRlBookReadRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'"), R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
        // Plain fields without a handler need no local, so lookup and cast are chained in a single
        // statement.
        target.rlReadAaSet = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlReadAaSet, "field 'rlReadAaSet'"), R.id.rlReadAaSet, "field 'rlReadAaSet'");
        target.tvFontsizeMinus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'"), R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'");
        target.seekbarFontSize = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbarFontSize, "field 'seekbarFontSize'"), R.id.seekbarFontSize, "field 'seekbarFontSize'");
        target.tvFontsizePlus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFontsizePlus, "field 'tvFontsizePlus'"), R.id.tvFontsizePlus, "field 'tvFontsizePlus'");
        // The font-size rows carry two sets of controls: tvFontsizeMinus and tvFontsizePlus above
        // are bound without listeners, while tvPlusFont, tvReduceFont and tvDefaultFont here route
        // to fontsizePlus, fontsizeMinus and fontsizeDefault.
        view = (View) finder.findRequiredView(source, R.id.tv_plus_font, "field 'tvPlusFont' and method 'fontsizePlus'");
        target.tvPlusFont = (TextView) finder.castView(view, R.id.tv_plus_font, "field 'tvPlusFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.fontsizePlus();
            }
        });
        target.tvFontSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_font_size, "field 'tvFontSize'"), R.id.tv_font_size, "field 'tvFontSize'");
        view = (View) finder.findRequiredView(source, R.id.tv_reduce_font, "field 'tvReduceFont' and method 'fontsizeMinus'");
        target.tvReduceFont = (TextView) finder.castView(view, R.id.tv_reduce_font, "field 'tvReduceFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.fontsizeMinus();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_default_size, "field 'tvDefaultFont' and method 'fontsizeDefault'");
        target.tvDefaultFont = (TextView) finder.castView(view, R.id.tv_default_size, "field 'tvDefaultFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.fontsizeDefault();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_flip_parallel, "field 'tvFlipParallel' and method 'flipParallel'");
        target.tvFlipParallel = (TextView) finder.castView(view, R.id.tv_flip_parallel, "field 'tvFlipParallel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.flipParallel();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_flip_none, "field 'tvFlipNone' and method 'flipNone'");
        target.tvFlipNone = (TextView) finder.castView(view, R.id.tv_flip_none, "field 'tvFlipNone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.flipNone();
            }
        });
        // tvDefaultBg is cast to ImageView despite its tv prefix, so the layout must place an
        // ImageView under tv_default_bg or castView throws.
        view = (View) finder.findRequiredView(source, R.id.tv_default_bg, "field 'tvDefaultBg' and method 'setDefaultBg'");
        target.tvDefaultBg = (ImageView) finder.castView(view, R.id.tv_default_bg, "field 'tvDefaultBg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setDefaultBg();
            }
        });
        // The theme grid gets no listener here; any item selection for gvTheme has to be wired
        // elsewhere in the activity.
        target.gvTheme = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gvTheme, "field 'gvTheme'"), R.id.gvTheme, "field 'gvTheme'");
        view = (View) finder.findRequiredView(source, R.id.iv_add_mark, "field 'ivAddMark' and method 'addBookMark'");
        target.ivAddMark = (ImageView) finder.castView(view, R.id.iv_add_mark, "field 'ivAddMark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.addBookMark();
            }
        });
        // Two views share showMenu: the icon here and the whole ll_menu container below, so a tap
        // on either the icon or its surrounding row opens the same menu.
        view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'showMenu'");
        target.ivMenu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showMenu();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu' and method 'showMenu'");
        target.llMenu = (LinearLayout) finder.castView(view, R.id.ll_menu, "field 'llMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showMenu();
            }
        });
        // The lightness and font-size seek bars are bound without listeners, so their progress
        // changes are handled by whatever the activity attaches itself.
        target.seekbarLightness = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbarLightness, "field 'seekbarLightness'"), R.id.seekbarLightness, "field 'seekbarLightness'");
        target.rlBrightness = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_brightness, "field 'rlBrightness'"), R.id.rl_brightness, "field 'rlBrightness'");
        target.rlFont = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_font, "field 'rlFont'"), R.id.rl_font, "field 'rlFont'");
        target.rlGvTheme = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_gv_theme, "field 'rlGvTheme'"), R.id.rl_gv_theme, "field 'rlGvTheme'");
        target.rlPageSetting = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_page_setting, "field 'rlPageSetting'"), R.id.rl_page_setting, "field 'rlPageSetting'");
        // viewBottomBar is typed as plain View, so no castView step is needed and any view type
        // under view_bottom_bar is accepted.
        target.viewBottomBar = (View) finder.findRequiredView(source, R.id.view_bottom_bar, "field 'viewBottomBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_system_brightness, "field 'tvSystemBrightness' and method 'setSystemBrightNess'");
        target.tvSystemBrightness = (TextView) finder.castView(view, R.id.tv_system_brightness, "field 'tvSystemBrightness'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setSystemBrightNess();
            }
        });
        // The handler name is onClick with no parameter, so it is a plain method on the activity
        // rather than an override of View.OnClickListener.onClick(View).
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
        // autoBuy is both a TextView field and, below, the name of a method bound to menu_top_buy;
        // the field is only the label while clicks go to the containing menu_top_buy row.
        target.autoBuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.auto_buy, "field 'autoBuy'"), R.id.auto_buy, "field 'autoBuy'");
        target.menuTopNav = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.menu_top_nav, "field 'menuTopNav'"), R.id.menu_top_nav, "field 'menuTopNav'");
        target.menuTopTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.menu_top_title, "field 'menuTopTitle'"), R.id.menu_top_title, "field 'menuTopTitle'");
        view = (View) finder.findRequiredView(source, R.id.menu_top_detail, "field 'menuTopDetail' and method 'bookDetail'");
        target.menuTopDetail = (LinearLayout) finder.castView(view, R.id.menu_top_detail, "field 'menuTopDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.bookDetail();
            }
        });
        target.menuTopBookName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_top_book_name, "field 'menuTopBookName'"), R.id.menu_top_book_name, "field 'menuTopBookName'");
        view = (View) finder.findRequiredView(source, R.id.menu_top_buy, "field 'menuTopBuy' and method 'autoBuy'");
        target.menuTopBuy = (LinearLayout) finder.castView(view, R.id.menu_top_buy, "field 'menuTopBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.autoBuy();
            }
        });
        // The two switch images are bound without listeners; which of them is shown is left to the
        // activity, likely alongside the auto-buy state toggled by menuTopBuy.
        target.ivSwitchClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_switch_close, "field 'ivSwitchClose'"), R.id.iv_switch_close, "field 'ivSwitchClose'");
        target.ivSwitchOpen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_switch_open, "field 'ivSwitchOpen'"), R.id.iv_switch_open, "field 'ivSwitchOpen'");
        view = (View) finder.findRequiredView(source, R.id.menu_top_share, "field 'menuTopShare' and method 'menuShare'");
        target.menuTopShare = (LinearLayout) finder.castView(view, R.id.menu_top_share, "field 'menuTopShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.menuShare();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.menu_top_error, "field 'menuTopError' and method 'menuError'");
        target.menuTopError = (LinearLayout) finder.castView(view, R.id.menu_top_error, "field 'menuTopError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.menuError();
            }
        });
        // Previous-page navigation is bound three times, to the icon, the text and their
        // container, each calling onPreClick, so a tap anywhere in that group moves back once and
        // debouncing stops a nested tap from firing twice.
        view = (View) finder.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onPreClick'");
        target.ivPre = (ImageView) finder.castView(view, R.id.iv_pre, "field 'ivPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onPreClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.prev_page, "field 'prevPage' and method 'onPreClick'");
        target.prevPage = (TextView) finder.castView(view, R.id.prev_page, "field 'prevPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onPreClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_pre, "field 'llPre' and method 'onPreClick'");
        target.llPre = (LinearLayout) finder.castView(view, R.id.ll_pre, "field 'llPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onPreClick();
            }
        });
        // Next-page navigation mirrors the previous-page group: ivNext, nextPage and llNext each
        // call onNextClick.
        view = (View) finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onNextClick'");
        target.ivNext = (ImageView) finder.castView(view, R.id.iv_next, "field 'ivNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onNextClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.next_page, "field 'nextPage' and method 'onNextClick'");
        target.nextPage = (TextView) finder.castView(view, R.id.next_page, "field 'nextPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onNextClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onNextClick'");
        target.llNext = (LinearLayout) finder.castView(view, R.id.ll_next, "field 'llNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onNextClick();
            }
        });
        // The page seek bar receives only a click listener here; progress changes while dragging
        // do not reach onSeekbarClick through this binding.
        view = (View) finder.findRequiredView(source, R.id.page_seekBar, "field 'pageSeekBar' and method 'onSeekbarClick'");
        target.pageSeekBar = (SeekBar) finder.castView(view, R.id.page_seekBar, "field 'pageSeekBar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onSeekbarClick();
            }
        });
        // The theme set container and the full theme grid are bound without listeners, matching
        // gvTheme above.
        target.llThemeSet = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llThemeSet, "field 'llThemeSet'"), R.id.llThemeSet, "field 'llThemeSet'");
        target.rlAllTheme = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_alltheme, "field 'rlAllTheme'"), R.id.rl_alltheme, "field 'rlAllTheme'");
        target.gvAllTheme = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_allTheme, "field 'gvAllTheme'"), R.id.gv_allTheme, "field 'gvAllTheme'");
        // menu_top_book_detail is bound for its click only, with no field, so it is not stored on
        // the target and reset has nothing to clear for it; it shares bookDetail with
        // menuTopDetail.
        view = (View) finder.findRequiredView(source, R.id.menu_top_book_detail, "method 'bookDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.bookDetail();
            }
        });
    }

    /**
     * Nulls each field that inject assigned so the activity no longer holds these views, typically
     * once its views are torn down; listeners already set on the views are left in place, and
     * menu_top_book_detail has no field to clear.
     */
    @Override public void reset(T target) {
        target.back = null;
        target.flReadWidget = null;
        target.dlRoot = null;
        target.mLlBookReadTop = null;
        target.mTvBookReadTocTitle = null;
        target.mTvBookReadMode = null;
        target.mTvBookReadSettings = null;
        target.mTvBookReadComment = null;
        target.mTvBookReadToc = null;
        target.mLlBookReadBottom = null;
        target.mRlBookReadRoot = null;
        target.rlReadAaSet = null;
        target.tvFontsizeMinus = null;
        target.seekbarFontSize = null;
        target.tvFontsizePlus = null;
        target.tvPlusFont = null;
        target.tvFontSize = null;
        target.tvReduceFont = null;
        target.tvDefaultFont = null;
        target.tvFlipParallel = null;
        target.tvFlipNone = null;
        target.tvDefaultBg = null;
        target.gvTheme = null;
        target.ivAddMark = null;
        target.ivMenu = null;
        target.llMenu = null;
        target.seekbarLightness = null;
        target.rlBrightness = null;
        target.rlFont = null;
        target.rlGvTheme = null;
        target.rlPageSetting = null;
        target.viewBottomBar = null;
        target.tvSystemBrightness = null;
        target.ivBack = null;
        target.autoBuy = null;
        target.menuTopNav = null;
        target.menuTopTitle = null;
        target.menuTopDetail = null;
        target.menuTopBookName = null;
        target.menuTopBuy = null;
        target.ivSwitchClose = null;
        target.ivSwitchOpen = null;
        target.menuTopShare = null;
        target.menuTopError = null;
        target.ivPre = null;
        target.prevPage = null;
        target.llPre = null;
        target.ivNext = null;
        target.nextPage = null;
        target.llNext = null;
        target.pageSeekBar = null;
        target.llThemeSet = null;
        target.rlAllTheme = null;
        // The fields are cleared in the same order inject assigned them, which keeps the two lists
        // easy to compare when a binding is added or removed.
        target.gvAllTheme = null;
    }
}
