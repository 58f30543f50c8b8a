/*
 * Binds DemoFragment's list view: ButterKnife.inject calls inject to find rvCateNotice in the
 * inflated view and assign it. ButterKnife.reset calls reset to clear the field.
 */
package com.lanlevel.app.fragment.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class DemoFragment$$ViewInjector<T extends DemoFragment> implements ButterKnife.Injector<T> {
    public DemoFragment$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // RecyclerView.
        target.rvCateNotice = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'"), R.id.rv_cate_notice, "field 'rvCateNotice'");
    }

    public void reset(T target) {
        target.rvCateNotice = null;
    }
}
