/*
 * Binds the comment fragment's five view fields to views found by resource id in the inflated
 * layout, and routes clicks on the community row to the fragment's onClick. reset clears the same
 * fields so the fragment holds no views after its layout is gone. inject must run on an inflated
 * layout, because each lookup is required and fails with the named field when the id is absent.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyListView2;

import my.goodnovel.app.R;

public class BookCommentFragment$$ViewInjector<T extends BookCommentFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.lvComment=finder.castView((View) finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'"), R.id.lv_comment, "field 'lvComment'");
        target.idStickynavlayoutInnerscrollview=finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'"), R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
        // The view is kept in a local because it is both the field value and the click target,
        // which is why its description names the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.ll_go_community, "field 'llGoCommunity' and method 'onClick'");
        target.llGoCommunity = (LinearLayout) finder.castView(view, R.id.ll_go_community, "field 'llGoCommunity'");
        // ButterKnife's debouncing listener filters repeated clicks in quick succession, so rapid
        // taps trigger onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.llEmptyText = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmpty=finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void reset(T target) {
        // Clears every field inject assigned, so no view reference outlives the fragment's view
        // hierarchy.
        target.lvComment=null;
        target.idStickynavlayoutInnerscrollview=null;
        target.llGoCommunity=null;
        target.llEmptyText=null;
        target.llEmpty=null;
    }
}
