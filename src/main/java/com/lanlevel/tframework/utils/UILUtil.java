/*
 * Lazily created singleton that shows a URL's image in an ImageView through the shared
 * ImageLoader, with one options set: the default drawable while loading, on failure and for an
 * empty URI, and caching in memory and on disk.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import my.goodnovel.app.R;

/**
 * Loads images through Universal Image Loader (set up by TFrameworkApp).
 */
public class UILUtil {
    private static UILUtil instance;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bc_default_img)
            .showImageOnFail(R.drawable.bc_default_img)
            .showImageForEmptyUri(R.drawable.bc_default_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static synchronized UILUtil getInstance() {
        if (instance == null) {
            instance = new UILUtil();
        }
        return instance;
    }

    public void getImage(Context context, ImageView imageView, String url) {
        // ImageLoader must be initialised first, as TFrameworkApp.onCreate does.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
