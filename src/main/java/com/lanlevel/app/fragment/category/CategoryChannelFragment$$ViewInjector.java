/*
 * Binds the views of the category channel layout into CategoryChannelFragment's package-visible
 * fields and wires their click handlers, following ButterKnife's Injector contract. inject looks
 * up each view by id in the source through the Finder, casts it to the field's declared type and
 * stores it on the target. The four filter "all" labels forward clicks to target.onClick(view),
 * while the switch icon calls the no-argument target.onClick(). reset nulls every field that
 * inject assigned, so inject must run after the layout is inflated and before the fragment touches
 * any of these fields.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class CategoryChannelFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.CategoryChannelFragment>
        implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call throws an exception naming the field when the id is missing from
     * the source, so a layout change that drops one of these ids fails here at injection rather
     * than later as a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder,
                       final T target,
                       Object source) {
        // castView casts the found view to the field's type; the description string is used only
        // in the error raised when the view is missing or has the wrong type.
        target.rvCateNotice = finder.castView((View) finder
                        .findRequiredView(source, R.id.rv_cate_channel, "field 'rvCateNotice'"),
                R.id.rv_cate_channel,
                "field 'rvCateNotice'");
        target.ftlWords = finder.castView((View) finder
                        .findRequiredView(source, R.id.ftl_words, "field 'ftlWords'"),
                R.id.ftl_words,
                "field 'ftlWords'");
        target.ftlState = finder.castView((View) finder
                        .findRequiredView(source, R.id.ftl_state, "field 'ftlState'"),
                R.id.ftl_state,
                "field 'ftlState'");
        target.ftlHot =finder.castView((View) finder
                        .findRequiredView(source, R.id.ftl_hot, "field 'ftlHot'"),
                R.id.ftl_hot,
                "field 'ftlHot'");
        target.ftlPrice = finder.castView((View) finder
                        .findRequiredView(source, R.id.ftl_price, "field 'ftlPrice'"),
                R.id.ftl_price,
                "field 'ftlPrice'");
        target.llAllSort = finder.castView((View) finder
                        .findRequiredView(source, R.id.ll_all_sort, "field 'llAllSort'"),
                R.id.ll_all_sort,
                "field 'llAllSort'");
        target.ftlSelected = finder.castView((View) finder
                        .findRequiredView(source, R.id.ftl_selected, "field 'ftlSelected'"),
                R.id.ftl_selected,
                "field 'ftlSelected'");
        target.rlSelectedSort = finder.castView((View) finder
                        .findRequiredView(source, R.id.rl_selected_sort, "field 'rlSelectedSort'"),
                R.id.rl_selected_sort,
                "field 'rlSelectedSort'");
        // The found View is needed twice, once cast into the field and once to attach the click
        // listener, so it is kept in the reused local variable rather than cast inline.
        View view = (View) finder.findRequiredView(source, R.id.tv_all_words, "field 'tvAllWords' and method 'onClick'");
        target.tvAllWords = finder.castView(view,
                R.id.tv_all_words,
                "field 'tvAllWords'");
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_all_state, "field 'tvAllState' and method 'onClick'");
        target.tvAllState = finder.castView(view,
                R.id.tv_all_state,
                "field 'tvAllState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_all_hot, "field 'tvAllHot' and method 'onClick'");
        target.tvAllHot = finder.castView(view,
                R.id.tv_all_hot,
                "field 'tvAllHot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice' and method 'onClick'");
        target.tvAllPrice = finder.castView(view,
                R.id.tv_all_price,
                "field 'tvAllPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llTop = finder.castView((View) finder
                        .findRequiredView(source, R.id.ll_top, "field 'llTop'"),
                R.id.ll_top,
                "field 'llTop'");
        // viewBottom is declared as a plain View, so the found view is stored without castView.
        target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        view = (View) finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = finder.castView(view,
                R.id.iv_switch,
                "field 'ivSwitch'");
        // Unlike the filter labels, this handler calls the no-argument onClick(), which expands
        // the full filter panel rather than resetting a filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.tvAll = finder.castView((View) finder
                        .findRequiredView(source, R.id.tv_all, "field 'tvAll'"),
                R.id.tv_all,
                "field 'tvAll'");
        target.ptrlSv =finder.castView((View) finder
                        .findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"),
                R.id.ptrl_sv,
                "field 'ptrlSv'");
    }

    /**
     * Clears every reference assigned by inject so the fragment no longer holds views after its
     * view hierarchy is destroyed; listeners set on the views are not removed here.
     */
    @Override
    public void reset(T target) {
        target.rvCateNotice = null;
        target.ftlWords = null;
        target.ftlState = null;
        target.ftlHot = null;
        target.ftlPrice = null;
        target.llAllSort = null;
        target.ftlSelected = null;
        target.rlSelectedSort = null;
        target.tvAllWords = null;
        target.tvAllState = null;
        target.tvAllHot = null;
        target.tvAllPrice = null;
        target.llTop = null;
        target.viewBottom = null;
        target.ivSwitch = null;
        target.tvAll = null;
        target.ptrlSv = null;
    }
}
