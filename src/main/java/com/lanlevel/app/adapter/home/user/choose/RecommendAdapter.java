package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;

import java.util.ArrayList;

/**
 * The "recommend" block's grid on the picks, girl, boy and rank pages: each BookTable's cover and
 * title, bound as GuessAdapter binds them.
 */
public class RecommendAdapter extends GuessAdapter {
    public RecommendAdapter(Context mContext, ArrayList mRecommendBooks) {
        super(mContext, mRecommendBooks);
    }
}
