/*
 * Offers three ways in: a Facebook login, a new registration, or the account login screen. It also
 * finishes when a login elsewhere completes. onCreateView registers for EventBus and hooks this
 * fragment into the Facebook LoginManager through a CallbackManager, which onActivityResult feeds.
 * On a Facebook success, a Graph me-request stores the name, picture URL and an MD5 of the user id
 * in fields. bindThirdCallBack then sends these to the bind endpoint and chains a profile update,
 * whose response stores the session and finishes the activity. finishCurrent reacts to the
 * FinishLoginEvent posted by UserLoginFragment.
 */
package com.lanlevel.app.fragment.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.Arrays;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户预登录页面
 */


public class UserPreLoginFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, FacebookCallback<LoginResult> {

    /**
     * Key for the single argument, which onCreate reads into type.
     */
    private static final String ARG_PARAM1 = "param1";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @InjectView(R.id.ll_new_login)
    LinearLayout llNewLogin;
    @InjectView(R.id.ll_old_login)
    LinearLayout llOldLogin;
    /**
     * Only whether it is non-null matters. That choice picks "1" over "0" for the account login
     * screen and decides whether result 10 is set after a Facebook login.
     */
    String type;
    /**
     * Created in onCreateView and fed in onActivityResult; the Facebook callbacks below are
     * delivered only through it.
     */
    CallbackManager callbackManager;
    /**
     * userName, iconUrl and keyId are filled by the Graph callback in onSuccess and read by
     * bindThirdCallBack, so they must be set before it runs.
     */
    private String userName;
    private String iconUrl;
    private String keyId;
    public UserPreLoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so the fields survive while a Facebook
        // login is in progress.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.layout_user_pre_login, container, false);
        ButterKnife.inject(this, view);
        // onCreateView can run again on a retained instance, so the guard keeps EventBus from
        // seeing a second registration, which it rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new CallbackManager is made each time the view is created, and this fragment is
        // registered with it as the login callback.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        System.gc();
    }

    @Override
    public void onDestroy() {
        // Unregisters only here, so events still arrive while the view is destroyed but the
        // fragment is alive.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(FinishLoginEvent event) {
        if (event.getStatus().equals("1")) {
            getActivity().setResult(10);
        }
        getActivity().finish();
    }
    @OnClick({R.id.iv_back, R.id.ll_facebook, R.id.ll_new_login, R.id.ll_old_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_facebook:
                toast("請稍後...");
                LoginManager.getInstance().logInWithReadPermissions(UserPreLoginFragment.this, Arrays.asList("public_profile"));
                break;
            case R.id.ll_new_login:
                startActivityWithFragment(UserRegisterFragment.newInstance(""));
                getActivity().finish();
                break;
            case R.id.ll_old_login:
                if(type!=null){
                    startActivityWithFragment(UserLoginFragment.newInstance(null, "1", "other"));
                }else{
                    startActivityWithFragment(UserLoginFragment.newInstance(null, "0", "other"));
                }
                break;
        }
    }

    private void bindThirdCallBack() {
        // Reuses an existing dialog; a new one is created and shown only when none was made
        // before.
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity()
                    .getString(R.string.text_load));
            myProgressDialog.show();
        }
        User_bindCallbackRequest request = new User_bindCallbackRequest();
        request.avatar = iconUrl;
        request.username = userName;
        request.keyid = keyId;
        request.type = "fb";
        // The bind request carries type "fb" and the hashed Facebook id as keyid. Its response
        // stores the token, account name and id before the profile update is sent.
        apiClient.doUser_bindCallback(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // Network responses can arrive after the activity is gone or finishing, and each
                // callback returns early in that case.
                if(getActivity()==null){
                    return;
                }
                if(getActivity().isFinishing()){
                    return;
                }
                User_bindCallbackResponse response2 = new User_bindCallbackResponse(response);
                UserController.getInstance().setUserTable(response2.data);
                try{
                    SharedPrefsUtil.getInstance(getActivity()).setSession(response.getJSONObject("data").getString("token"));
                    SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response2.data.username);
                    SESSION.getInstance().token = response.getJSONObject("data").getString("token");
                    SharedPrefsUtil.getInstance(getActivity()).setuId(response2.data.id);
                }catch (JSONException js){
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    ToastView.showMessage(getActivity(), "登录失败");
                    return;
                }
                // With a name, the update sends both the name and the picture URL; the else branch
                // sends only the picture URL.
                if (userName != null) {
                    UserUpdateRequest request = new UserUpdateRequest();
                    request.user = new UserTable();
                    request.user.username = userName;
                    request.user.img=iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject response) {
                            if(getActivity()==null){
                                return;
                            }
                            if(getActivity().isFinishing()){
                                return;
                            }
                            // The dialog is dismissed only when the update answers, so it stays up
                            // across both requests.
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            UserUpdateResponse response2 = new UserUpdateResponse(response);
                            UserController.getInstance().setUserTable(response2.data);
                            try{
                                SharedPrefsUtil.getInstance(getActivity()).setSession(response.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response2.data.username);
                                SESSION.getInstance().token = response.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getActivity()).setuId(response2.data.id);
                                // Saves the URL taken from the Graph callback, not a value from
                                // the response.
                                SharedPrefsUtil.getInstance(getActivity()).setLoginAvatar(iconUrl);
                            }catch (JSONException js){
                            }
                            ToastView.showMessage(getActivity(), "登录成功");
                            // Result 10 tells the caller that a login happened, but only when the
                            // screen was opened with an argument.
                            if(type!=null){
                                getActivity().setResult(10);
                            }
                            EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
                            // Marks the session as a Facebook login; UserLoginFragment clears this
                            // flag to null.
                            SharedPrefsUtil.getInstance(getActivity()).setFBLogin("1");
                            getActivity().finish();
                        }
                    });


                } else {
                    UserUpdateRequest request = new UserUpdateRequest();
                    request.user = new UserTable();
                    request.user.img=iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject response) {
                            if(getActivity()==null){
                                return;
                            }
                            if(getActivity().isFinishing()){
                                return;
                            }
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            UserUpdateResponse response2 = new UserUpdateResponse(response);
                            UserController.getInstance().setUserTable(response2.data);
                            try{
                                SharedPrefsUtil.getInstance(getActivity()).setSession(response.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response2.data.username);
                                SESSION.getInstance().token = response.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getActivity()).setuId(response2.data.id);
                                SharedPrefsUtil.getInstance(getActivity()).setLoginAvatar(iconUrl);
                            }catch (JSONException js){
                            }
                            ToastView.showMessage(getActivity(), "登录成功");
                            if(type!=null){
                                getActivity().setResult(10);
                            }
                            EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
                            SharedPrefsUtil.getInstance(getActivity()).setFBLogin("1");
                            getActivity().finish();
                        }
                    });

                }
            }
        });
    }

    //FackBook回调
    @Override
    public void onSuccess(LoginResult loginResult) {
        // The Facebook user id is captured here, and its MD5 becomes keyId in the Graph callback.
        final String openid = loginResult.getAccessToken().getUserId();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                String userName1 = "";
                try {
                    // The name stays "" unless the Graph object has a non-empty name. getString
                    // throws JSONException when the field is absent, which skips the bind
                    // entirely.
                    if (object != null && object.getString("name") != null && !"".equals(object.getString("name"))) {
                        userName1 = object.getString("name");
                    }
                    if (Profile.getCurrentProfile() != null) {
                        // The picture URL is requested at 100 by 100, and only when a current
                        // Profile exists; otherwise iconUrl keeps any earlier value.
                        iconUrl = Profile.getCurrentProfile().getProfilePictureUri(100, 100).toString();
                    }
                    userName = userName1;
                    keyId = MD5.getMD5(openid);
                    bindThirdCallBack();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs out of Facebook after every Graph response, whether or not the bind was
                // started.
                LoginManager.getInstance().logOut();
            }
        });
        Bundle parameters = new Bundle();
        // Asks the Graph me-request for these fields, of which only name is read.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();

    }
    @Override
    public void onCancel() {
        // The user cancelled the Facebook dialog, and only a toast is shown.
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
        // Passes the activity result to the Facebook SDK, which then calls onSuccess, onCancel or
        // onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Required by ApiClient.OnSuccessListener; every request in this fragment passes its own
     * anonymous listener instead.
     */
    @Override
    public void callback(JSONObject response) {

    }
}
