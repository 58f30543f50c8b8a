/*
 * Binds the four views of the message layout into MessageFragment's fields and clears them on
 * reset. Each view is required by id and cast to the field's type, so a missing or mistyped view
 * fails with the field named in the message.
 */
package com.lanlevel.app.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.view.scaleview.MySwipListView;

import my.goodnovel.app.R;

public class MessageFragment$$ViewInjector<T extends com.lanlevel.app.fragment.message.MessageFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The field names do not follow the ids: the list comes from collect_list, and both texts
        // come from ids with the ll_empty prefix.
        target.mMessages = (MySwipListView) finder.castView((View) finder.findRequiredView(source, R.id.collect_list, "field 'mMessages'"),
                R.id.collect_list, "field 'mMessages'");
        target.mEmptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'mEmptyLayout'"),
                R.id.ll_empty, "field 'mEmptyLayout'");
        target.mEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'mEmptyText'"),
                R.id.ll_empty_text, "field 'mEmptyText'");
        target.mEmptySubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'mEmptySubtext'"),
                R.id.ll_empty_subtext, "field 'mEmptySubtext'");
    }

    @Override
    public void reset(T target) {

        // After reset mMessages is null, and the fragment's callback checks for that to drop late
        // results.
        target.mMessages = null;
        target.mEmptyLayout = null;
        target.mEmptyText = null;
        target.mEmptySubtext = null;
    }

}
