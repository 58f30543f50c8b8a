/*
 * Saves and loads JSON text as per-language files in the app's private storage, with bundled
 * assets as a read fallback. A language suffix is picked from the stored language type: "0" gives
 * "-zh-cn", and any other value, including none, gives "-zh-tw". getJson reads the saved copy. If
 * that copy cannot be opened or read, it returns getAssetsJson's result for the same suffixed
 * name, which is empty text when the asset is missing too. Errors are swallowed rather than
 * thrown.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class WeixinUtil {
    public static void writeJson(Fragment activity,String fileName, String json) {
        FileOutputStream fos = null;
        // e.g. "catalog" becomes "catalog-zh-cn" and is written to "catalog-zh-cn.json".
        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(activity.getContext()).getLanuageType()) && SharedPrefsUtil.getInstance(activity.getContext()).getLanuageType().equals("0")){
            fileName = fileName + "-zh-cn";
        }else{
            fileName = fileName + "-zh-tw";
        }
        try {
            // MODE_PRIVATE replaces any existing file; the bytes use the platform default charset,
            // matching the default-charset reader in getJson.
            fos = activity.getContext().openFileOutput(fileName + ".json", Context.MODE_PRIVATE);
            fos.write(json.getBytes());
        } catch (Exception e) {
            // Write failures are dropped silently, and the caller gets no signal.
            if(fos==null)return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String getJson(Fragment activity,String fileName) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        // Must pick the suffix the same way writeJson does, or reads miss the written file.
        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(activity.getContext()).getLanuageType()) && SharedPrefsUtil.getInstance(activity.getContext()).getLanuageType().equals("0")){
            fileName = fileName + "-zh-cn";
        }else{
            fileName = fileName + "-zh-tw";
        }
        try {
            fis = activity.getContext().openFileInput(fileName + ".json");
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line endings, so lines are joined with no separator.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            Log.i("json", "读取document资源:" + fileName);
            // The finally block still closes the streams after this return.
            return sb.toString();
        } catch (Exception e) {
            // no cached copy: fall back to the bundled asset
            return getAssetsJson(activity,fileName);
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String getAssetsJson(Fragment activity,String fileName) {//从assets中读取json数据
        // Returned when the asset cannot be opened or read.
        String content = "";
        InputStream is = null;
        BufferedReader reader = null;
        InputStreamReader isr = null;
        try {
            is = activity.getContext().getResources().getAssets().open("json/" + fileName + ".json");
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // The asset path is under json/, e.g. "json/catalog-zh-cn.json", since getJson passes
            // the already suffixed name.
            Log.i("json", "读取assets资源:" + fileName);
            return sb.toString();
        } catch (Exception e) {
            return content;
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
