/*
 * Binds FindFragment's pager, avatar, title, search icon and message dot. It also wires the avatar
 * to clickBack and the search icon to clickSearch. Each lookup throws if its id is missing from
 * the inflated view. reset clears the five view fields, but the click listeners stay attached to
 * the views themselves.
 */
package com.lanlevel.app.fragment.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.roundedimageview.RoundedImageView;

import my.goodnovel.app.R;

public class FindFragment$$ViewInjector<T extends FindFragment> implements ButterKnife.Injector<T> {
    public FindFragment$$ViewInjector() {
    }

    /**
     * target is final because the anonymous click listeners below capture it and call its methods.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.vpConsumer = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_consumer, "field 'vpConsumer'"), R.id.vp_consumer, "field 'vpConsumer'");
        // One lookup serves both the field and the click listener. The description names both
        // uses, so an error for a missing view mentions the field and the method.
        View view = (View)finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'clickBack'");
        target.ivUser = (RoundedImageView)finder.castView(view, R.id.iv_user, "field 'ivUser'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on the avatar
        // does not call clickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.clickBack();
            }
        });
        target.tvTttle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTttle'"), R.id.top_menu_text_title, "field 'tvTttle'");
        // The same local variable is reused for the search icon, which gets both its field and its
        // click listener from this single lookup.
        view = (View)finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'clickSearch'");
        target.ivSearch = (ImageView)finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.clickSearch();
            }
        });
        target.ivHotDot = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'"), R.id.iv_hot_dot, "field 'ivHotDot'");
    }

    public void reset(T target) {
        target.vpConsumer = null;
        target.ivUser = null;
        target.tvTttle = null;
        target.ivSearch = null;
        target.ivHotDot = null;
    }
}
