/*
 * Builds file URIs and attaches them to intents in a way that depends on the Android version. From
 * Android 7.0 (N) on, a file is exposed as a FileProvider content URI under a fixed authority, and
 * the intent grants the receiver read access, plus write when asked. Older versions get a plain
 * file URI and no grant flags.
 */
package com.lanlevel.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class   FileProviderUtils {
    public static Uri uriFromFile(Activity context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, "my.goodnovel.app.fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 设置Intent的数据和类型，7.0及以上授予URI读（可选写）权限
     *
     * @param context        上下文
     * @param intent         intent
     * @param type           MIME类型
     * @param file           文件Uri
     * @param writeAble      是否可写
     */
    public static void setIntentDataAndType(Context context,
                                       Intent intent,
                                       String type,
                                       Uri file,
                                       boolean writeAble) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(file, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }else {
            intent.setDataAndType(file, type);
        }
    }


}
