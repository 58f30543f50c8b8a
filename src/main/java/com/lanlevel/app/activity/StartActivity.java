package com.lanlevel.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.RedTitleWebViewFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;

import org.json.JSONObject;

/**
 * The launcher. It restores the signed-in user from the stored session, then opens what a push
 * message names (its book, or its web page) or else the main screen, and finishes.
 */
public class StartActivity extends Activity {

    /**
     * Restarts the app from the launcher and finishes the given activity.
     */
    public static void startActivity(Activity a) {
        Intent intent = new Intent(a, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.startActivity(intent);
        a.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String session = SharedPrefsUtil.getInstance(this).getSession();
        if (TextUtils.isEmpty(session)) {
            open();
            return;
        }
        SESSION.getInstance().token = session;
        ApiClient apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public String getToken() {
                return SESSION.getInstance().token;
            }

            @Override
            public String getApiUrl() {
                return "https://api.novel.example/api";
            }

            @Override
            public void beforeAjaxPost(JSONObject requestData, String url, boolean showProgress) {
            }

            @Override
            public void afterAjaxPost(JSONObject responseData, String url, boolean showProgress) {
            }
        });
        apiClient.doUserGet(UserGetRequest.getInstance(), new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObj) {
                UserController.getInstance().setUserTable(new UserGetResponse(jsonObj).data);
                open();
            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject jsonObj) {
                open();
            }
        });
    }

    private void open() {
        Intent extras = getIntent();
        String title = extras.getStringExtra("title");
        String bookId = extras.getStringExtra("bookId");
        // Only the push entry, the alias PushStartActivity that other apps cannot start, may open a
        // web address; the exported launcher ignores one put in its extras.
        boolean pushed = extras.getComponent() != null && !getClass().getName().equals(extras.getComponent().getClassName());
        String url = pushed ? extras.getStringExtra("url") : null;
        if (!TextUtils.isEmpty(bookId)) {
            PopActivity.gCurrentFragment = BookDetailTotalFragment.newInstance(title, bookId, "-1");
            startActivity(new Intent(this, PopActivity.class));
        } else if (!TextUtils.isEmpty(url)) {
            PopActivity.gCurrentFragment = RedTitleWebViewFragment.newInstance(title, url, "-1");
            startActivity(new Intent(this, PopActivity.class));
        } else {
            startActivity(new Intent(this, BTCMainActivity.class));
        }
        finish();
    }
}
