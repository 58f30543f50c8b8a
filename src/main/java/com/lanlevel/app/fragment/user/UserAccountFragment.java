/*
 * Shows the user's account screen. Three strings passed in at creation are displayed as scores,
 * and taps open charge history, purchases, a welfare centre, a share chooser, a recharge activity
 * or a code-redemption dialog. The arguments travel from newInstance through the Bundle into the
 * mParam fields in onCreate, then into the text views in initData, once ButterKnife has bound the
 * layout in onCreateView. Redemption and recharge first ask UserController whether the user is
 * ready and call login if not. The redemption dialog and the network request share the switchCode
 * field, which the dialog must set before initSwitch reads it.
 */
package com.lanlevel.app.fragment.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_code_convertRequest;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.consumer.ChargeFragment;
import com.lanlevel.app.fragment.consumer.RewardFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SystemUtil;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class UserAccountFragment extends BaseFrameFragment {

    TextView topMenuTextTitle;
    ImageView ivBack;
    TextView tvUserScore;
    TextView tvUserScore2;
    TextView tvQiandaoScore;
    TextView tvFuliScore;
    TextView tvCharge;
    LinearLayout llChargeHistory;
    LinearLayout llBuy;
    LinearLayout llShare;
    LinearLayout llDuihuan;
    LinearLayout llFuliCenter;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment UserAccountFragment.
     */
    public static UserAccountFragment newInstance(String param1, String param2, String param3) {
        // This static flag is process-wide, so creating the fragment changes it for every reader,
        // not just for this instance.
        PopActivity.gShowNavigationBar = false;
        UserAccountFragment fragment = new UserAccountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor, so state must come from
     * the arguments Bundle rather than from constructor parameters.
     */
    public UserAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; the mParam
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_task, container, false);
        // Binding has to happen before the title is set and before initData runs, because the view
        // fields are null until inject assigns them.
        ButterKnife.inject(this,view);
        topMenuTextTitle.setText(getActivity().getString(R.string.text_account_system));
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests, including a redemption in flight, are cancelled once the fragment is
        // destroyed.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views become null here, so nothing may use them after this point.
        ButterKnife.reset(this);
    }

    private void initData(){
        // mParam1 fills both score fields. For example, newInstance("120","5","30") shows 120
        // twice, 5 in tvQiandaoScore and 30 in tvFuliScore.
        tvUserScore.setText(mParam1);
        tvUserScore2.setText(mParam1);
        tvQiandaoScore.setText(mParam2);
        tvFuliScore.setText(mParam3);
    }

    // Back button closes the host activity
    public void onViewClicked() {
        getActivity().finish();
    }

    /**
     * Shared handler for the five layouts bound by the injector. It picks the action by view id,
     * and any other id reaches the default branch and does nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_charge_history:
                startActivityWithFragment(ChargeFragment.newInstance("","" ));
                break;
            case R.id.ll_buy:
                startActivityWithFragment(RewardFragment.newInstance("","" ));
                break;
            case R.id.ll_share:
                // Builds a plain-text ACTION_SEND intent and wraps it in a chooser, so the user
                // picks which app receives the text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "--米悅小說--http://novel.example");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));
                break;
            case R.id.ll_fuli_duihuan:
                // Redemption needs a ready user; otherwise login is called and no dialog opens.
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    InitSwitchCoinDialog();
                }
                break;
            case R.id.ll_fuli_center:
                startActivityWithFragment(WelfareFragment.newInstance("", ""));
                break;
            default:
                break;
        }
    }

    public void clickRecgarge() {
        // Uses the same gate as redemption: only a ready user reaches TestChargeActivity, which is
        // started with an empty mParam2 extra.
        if (UserController.getInstance().isUserReady()) {
            Intent intent = new Intent(getActivity(), TestChargeActivity.class);
            intent.putExtra("mParam2", "");
            startActivity(intent);
        } else {
            login();
        }
    }

    // 福利兑换用
    private EditText switchCode;
    Dialog dialog;

    // 福利兑换对话框
    private void InitSwitchCoinDialog() {
        // The dialog is kept in a field so the click handler below can dismiss it.
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.switchcoindialog);
        dialog.show();
        // Window attributes are changed after show, stretching the dialog to the full screen width
        // in pixels and centring it.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        switchCode = (EditText) dialog.findViewById(R.id.et_switch_code);
        TextView tv = (TextView) dialog.findViewById(R.id.switch_icon);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or whitespace-only code shows a toast and leaves the dialog open. A
                // non-empty code starts the request first and dismisses the dialog afterwards.
                String code = switchCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入福利兑换码");
                    return;
                }
                initSwitch();
                dialog.dismiss();
            }
        });
    }


    // 福利兑换接口
    private void initSwitch() {
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();

        BookBook_code_convertRequest request = new BookBook_code_convertRequest();
        // The code is read from switchCode again rather than passed in as a parameter, so
        // initSwitch depends on InitSwitchCoinDialog having set that field.
        request.code = switchCode.getText().toString().trim();
        request.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doBookBook_code_convert(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // If the fragment is detached or its activity is finishing, remaining requests are
                // cancelled and the callback returns before it touches the progress dialog or
                // shows a message.
                if (getActivity() == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                // Only when the activity is still live is the progress dialog dismissed and the
                // success message shown.
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getActivity(), "兑换成功");
            }
        });
    }
}
