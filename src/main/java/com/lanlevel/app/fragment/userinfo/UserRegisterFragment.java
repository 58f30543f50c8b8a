/*
 * Registers an account by phone number. onClick validates the phone and password, then sends the
 * phone, the MD5 of the password, the username and the device IMEI with type "tele". On success it
 * stores the returned user, token, id and avatar and posts refresh events so other screens update.
 * It then finishes the activity. The screen hides PopActivity's bar and draws its own title with a
 * back image.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.response.UserLoginResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.SystemUtil;
import com.lanlevel.tframework.utils.Utils;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Register by phone number and password; a new account is then signed in as after a login.
 */
public class UserRegisterFragment extends BaseFrameFragment {
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.tele)
    EditText tele;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.username)
    EditText username;

    /**
     * Hides the shared navigation bar because this layout has its own title bar.
     */
    public static UserRegisterFragment newInstance(String param1) {
        PopActivity.gShowNavigationBar = false;
        return new UserRegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_user_register, container, false);
        ButterKnife.inject(this, myView);
        topMenuTextTitle.setText(R.string.text_register);
        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.register})
    public void onClick(View v) {
        // Back and register share this handler, and back finishes the activity before any
        // validation runs.
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
            return;
        }
        // The password is not trimmed, so spaces count towards its length and are hashed with it.
        String pwd = password.getText().toString();
        if (Utils.isEmpty(tele.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入手机号！");
            return;
        }
        // Accepts 6 to 20 characters inclusive: 5 fails, 6 passes, 20 passes, 21 fails.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastView.showMessage(getActivity(), "请输入6-20位有效密码！");
            return;
        }
        UserRegisterRequest request = new UserRegisterRequest();
        request.tele = tele.getText().toString().trim();
        // The request carries the MD5 of the password, not the typed text.
        request.password = MD5.getMD5(pwd);
        // No check is made on username, so an empty name is sent as an empty string.
        request.username = username.getText().toString().trim();
        request.imei = SystemUtil.getIMEI(getActivity());
        request.type = "tele";
        apiClient.doUserRegister(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The register reply is parsed as a UserLoginResponse, so the new account is
                // stored exactly as after a login.
                UserLoginResponse response = new UserLoginResponse(object);
                UserController.getInstance().setUserTable(response.data);
                SharedPrefsUtil prefs = SharedPrefsUtil.getInstance(getActivity());
                // The token is written both to the preferences and to SESSION.getInstance().token
                // a few lines below.
                prefs.setSession(response.data.token);
                // The phone typed on this screen is remembered as the latest account.
                prefs.setLatestAccount(tele.getText().toString().trim());
                SESSION.getInstance().token = response.data.token;
                prefs.setuId(response.data.id);
                prefs.setLoginAvatar(response.data.img);
                prefs.setFBLogin(null);
                // The refresh events for shelf, my page, avatar and sign state are posted before
                // finish, and FinishLoginEvent("OK", "0") goes last.
                EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                EventBus.getDefault().post(new ReFreshMyEvent("OK"));
                EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
                EventBus.getDefault().post(new SignEvent("fresh"));
                EventBus.getDefault().post(new FinishLoginEvent("OK", "0"));
                getActivity().finish();
            }
        });
    }

    /**
     * Returns false for every back press and leaves handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
