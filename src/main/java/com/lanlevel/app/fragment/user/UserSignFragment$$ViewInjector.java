/*
 * Binds the three views UserSignFragment uses from its inflated layout and clears them again.
 * inject finds each required view by id, casts it to the field's type, and attaches a debouncing
 * click listener to the back image that calls onViewClicked. reset nulls the same three fields.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import my.goodnovel.app.R;

public class UserSignFragment$$ViewInjector<T extends UserSignFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

        target.gvCalandar = (GridViewWithHeaderAndFooter) finder.castView((View) finder.findRequiredView(source, R.id.gv_calandar, "field 'gvCalandar'"), R.id.gv_calandar, "field 'gvCalandar'");

        target.topMenuTextTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // One lookup serves both the ivBack field and the click binding, so the listener sits on
        // the very view the field holds.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override public void reset(T target) {

        target.gvCalandar = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
    }
}
