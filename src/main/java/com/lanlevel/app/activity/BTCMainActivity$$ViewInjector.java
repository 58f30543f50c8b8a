/*
 * Connects BTCMainActivity to its inflated layout. inject looks up each required view by resource
 * id, casts it to the field's widget type and stores it on the target, then attaches click
 * handlers to the update panel's download and close buttons. reset nulls the eight view fields but
 * leaves both click listeners attached to their views.
 */
package com.lanlevel.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class BTCMainActivity$$ViewInjector<T extends BTCMainActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, and castView fails when the view is not of the cast type, so a mismatched layout
        // shows up at injection time rather than on first use.
        target.llEmptyText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmpty = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.llhandleupdate = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_handle_update, "field 'llhandleupdate'"), R.id.ll_handle_update, "field 'llhandleupdate'");
        target.rlContentMain = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_content_main, "field 'rlContentMain'"), R.id.rl_content_main, "field 'rlContentMain'");
        target.fragmentContainer = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
        target.topMenuTextTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.ivBack = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.llContentNo = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_content_no, "field 'llContentNo'"), R.id.ll_content_no, "field 'llContentNo'");
        ((View)finder.findRequiredView(source, R.id.update_download, "method 'updateDownLoad'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.updateDownLoad();
            }
        });
        ((View)finder.findRequiredView(source, R.id.update_close, "method 'updateClose'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.updateClose();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the views themselves and their listeners are
        // untouched.
        target.llEmptyText = null;
        target.llEmpty = null;
        target.llhandleupdate = null;
        target.rlContentMain = null;
        target.fragmentContainer = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.llContentNo = null;
    }
}
