/*
 * Binds the sign-in fragment's views from its layout into that fragment's fields and wires two
 * click handlers, then clears those fields again on reset. inject looks up each id in the source,
 * casts the view to the field's type and stores it on the target. The strings passed along only
 * name the field or method for error messages. reset is the counterpart that runs when the
 * fragment drops its views.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import my.goodnovel.app.R;

public class NewUserSignFragment$$ViewInjector<T extends NewUserSignFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so if any of the eleven ids is absent from the layout, the finder
     * fails here instead of leaving a null field. The cast fails in the same way if a view's type
     * differs from its field's type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_calandar, "field 'gvCalandar'");
        target.gvCalandar = (GridViewWithHeaderAndFooter) finder.castView(view, R.id.gv_calandar, "field 'gvCalandar'");
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The listener captures target, so a click on the back icon calls the fragment's
        // onViewClicked. The debouncing base class drops repeat clicks that arrive before the main
        // thread has run again.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onRuleClicked'");
        target.tvRule = (TextView) finder.castView(view, R.id.tv_rule, "field 'tvRule'");
        // Wired the same way as the back icon, but forwards to onRuleClicked.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onRuleClicked();
                    }
                });
        // The view with id read_chapter is stored in tvChapterNum, so the id and the field name
        // differ here.
        view = finder.findRequiredView(source, R.id.read_chapter, "field 'tvChapterNum'");
        target.tvChapterNum = (TextView) finder.castView(view, R.id.read_chapter, "field 'tvChapterNum'");
        view = finder.findRequiredView(source, R.id.tv_sign_day, "field 'tvSignDay'");
        target.tvSignDay = (TextView) finder.castView(view, R.id.tv_sign_day, "field 'tvSignDay'");
        view = finder.findRequiredView(source, R.id.tv_notsign_day, "field 'tvNotSignDay'");
        target.tvNotSignDay = (TextView) finder.castView(view, R.id.tv_notsign_day, "field 'tvNotSignDay'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.gv_level, "field 'gvLevel'");
        target.gvLevel = (MyGridView) finder.castView(view, R.id.gv_level, "field 'gvLevel'");
        view = finder.findRequiredView(source, R.id.sign_normal_day, "field 'llNormalDay'");
        target.llNormalDay = (LinearLayout) finder.castView(view, R.id.sign_normal_day, "field 'llNormalDay'");
        view = finder.findRequiredView(source, R.id.sign_seven_day, "field 'llSevenDay'");
        target.llSevenDay = (LinearLayout) finder.castView(view, R.id.sign_seven_day, "field 'llSevenDay'");
    }

    /**
     * Nulls the same eleven fields that inject set, while the click listeners stay attached to the
     * views themselves.
     */
    @Override public void reset(T target) {
        target.gvCalandar = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.tvRule = null;
        target.tvChapterNum = null;
        target.tvSignDay = null;
        target.tvNotSignDay = null;
        target.tvSign = null;
        target.gvLevel = null;
        target.llNormalDay = null;
        target.llSevenDay = null;
    }
}
