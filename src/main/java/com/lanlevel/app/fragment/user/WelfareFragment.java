/*
 * Shows a welfare summary of four counts loaded by one welfare request when the view is created.
 * onCreateView binds the views, shows a loading dialog and calls initData. initData's anonymous
 * listener dismisses the dialog and writes the reply's charge, sign, welfare and share values into
 * the four count texts. The static title and navigation settings are written in newInstance before
 * the fragment is even attached.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserCoins_listRequest;
import com.quanenor.api.request.WelfareRequest;
import com.quanenor.api.response.UserCoins_listResponse;
import com.quanenor.api.response.WelfareResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.ConsumeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class WelfareFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    // 变量初始化参数
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    ArrayList consumeModelArrayList;
    ConsumeAdapter consumeAdapter;
    UserCoins_listRequest userCoins_listRequest;
    UserCoins_listResponse userCoins_listResponse;

    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty_subtext)
    TextView llEmptySubtext;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_fulima_num)
    TextView tvFulimaNum;
    @InjectView(R.id.tv_sign_num)
    TextView tvSignNum;
    @InjectView(R.id.tv_fuli_num)
    TextView tvFuliNum;
    @InjectView(R.id.tv_share_num)
    TextView tvShareNum;

    boolean haveNext = true;
    private LinearLayoutManager mRecyclerManager;
    private int maxPage = 0;


    public WelfareFragment() {
        // Required empty public constructor
    }

    /**
     * 使用此工厂方法创建新实例
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment WelfareFragment.
     */
    public static WelfareFragment newInstance(String param1, String param2) {
        // Writes shared static state before the fragment exists: the navigation bar flag, plus
        // BackHandledFragment's title resource and empty right-hand text. Each stays set for
        // whatever reads it next.
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = R.string.welfare_center;
        BackHandledFragment.topRightText = "";

        WelfareFragment fragment = new WelfareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 填充此片段的布局
        View view = inflater.inflate(R.layout.welfare_fragment, container, false);
        ButterKnife.inject(this, view);

        // initData calls show on this same dialog again, so the dialog must be created before
        // initData runs.
        myProgressDialog = new MyProgressDialog2(getContext(),getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        initData();
        return view;
    }

    private void initData() {
        myProgressDialog.show();
        WelfareRequest request = new WelfareRequest();
        // The reply goes to this anonymous listener, not to the fragment's own callback method.
        apiClient.doWelfare(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // If the activity is gone or finishing, requests are cancelled and the handler
                // returns before touching the dialog or the views.
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog != null && (myProgressDialog.isShowing())) {
                    myProgressDialog.dismiss();
                }
                WelfareResponse response = new WelfareResponse(jsonObject);
                // The four counts are written only when status is "1" and the views still exist;
                // otherwise the views keep their layout text. The dialog is dismissed either way.
                if (response.status.equals("1") && tvFulimaNum != null) {
                    tvFulimaNum.setText(response.data.charge);  //福利码
                    tvSignNum.setText(response.data.sign);     //签到
                    tvFuliNum.setText(response.data.welfare);     //福利
                    tvShareNum.setText(response.data.share);    //分享
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the injected views are null; the tvFulimaNum check in initData's listener
        // depends on this when a reply arrives late.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests on the inherited apiClient, then drops the remaining references
        // and sets haveNext back to true.
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        consumeModelArrayList = null;
        consumeAdapter = null;
        userCoins_listRequest = null;
        userCoins_listResponse = null;
        haveNext = true;
    }

    @Override
    public void callback(JSONObject jsonObject) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }
}
