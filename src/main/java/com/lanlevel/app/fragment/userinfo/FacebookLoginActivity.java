/*
 * Runs the sign-in screen: a Facebook button, an account-login entry, a registration entry and an
 * agreement toggle that gates the first two. A Facebook result returns through onActivityResult to
 * the SDK callback manager and then to onSuccess, which fetches the profile with a Graph request.
 * bindThirdCallBack sends that profile to the app server and follows with a profile update. The
 * responses store the token, user id, account name and avatar in SharedPrefsUtil, SESSION and
 * UserController and post refresh events. The flow finishes with result code 10 when a "from"
 * extra was given, after a one-time gender dialog if no gender is stored for the user.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.request.User_bindCallbackRequest;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.response.User_bindCallbackResponse;
import com.quanenor.api.table.UserTable;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.event.IsNewEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginActivity extends Activity implements ApiClient.OnSuccessListener, FacebookCallback<LoginResult> {
    LinearLayout llFacebook;
    LinearLayout llNewLogin;
    LinearLayout llOldLogin;
    TextView tvPolicy;
    ToggleButton mLawBtn;
    /**
     * Receives the login result that onActivityResult forwards; it is created in onCreate before
     * the LoginManager callback is registered against it.
     */
    CallbackManager callbackManager;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Copy of loginFlag; only its nullness is used, to choose result code 10 on finish and the
     * "1"/"0" argument for the account-login fragment.
     */
    String type;
    ApiClient apiClient;
    Dialog dialog;
    /**
     * 登录参考的状态变量
     */
    private String loginFlag = "other";
    private String userName;
    /**
     * Set from the bind response and used as the key for the stored gender, so the gender dialog
     * appears once per account.
     */
    private String userId;
    private String keyId;
    private String iconUrl;
    MyProgressDialog2 myProgressDialog;
    /**
     * Mirrors the agreement toggle; it starts true, so Facebook and account login are allowed
     * until the toggle first reports unchecked.
     */
    private boolean isLawChecked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_facebook_login);
        // Injection fills the view fields and click listeners; dolaw below dereferences mLawBtn,
        // so it must run after this.
        ButterKnife.inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Null when the starter gives no "from" extra; type copies it so later code can choose
        // result code 10 from its nullness.
        loginFlag = getIntent().getStringExtra("from");
        type = loginFlag;
        initApiclient();
        callbackManager = CallbackManager.Factory.create();
        // Routes SDK outcomes to this activity's onSuccess, onCancel and onError; the SDK delivers
        // them only after onActivityResult hands the result to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        dolaw();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields through the injector's reset; unregistering stops
        // FinishLoginEvent from reaching a destroyed activity.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }

    /**
     * Delivered on the main thread when another screen ends the login. Status "1" sets result code
     * 10 before closing; any other status closes without setting a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(FinishLoginEvent event) {
        if (event.getStatus().equals("1")) {
            setResult(10);
        }
        finish();
    }

    /**
     * Shared click handler for the three layouts bound by the injector, dispatching on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_facebook:
                if (isLawChecked) {
                    // Clears any current Facebook session first, so the login that follows starts
                    // from a signed-out state; only the public_profile permission is requested.
                    LoginManager.getInstance().logOut();
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                } else {
                    ToastView.showMessage(this, getResources().getString(R.string.text_agree_private));
                }
                break;
            case R.id.ll_old_login:
                if (isLawChecked) {
                    // The fragment goes into PopActivity's static field before PopActivity starts.
                    // The second argument is "1" when a "from" extra was given, otherwise "0", and
                    // the raw flag follows.
                    PopActivity.gCurrentFragment = UserLoginFragment.newInstance(null, type != null ? "1" : "0", loginFlag);
                    startActivity(new Intent(this, PopActivity.class));
                } else {
                    ToastView.showMessage(this, getResources().getString(R.string.text_agree_private));
                }
                break;
            case R.id.ll_new_login:
                // Registration opens without consulting isLawChecked, unlike the two branches
                // above.
                PopActivity.gCurrentFragment = UserRegisterFragment.newInstance("");
                startActivity(new Intent(this, PopActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the Facebook profile to the app server as a third-party bind, then chains a profile
     * update. It reads userName, keyId and iconUrl, so it must run after onSuccess has filled
     * them.
     */
    private void bindThirdCallBack() {
        toast("登錄服務器中");
        User_bindCallbackRequest user_bindCallbackRequest = new User_bindCallbackRequest();
        user_bindCallbackRequest.avatar = iconUrl;
        user_bindCallbackRequest.username = userName;
        user_bindCallbackRequest.keyid = keyId;
        user_bindCallbackRequest.type = "fb";
        apiClient.doUser_bindCallback(user_bindCallbackRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (FacebookLoginActivity.this == null) {
                    return;
                }
                // Drops the response if the activity is already finishing, leaving stored state
                // unchanged.
                if (FacebookLoginActivity.this.isFinishing()) {
                    return;
                }
                User_bindCallbackResponse response = new User_bindCallbackResponse(object);
                UserController.getInstance().setUserTable(response.data);
                try {
                    // Token and account data go to persistent prefs and to the in-memory SESSION;
                    // getToken in initApiclient returns this SESSION value.
                    SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setSession(object.getJSONObject("data").getString("token"));
                    SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setLatestAccount(response.data.username);
                    SESSION.getInstance().token = object.getJSONObject("data").getString("token");
                    SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setuId(response.data.id);
                    SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setLoginAvatar(response.data.img);
                    EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                    EventBus.getDefault().post(new ReFreshMyEvent("OK"));
                    EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
                    EventBus.getDefault().post(new SignEvent("fresh"));
                    // userId is set only after every write above succeeded, and it keys the gender
                    // lookup in the update callback.
                    userId = response.data.id;
                } catch (JSONException e) {
                    // A response without data.token ends the flow here: the dialog closes, a
                    // failure toast shows, and no profile update is sent.
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    ToastView.showMessage(FacebookLoginActivity.this, "登录失败");
                    return;
                }
                // With a name, the update sends both name and avatar; otherwise it sends only the
                // avatar. Both callbacks then run the same steps.
                if (userName != null) {
                    UserUpdateRequest request = new UserUpdateRequest();
                    request.user = new UserTable();
                    request.user.username = userName;
                    request.user.img = iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject object) {
                            if (FacebookLoginActivity.this == null) {
                                return;
                            }
                            if (FacebookLoginActivity.this.isFinishing()) {
                                return;
                            }
                            // Both requests are done, so the progress dialog closes before the
                            // result is processed.
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            UserUpdateResponse response = new UserUpdateResponse(object);
                            UserController.getInstance().setUserTable(response.data);
                            // Unlike the bind step, a missing token here is ignored and the flow
                            // still continues.
                            try {
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setSession(object.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setLatestAccount(response.data.username);
                                SESSION.getInstance().token = object.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setuId(response.data.id);
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setLoginAvatar(response.data.img);
                            } catch (JSONException e) {
                            }
                            // IsNewEvent is posted only for logins started with from="shelf" whose
                            // response marks a new account; a null loginFlag simply fails the
                            // equals test.
                            if ("shelf".equals(loginFlag) && response.data.is_new == true) {
                                EventBus.getDefault().post(new IsNewEvent("OK"));
                            }
                            ToastView.showMessage(FacebookLoginActivity.this, "登录成功");
                            SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setFBLogin("1");
                            // Without a stored gender for this userId, the dialog takes over
                            // finishing; otherwise the activity closes now, reporting 10 only when
                            // a "from" extra was given.
                            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(FacebookLoginActivity.this).getFbSex(userId))) {
                                initSexDialog();
                            } else {
                                if (type != null) {
                                    setResult(10);
                                }
                                finish();
                            }
                        }
                    });
                } else {
                    UserUpdateRequest request = new UserUpdateRequest();
                    request.user = new UserTable();
                    request.user.img = iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject object) {
                            if (FacebookLoginActivity.this == null) {
                                return;
                            }
                            if (FacebookLoginActivity.this.isFinishing()) {
                                return;
                            }
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            UserUpdateResponse response = new UserUpdateResponse(object);
                            UserController.getInstance().setUserTable(response.data);
                            try {
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setSession(object.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setLatestAccount(response.data.username);
                                SESSION.getInstance().token = object.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setuId(response.data.id);
                                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setLoginAvatar(response.data.img);
                            } catch (JSONException e) {
                            }
                            if ("shelf".equals(loginFlag) && response.data.is_new == true) {
                                EventBus.getDefault().post(new IsNewEvent("OK"));
                            }
                            ToastView.showMessage(FacebookLoginActivity.this, "登录成功");
                            SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setFBLogin("1");
                            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(FacebookLoginActivity.this).getFbSex(userId))) {
                                initSexDialog();
                            } else {
                                if (type != null) {
                                    setResult(10);
                                }
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSuccess(final LoginResult loginResult) {
        // The Facebook user id is captured before the async Graph call because it is hashed into
        // keyId when the profile arrives.
        final String openid = loginResult.getAccessToken().getUserId();
        // Reuses one progress dialog across repeated logins, creating it only on first use.
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog2(this, getResources().getString(R.string.text_load));
            myProgressDialog.show();
        } else {
            myProgressDialog.show();
        }
        toast("facebook授權成功");
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        String name = "";
                        try {
                            if (object != null) {
                                // getString throws when the profile has no "name" field, so the
                                // catch below runs and bindThirdCallBack is not called.
                                object.getString("name");
                                name = (!"".equals(object.getString("name"))) ? object.getString("name") : "";
                                // The avatar URL sits at picture.data.url. The opt calls return
                                // null for absent levels, so a profile without a picture leaves
                                // iconUrl unchanged; if data exists without a url, iconUrl becomes
                                // an empty string.
                                JSONObject picture = object.optJSONObject("picture");
                                if (picture != null) {
                                    JSONObject data = picture.optJSONObject("data");
                                    if (data != null) {
                                        iconUrl = data.optString("url");
                                    }
                                }
                            }
                            userName = name;
                            // keyId is the MD5.getMD5 digest of the Facebook user id, not the raw
                            // id; bindThirdCallBack sends it as keyid.
                            keyId = MD5.getMD5(openid);
                            bindThirdCallBack();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Requests these profile fields; onCompleted reads only name and picture.
        parameters.putString("fields", "id,name,email,gender,birthday,picture");
        request.setParameters(parameters);
        // Sends asynchronously; onSuccess returns at once with the dialog showing, and the rest of
        // the flow continues in onCompleted.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        toast("取消");
    }

    @Override
    public void onError(FacebookException e) {
        Log.e("------------->", e.toString());
        toast("失败->" + e.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK never reaches onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the API client whose listener handles error results centrally, then attaches a
     * language parameter taken from the saved setting.
     */
    private void initApiclient() {
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void afterAjaxPost(JSONObject result, String url, boolean isFromCache) {
                try {
                    // A null result gets the network-error toast and nothing else.
                    if (result == null) {
                        toast("网络错误，请检查网络设置");
                        return;
                    }
                    // Status 0 means the server rejected the request: its result text is shown and
                    // the progress dialog is closed; other statuses do nothing here.
                    if (result.getInt("status") == 0) {
                        toast(result.getString("result"));
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeAjaxPost(JSONObject params, String url, boolean isFromCache) {
            }

            @Override
            public String getToken() {
                // Returns the in-memory token that bindThirdCallBack and the update callbacks
                // overwrite.
                return SESSION.getInstance().token;
            }

            @Override
            public String getApiUrl() {
                return "https://api.reader-app.example/api";
            }
        });
        Map<String, String> params = new HashMap<>();
        // Example: a saved type "1" adds lang=zh-tw. An empty type, or any value other than "0"
        // and "1", leaves the map empty, and the empty map is still passed to updateRequestParams.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(
                getApplicationContext()).getLanuageType())) {
            // 0:zh-cn, 简体;  1:zh-tw， 繁体
            if (SharedPrefsUtil.getInstance(getApplicationContext())
                    .getLanuageType().equals("0")) {
                params.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getApplicationContext())
                    .getLanuageType().equals("1")) {
                params.put("lang", "zh-tw");
            }
        }
        apiClient.updateRequestParams(params);
    }

    /**
     * Shows a centered custom toast; any exception from building or showing it is swallowed, so a
     * toast never interrupts the login flow.
     */
    protected void toast(String text) {
        try {
            ToastView toast = new ToastView(this, text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void callback(JSONObject object) {

    }

    /**
     * Opens the policy page through an ACTION_VIEW intent, handled by an installed browser; if
     * none is installed, startActivity throws ActivityNotFoundException.
     */
    public void onRuleClicked() {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://reader-app.example/policy.html"));
        startActivity(intent);
    }

    /*
    *初始化隐私协议
    * */
    private void dolaw() {
        // Keeps isLawChecked equal to the toggle's checked state on every change. The toggle is
        // not read at click time, so the initial true holds until the first change.
        mLawBtn.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isLawChecked = true;
                } else {
                    isLawChecked = false;
                }
            }
        });
    }

    /*
    *选择性别dialog
    * */
    private void initSexDialog() {
        // Built anew on each call and not cancelable, so the user must pick a gender to leave;
        // both choices end by finishing the activity.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.fb_choose_sex_dialog);
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        RelativeLayout relativeLayoutGirl = (RelativeLayout) dialog.findViewById(R.id.rl_girl);
        RelativeLayout relativeLayoutBoy = (RelativeLayout) dialog.findViewById(R.id.rl_boy);
        relativeLayoutGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored locally first, keyed by userId, so this account skips the
                // dialog on later Facebook logins even if the request fails.
                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setFbSex(userId, "girl");
                UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
                userUpdateRequest.user = new UserTable();
                userUpdateRequest.user.sex = "0";
                apiClient.doUserUpdate(userUpdateRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject object) {
                        UserUpdateResponse response = new UserUpdateResponse(object);
                        // Only a status of "1" copies the server's sex into the cached user and
                        // refreshes the shelf; this callback may run after the activity has
                        // finished.
                        if (response.status.equals("1")) {
                            UserController.getInstance().getUser().sex = response.data.sex;
                            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                        }
                    }
                });
                // Closes without waiting for the update, reporting 10 only when a "from" extra was
                // given.
                dialog.dismiss();
                if (type != null) {
                    setResult(10);
                }
                finish();
            }
        });
        relativeLayoutBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the girl handler, with "boy" stored locally and "1" sent to the
                // server.
                SharedPrefsUtil.getInstance(FacebookLoginActivity.this).setFbSex(userId, "boy");
                UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
                userUpdateRequest.user = new UserTable();
                userUpdateRequest.user.sex = "1";
                apiClient.doUserUpdate(userUpdateRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject object) {
                        UserUpdateResponse response = new UserUpdateResponse(object);
                        if (response.status.equals("1")) {
                            UserController.getInstance().getUser().sex = response.data.sex;
                            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                        }
                    }
                });
                dialog.dismiss();
                if (type != null) {
                    setResult(10);
                }
                finish();
            }
        });
    }
}
