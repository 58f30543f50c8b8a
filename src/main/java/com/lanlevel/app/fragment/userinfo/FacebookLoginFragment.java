/*
 * Runs a Facebook sign-in and turns it into an app login. A click on ll_facebook starts the
 * Facebook SDK login, whose result comes back through onActivityResult into the CallbackManager
 * and then to onSuccess, onCancel or onError. onSuccess fetches the Graph profile, hashes the
 * Facebook user id into keyId and calls bindThirdCallBack, which binds the account on the server,
 * saves the returned token and user, then sends a profile update and finishes the activity. The
 * fields keyId, userName and iconUrl carry profile data from the Graph callback into these
 * requests, and an EventBus subscription lets a FinishLoginEvent close the screen.
 */
package com.lanlevel.app.fragment.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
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

public class FacebookLoginFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, FacebookCallback<LoginResult> {

    /**
     * Created anew in each onCreateView and registered with the shared LoginManager;
     * onActivityResult must forward results to it or no login callback fires.
     */
    CallbackManager callbackManager;

    private static final String ARG_PARAM1 = "param1";

    /**
     * Read from the param1 argument; when non-null, a successful login sets result code 10 before
     * the activity finishes.
     */
    String type;
    /**
     * Filled by the Graph callback in onSuccess and read by bindThirdCallBack; keyId holds the MD5
     * of the Facebook user id, not the raw id.
     */
    private String keyId, userName, iconUrl;

    LinearLayout llFacebook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setRetainInstance(true);//防止碎片被回收
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type  = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_facebook_login, container, false);
        ButterKnife.inject(this, rootView);
        // Guarded because onCreateView can run again on the same retained instance, and EventBus
        // throws when an already registered subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears llFacebook so the retained fragment does not keep the destroyed view alive.
        ButterKnife.reset(this);
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the fragment listening for
        // FinishLoginEvent across view recreation.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }

    /**
     * Delivered on the main thread because it touches the activity; status "1" sets result code 10
     * for the caller, any other status only finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(FinishLoginEvent event){
        if(event.getStatus().equals("1")){
            getActivity().setResult(10);
        }
        getActivity().finish();
    }

    /**
     * Required by ApiClient.OnSuccessListener; each request in this fragment passes its own
     * anonymous listener, so this one does nothing.
     */
    @Override
    public void callback(JSONObject js) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Asks only for the public_profile read permission; the outcome arrives later through
            // onActivityResult and the FacebookCallback methods.
            case R.id.ll_facebook:
                toast("請稍後...");
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            default:
                break;
        }
    }

    /**
     * Binds the Facebook account, then updates the user's name and avatar.
     */
    private void bindThirdCallBack(){
        // The dialog is created and shown only while the field is still null.
        if(myProgressDialog==null){
            myProgressDialog =  new MyProgressDialog2(getActivity(),getActivity().getString(R.string.text_load));
            myProgressDialog.show();
        }
        User_bindCallbackRequest request = new User_bindCallbackRequest();
        request.avatar = iconUrl;
        request.username = userName;
        request.keyid = keyId;
        // The bind request carries the avatar, the display name and the hashed id, with "fb" as
        // the third-party type.
        request.type = "fb";
        apiClient.doUser_bindCallback(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject js) {
                // Both checks drop the response once the activity is gone or closing, since the
                // steps below need it for preferences, toasts and finish.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                User_bindCallbackResponse response = new User_bindCallbackResponse(js);
                // The bound user is stored before the token is read, so even when the JSON lookup
                // fails the controller already holds response.data.
                UserController.getInstance().setUserTable(response.data);
                try {
                    // The token is read from data.token in the raw JSON rather than from the
                    // parsed response, and is saved both to preferences and to the in-memory
                    // SESSION.
                    SharedPrefsUtil.getInstance(getActivity()).setSession(js.getJSONObject("data").getString("token"));
                    SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response.data.username);
                    SESSION.getInstance().token = js.getJSONObject("data").getString("token");
                    SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                } catch (JSONException e) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    ToastView.showMessage(getActivity(), "登录失败");
                    return;
                }
                // Sends the Facebook display name and iconUrl as the new profile; the update
                // response again carries a token, which overwrites the one saved from the bind.
                if(userName!=null){
                    UserUpdateRequest request = new UserUpdateRequest();
                    request.user = new UserTable();
                    request.user.username = userName;
                    request.user.img = iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject js) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            // The dialog is dismissed only when the update returns, so it stays up
                            // across both requests.
                            if(myProgressDialog!=null && myProgressDialog.isShowing()){ myProgressDialog.dismiss(); }
                            UserUpdateResponse response = new UserUpdateResponse(js);
                            UserController.getInstance().setUserTable(response.data);
                            try {
                                SharedPrefsUtil.getInstance(getActivity()).setSession(js.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response.data.username);
                                SESSION.getInstance().token = js.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                            } catch (JSONException e) {

                            }
                            ToastView.showMessage(getActivity(), "登录成功");
                            if(type!=null){
                                getActivity().setResult(10);
                            }
                            // Records in preferences that this account signed in through Facebook
                            // before the activity closes.
                            SharedPrefsUtil.getInstance(getActivity()).setFBLogin("1");
                            getActivity().finish();
                        }
                    });
                }else{
                    UserUpdateRequest request = new UserUpdateRequest();
                    request.user = new UserTable();
                    request.user.img = iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject js) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if(myProgressDialog!=null && myProgressDialog.isShowing()){ myProgressDialog.dismiss(); }
                            UserUpdateResponse response = new UserUpdateResponse(js);
                            UserController.getInstance().setUserTable(response.data);
                            try {
                                SharedPrefsUtil.getInstance(getActivity()).setSession(js.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response.data.username);
                                SESSION.getInstance().token = js.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                            } catch (JSONException e) {

                            }
                            ToastView.showMessage(getActivity(), "登录成功");
                            if(type!=null){
                                getActivity().setResult(10);
                            }
                            SharedPrefsUtil.getInstance(getActivity()).setFBLogin("1");
                            getActivity().finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSuccess(final LoginResult loginResult) {
        // The Facebook user id is captured here; onCompleted later hashes it into keyId.
        final String openid = loginResult.getAccessToken().getUserId();
        GraphRequest gRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // name falls back to an empty string when the Graph object is null or its
                        // name is empty.
                        String name = "";
                        try {
                            if (object != null) {
                                if (object.getString("name") != null) {
                                    if (!("".equals(object.getString("name")))) {
                                        name = object.getString("name");
                                    }
                                }
                            }
                            userName = name;
                            keyId = MD5.getMD5(openid);
                            bindThirdCallBack();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        Bundle bundle = new Bundle();
        // Limits the fields the Graph me request returns; only name is read from the result.
        bundle.putString("fields", "id,name,email,gender, birthday");
        gRequest.setParameters(bundle);
        gRequest.executeAsync();
        // Logs out of the SDK session right after queuing the request, which was already built
        // with the access token from loginResult.
        LoginManager.getInstance().logOut();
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
        // Forwards every activity result so the Facebook SDK can complete the login started in
        // onViewClicked and call onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
