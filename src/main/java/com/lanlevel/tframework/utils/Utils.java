/*
 * Static helpers for an Android app: reading the installed version name, loading an image into a
 * view with Glide, and string checks and formatting for email addresses, percentages and word
 * counts.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.goodnovel.app.R;

public abstract class Utils {

    /**
     * Universal Image Loader's process-wide instance, fetched once when the class loads.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 获取app版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getAppVersionName(Context context) {
        // Returns an empty string when the package lookup throws or the version name is null or
        // empty.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * 获取图片
     *
     * @param context  上下文
     * @param imageIV  显示imageView
     * @param imageUrl 图片路径
     */
    public static void getImage(Context context, ImageView imageIV, String imageUrl) {

        // Center-crops the image and shows bc_default_img while it loads.
        Glide.with(context).load(imageUrl).apply(new RequestOptions().centerCrop().placeholder(R.drawable.bc_default_img)).into(imageIV);
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmail(String strEmail) {
        boolean bool = false;
        if (strEmail != null && !"".equals(strEmail)) {
            String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);
            bool = m.matches();
        }
        return bool;
    }

    public static String getPercent(int a, int b) {
        //创建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance();
        //设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        //计算百分比
        String result = numberFormat.format((float) a / (float) b * 100) + "%";
        // e.g. 1 and 3 give "33.33%"; the decimal separator follows the default locale, and b of 0
        // gives infinity or NaN text rather than an exception.
        return result;
    }

    public static String getWords(int wordNumber) {
        String words;
        // Exactly 10000 stays in the plain branch; above it, e.g. 12345 becomes 1.2345 with four
        // fixed decimals plus the ten-thousand unit suffix.
        if (wordNumber > 10000) {
            DecimalFormat df = new DecimalFormat("0.0000");
            double temp = (double) wordNumber / (double) 10000;
            words = df.format(temp) + "万字";
        } else {
            words = wordNumber + "字";
        }
        return words;
    }

}
