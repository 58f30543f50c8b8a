/*
 * Binds the seven views WelfareFragment displays, which are the empty-state container, its two
 * texts and four count texts. Each is found by id as a required view and cast to its field's type.
 * No listeners are attached here. reset nulls every field that inject set.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class WelfareFragment$$ViewInjector<T extends WelfareFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

        target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.tvFulimaNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fulima_num, "field 'tvFulimaNum'"), R.id.tv_fulima_num, "field 'tvFulimaNum'");
        target.tvSignNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_num, "field 'tvSignNum'"), R.id.tv_sign_num, "field 'tvSignNum'");
        target.tvFuliNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fuli_num, "field 'tvFuliNum'"), R.id.tv_fuli_num, "field 'tvFuliNum'");
        target.tvShareNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'"), R.id.tv_share_num, "field 'tvShareNum'");
    }

    /**
     * Clears exactly the fields inject set. WelfareFragment's response handler checks tvFulimaNum
     * for null, which guards against a reply that arrives after this has run.
     */
    @Override public void reset(T target) {
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.tvFulimaNum = null;
        target.tvSignNum = null;
        target.tvFuliNum = null;
        target.tvShareNum = null;
    }
}
