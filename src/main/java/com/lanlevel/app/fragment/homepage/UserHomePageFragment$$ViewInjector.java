/*
 * Binds the five views of the user home page layout into the fragment's package-visible fields,
 * and clears them again. inject finds each view by resource id in the given source, failing if it
 * is absent, and casts it to the field's type. reset nulls the same five fields so the fragment
 * holds no views after its view is destroyed.
 */
package com.lanlevel.app.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;

import my.goodnovel.app.R;

public class UserHomePageFragment$$ViewInjector<T extends com.lanlevel.app.fragment.homepage.UserHomePageFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        // Each step passes the same id and field description to both the lookup and the cast, so a
        // missing view or one of the wrong type is reported against the named field.
        target.lvTrends = (MyListView2) finder.castView(
                (View) finder.findRequiredView(source, R.id.lv_trends, "field 'lvTrends'")
                , R.id.lv_trends,
                "field 'lvTrends'");

        target.ivCollect = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'")
                , R.id.iv_collect,
                "field 'ivCollect'");

        target.tvCollectText = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_collect_text, "field 'tvCollectText'")
                , R.id.tv_collect_text,
                "field 'tvCollectText'");

        target.tvCollectNums = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_collect_nums, "field 'tvCollectNums'")
                , R.id.tv_collect_nums,
                "field 'tvCollectNums'");

        target.gvCollect = (MyGridView) finder.castView(
                (View) finder.findRequiredView(source, R.id.gv_collect, "field 'gvCollect'")
                , R.id.gv_collect,
                "field 'gvCollect'");

    }

    @Override
    public void reset(T target) {

        // Only the five injected fields are cleared here.
        target.lvTrends = null;
        target.ivCollect = null;
        target.tvCollectText = null;
        target.tvCollectNums = null;
        target.gvCollect = null;
    }
}
