/*
 * Shows the account-and-password login screen and sends the login request. onCreate reads the two
 * string arguments set by newInstance. onCreateView injects the views and prefills the last
 * account used. The login button checks both fields before initLogin sends the account together
 * with an MD5 hash of the password. callback, the ApiClient success listener, dismisses the
 * progress dialog. On any status other than "0" it stores the user, token, id and avatar, posts
 * refresh events and a FinishLoginEvent tagged from the first argument, then finishes the
 * activity.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.response.UserLoginResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.event.IsNewEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public  class UserLoginFragment extends BaseFrameFragment implements  ApiClient.OnSuccessListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * First argument; callback compares it with "1" to choose the FinishLoginEvent status.
     */
    private String type;
    /**
     * Second argument; only "shelf" makes callback post IsNewEvent for a new user. The "other"
     * default is replaced by whatever the arguments hold whenever arguments exist.
     */
    private String loginFlag="other";
    @InjectView(R.id.name)
    EditText username;  //名字
    @InjectView(R.id.password)
    EditText password;  //密码
    @InjectView(R.id.login)
    TextView login;  //登录
    @InjectView(R.id.register)
    TextView register;  //注册
    @InjectView(R.id.forget_pwd)
    TextView forgetPwd;  //忘记密码
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.top_menu_text_title)
    TextView top_menu_text_title;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;

    public interface UserLoginListener {

    }

    /**
     * Clears the shared navigation-bar flag on PopActivity each time the fragment is built,
     * including when the system recreates it through this constructor.
     */
    public UserLoginFragment() {
        PopActivity.gShowNavigationBar = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            loginFlag = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * param1 and param2 become type and loginFlag in onCreate. For example, newInstance(null, "1",
     * "other") makes a successful login post FinishLoginEvent("OK", "1").
     */
    public static UserLoginFragment newInstance(UserLoginListener xListener, String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        UserLoginFragment fragment = new UserLoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.layout_aihome_user_login, container, false);
        // Views must be injected before the lines below touch the fields.
        ButterKnife.inject(this, view);
        toprightbtn.setText("");
        username.requestFocus();
        top_menu_text_title.setText(getContext().getResources().getString(R.string.aihome_login));
        // If an earlier successful login saved an account, it is prefilled and focus moves to the
        // password, so the user only types the password.
        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLatestAccount())){
            username.setText(SharedPrefsUtil.getInstance(getContext()).getLatestAccount());
            password.requestFocus();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references that inject set.
        ButterKnife.reset(this);
    }
    @Override
    @OnClick({R.id.login, R.id.register,R.id.forget_pwd})
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.register:
                startActivityWithFragment(UserRegisterFragment.newInstance(""));
                getActivity().finish();
                break;
            case R.id.login:
                {
                    if (Utils.isEmpty(username.getText().toString())) {
                        ToastView.showMessage(getActivity(), "请输入登录账号！");
                        return;
                    }
                    if (Utils.isEmpty(password.getText().toString())) {
                        ToastView.showMessage(getActivity(), "请输入登录密码！");
                        return;
                    }
                    initLogin();
                }
                break;
            case R.id.forget_pwd:
                startActivityWithFragment(UserRegisterStep1Fragment.newInstance("reset_password"));
                getActivity().finish();
                break;
        }
    }

    /**
     * Only the MD5 hash of the password is sent. The dialog goes into the inherited
     * myProgressDialog field so callback can dismiss it when the response arrives.
     */
    private void initLogin() {
        UserLoginRequest request = new UserLoginRequest();
        request.tele = username.getText().toString();
        request.password = MD5.getMD5(password.getText().toString());
        myProgressDialog = new MyProgressDialog2(getContext(),getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        apiClient.doUserLogin(request, this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        getActivity().finish();
    }


    @Override
    public void callback(JSONObject response) {
        // The response can come after the activity is gone or closing, and both checks return
        // before any view or preference work.
        if(getActivity()==null){
            return;
        }
        if(getActivity().isFinishing()){
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        UserLoginResponse response2 = new UserLoginResponse(response);
        // A status of "0" means failure and shows the server's result text; every other status is
        // treated as success.
        if ("0".equals(response2.status)) {
            ToastView.showMessage(getActivity(), response2.result);
        } else {
            // login ok
            // 设置user data
            UserController.getInstance().setUserTable(response2.data);
            // A missing data object or token throws JSONException, which is swallowed; that skips
            // the remaining saves in this block but not the events below.
            try{
                SharedPrefsUtil.getInstance(getActivity()).setSession(response.getJSONObject("data").getString("token"));
                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(username.getText().toString().trim());
                SESSION.getInstance().token = response.getJSONObject("data").getString("token");
                SharedPrefsUtil.getInstance(getActivity()).setuId(response2.data.id);
                SharedPrefsUtil.getInstance(getActivity()).setLoginAvatar(response2.data.img);
            }catch (JSONException js){
            }
            // Clears the flag that UserPreLoginFragment sets to "1" after a Facebook login.
            SharedPrefsUtil.getInstance(getActivity()).setFBLogin(null);
            //这里刷新我的收藏了
            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
            EventBus.getDefault().post(new ReFreshMyEvent("OK"));
            EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
            EventBus.getDefault().post(new SignEvent("fresh"));
            if("shelf".equals(loginFlag)){
                if(response2.data.is_new){
                    EventBus.getDefault().post(new IsNewEvent("OK"));
                }
            }
            // Status "1" is what UserPreLoginFragment.finishCurrent uses to set result 10 on its
            // activity before finishing.
            if(type.equals("1")){
                EventBus.getDefault().post(new FinishLoginEvent("OK","1"));
            }else{
                EventBus.getDefault().post(new FinishLoginEvent("OK","0"));
            }
            getActivity().finish();
        }
    }


}
