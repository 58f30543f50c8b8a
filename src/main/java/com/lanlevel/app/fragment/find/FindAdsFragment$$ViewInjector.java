/*
 * Binds FindAdsFragment's book list and its title and description text views from the inflated
 * view. findRequiredView throws if any of the three ids is missing, and castView throws if a view
 * has the wrong type. reset clears all three fields when the fragment's view is destroyed.
 */
package com.lanlevel.app.fragment.find;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class FindAdsFragment$$ViewInjector<T extends FindAdsFragment> implements ButterKnife.Injector<T> {
    public FindAdsFragment$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.rvCateNotice = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'"), R.id.rv_cate_notice, "field 'rvCateNotice'");
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tejia_title, "field 'tvTitle'"), R.id.tejia_title, "field 'tvTitle'");
        target.tvNotice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tejia_notice, "field 'tvNotice'"), R.id.tejia_notice, "field 'tvNotice'");
    }

    public void reset(T target) {
        target.rvCateNotice = null;
        target.tvTitle = null;
        target.tvNotice = null;
    }
}
