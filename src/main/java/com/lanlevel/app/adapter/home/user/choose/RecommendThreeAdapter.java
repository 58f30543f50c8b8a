package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;

import com.lanlevel.app.adapter.home.user.category.ChannelGirlAdapter;

import java.util.ArrayList;

/**
 * A channel grid of the picks page (IndexIndexData.cat3): each Book_cateTable's picture,
 * name and remark, bound as ChannelGirlAdapter binds them.
 */
public class RecommendThreeAdapter extends ChannelGirlAdapter {
    public RecommendThreeAdapter(Context context, ArrayList recommendBooks) {
        super(context, recommendBooks);
    }
}
