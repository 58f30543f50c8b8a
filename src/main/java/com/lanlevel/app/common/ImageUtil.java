/*
 * Loads an image URL into an ImageView with Glide, center-cropped, showing a default drawable
 * until the load finishes.
 */
package com.lanlevel.app.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import my.goodnovel.app.R;

/**
 * 加载图片使用Glide
 */
public abstract class ImageUtil {

    public static void loadImage(ImageView v, String url) {
        Glide.with(v.getContext())
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.bc_default_img))
                .into(v);
    }
}
