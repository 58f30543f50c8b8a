/*
 * Sets a new password for a phone number. onClick checks three things: a phone is given, the new
 * password is 6 to 20 characters, and it matches the repeat. It then sends the phone, the MD5 of
 * the password and type "1" to doUserResetPassword. A status of "1" shows success, stores the
 * phone as the latest account and finishes the activity. Any other status shows the server's
 * result text.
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
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.response.UserResetPasswordResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * Forgotten password ("reset_password"): the phone number and a new password, set by
 * doUserResetPassword (type "1", no old password).
 */
public class UserRegisterStep1Fragment extends BaseFrameFragment {
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.tele)
    EditText tele;
    @InjectView(R.id.new_pwd)
    EditText newPwd;
    @InjectView(R.id.again)
    EditText again;

    /**
     * Hides the shared navigation bar because the layout has its own title with a back image.
     */
    public static UserRegisterStep1Fragment newInstance(String mode) {
        PopActivity.gShowNavigationBar = false;
        return new UserRegisterStep1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_user_reset_password, container, false);
        ButterKnife.inject(this, myView);
        topMenuTextTitle.setText(R.string.text_forget_pwd);
        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.sure_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
            return;
        }
        // The new password is taken untrimmed, so spaces count in the 6 to 20 length check and in
        // the comparison with the repeat.
        final String pwd = newPwd.getText().toString();
        if (Utils.isEmpty(tele.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入手机号！");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastView.showMessage(getActivity(), "请输入6-20位有效密码！");
            return;
        }
        // Compared as raw text with equals, so "abc123" and "abc123 " differ and the request is
        // not sent.
        if (!pwd.equals(again.getText().toString())) {
            ToastView.showMessage(getActivity(), "两次密码不一致！");
            return;
        }
        UserResetPasswordRequest request = new UserResetPasswordRequest();
        request.tele = tele.getText().toString().trim();
        // Only the hash goes into the request. No old password is set, so the request carries just
        // tele, newpassword and type.
        request.newpassword = MD5.getMD5(pwd);
        request.type = "1";
        apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                UserResetPasswordResponse response = new UserResetPasswordResponse(object);
                // "1".equals is false for a null status, so a missing status takes the else branch
                // rather than throwing.
                if ("1".equals(response.status)) {
                    ToastView.showMessage(getActivity(), "操作成功！");
                    SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(tele.getText().toString().trim());
                    getActivity().finish();
                } else {
                    // The toast shows whatever text the server returned in result.
                    ToastView.showMessage(getActivity(), response.result);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
