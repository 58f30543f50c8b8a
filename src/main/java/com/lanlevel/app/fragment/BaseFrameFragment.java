/*
 * Base fragment that, on attach, builds an API client whose listener supplies the stored session
 * token and a fixed base URL. After each POST the listener toasts the server's result text when
 * the response status is 0. It also adds a lang request parameter chosen from the stored language
 * setting. Subclasses share the apiClient, the optional progress dialog that a status-0 response
 * closes, the toast helper, and login, which opens the login screen.
 */
package com.lanlevel.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFrameFragment extends BackHandledFragment {
    public MyProgressDialog2 myProgressDialog;
    protected Activity activity;
    public ApiClient apiClient;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        // The client is created anew on every attach, and getToken reads preferences on each call,
        // so a session saved after attach is still returned.
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {
            /**
             * @return Token值
             */
            @Override public String getToken() {
                return SharedPrefsUtil.getInstance(getContext()).getSession();
            }

            /**
             * @return API基址
             */
            @Override public String getApiUrl() {
                return "https://api.novel.example/api";
            }

            /**
             * 发送HTTP POST之前的通知函数
             */
            @Override public void beforeAjaxPost(JSONObject request, String method, boolean is_group) {
            }

            /**
             * 收到HTTP POST响应后的回调函数
             */
            @Override public void afterAjaxPost(JSONObject response, String method, boolean is_group) {
                try {
                    // A null response is shown as a network error toast, and the rest of the
                    // handler is skipped.
                    if ( response == null ) {
                        toast("网络错误，请检查网络设置");
                        return;
                    }
                    int status = response.getInt("status");
                    // Only status 0 is handled here: the result text is toasted and any visible
                    // progress dialog is dismissed. Any other status passes through silently.
                    if ( status == 0 ) {
                        // Does nothing once the fragment has no activity or the activity is
                        // finishing, so no toast or dismiss runs against a screen that is going
                        // away.
                        if (getActivity() == null ){
                            return;
                        }
                        if ( getActivity().isFinishing() ) {
                            return;
                        }
                        toast(response.getString("result"));
                        if ( myProgressDialog != null && myProgressDialog.isShowing() ) {
                            myProgressDialog.dismiss();
                        }
                    }
                } catch ( JSONException e ) {
                    // A response without an int status, or without a result string when status is
                    // 0, is only logged.
                    e.printStackTrace();
                }
            }
        });

        //全局配置语言信息
        Map<String,String> multiLang = new HashMap<>();
        //判断app语言环境

        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLanuageType())) {
            // Stored type "0" maps to zh-cn and "1" to zh-tw. An empty or any other value leaves
            // the map empty, so no lang entry is put.
            if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")) {
                multiLang.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("1")) {
                multiLang.put("lang", "zh-tw");
            }
        }

        apiClient.updateRequestParams(multiLang);

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
         // Returns false, reporting every back press as not handled by this fragment.
         return false;
    }
    /**
     * 弹出提示UI
     */
    protected void toast(String str) {
        // Any exception while building or showing the toast is swallowed, so callers never fail
        // because of it.
        try {
            ToastView toastView = new ToastView(getActivity(), str);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
        } catch ( Exception e ) {
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * 跳转登录页
     */
    public void login() {
        Intent i = new Intent(getActivity(), FacebookLoginActivity.class);
        // Marks the login screen as opened from "other", for that screen to read.
        i.putExtra("from", "other");
        startActivity(i);
    }
}
