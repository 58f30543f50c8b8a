package com.lanlevel.tframework;

import android.app.Application;

import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The Application: the context the helpers keep, the stored session and the image loader are set up here.
 */
public class TFrameworkApp extends Application {
    private static TFrameworkApp instance;

    public static TFrameworkApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SharedPrefsUtil keeps the first Context it is given, so it gets the application's.
        SESSION.getInstance().token = SharedPrefsUtil.getInstance(this).getSession();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
