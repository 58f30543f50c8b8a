/*
 * Shows a change-password form and submits it. newInstance sets the shared navigation-bar and
 * title statics before building the fragment, onCreateView binds the three input fields and
 * focuses the old password, and sureClick validates the input, sends MD5 hashes of the old and new
 * passwords along with the current user's phone number, and closes the activity on success.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.response.UserResetPasswordResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class PwdUpdateFragment extends BaseFrameFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private boolean hadIntercept;
    EditText old_pwd;
    EditText new_pwd;
    EditText again;

    String ne;

    private String mShowIn;

    public static PwdUpdateFragment newInstance(String param1, String param2) {
        // These are static fields on other classes, so the values apply to whatever reads them
        // next, not only to this instance.
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.title = "修改密码";
        BackHandledFragment.topRightText = "";
        PwdUpdateFragment fragment = new PwdUpdateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PwdUpdateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_password_update, container, false);
        // Injection must run before requestFocus, since old_pwd stays null until the view injector
        // fills it.
        ButterKnife.inject(this, view);
        old_pwd.requestFocus();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public void sureClick() {
        String oldStr = old_pwd.getText().toString();
        ne = new_pwd.getText().toString();
        String para = again.getText().toString();
        // The old and new passwords must each be 6 to 20 characters; for example, a 5-character
        // old password or a 21-character new one is rejected before any request. The confirmation
        // field is not length-checked itself but must equal the new password exactly.
        if (oldStr.length() < 6 || oldStr.length() > 20 || ne.length() < 6 || ne.length() > 20) {
            ToastView.showMessage(getActivity(), "请输入6-20位有效密码！");
            return;
        }
        if (!ne.equals(para)) {
            ToastView.showMessage(getActivity(), "两次密码不一致！");
            return;
        }
        UserResetPasswordRequest request = new UserResetPasswordRequest();
        // The account is identified by the phone number of the user held in UserController, and
        // only MD5 digests of the passwords are sent, with type "2".
        request.tele = UserController.getInstance().getUser().tele;
        request.oldpassword = MD5.getMD5(oldStr);
        request.newpassword = MD5.getMD5(ne);
        request.type = "2";
        apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject js) {
                if (getActivity()==null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                UserResetPasswordResponse response = new UserResetPasswordResponse(js);
                // On status "1" the MD5 of ne is stored as the latest password; because ne is a
                // field, the saved value is whatever the most recent sureClick read. Any other
                // status shows the server's result text and keeps the screen open.
                if (response.status.equals("1")) {
                    ToastView.showMessage(getActivity(), "操作成功！");
                    SharedPrefsUtil.getInstance(getActivity()).setLatestPwd(MD5.getMD5(ne));
                    getActivity().finish();
                } else {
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
