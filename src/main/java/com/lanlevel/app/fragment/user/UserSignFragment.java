/*
 * Shows a month sign-in calendar in a grid with a header and footer, and lets the user sign in for
 * today. onCreateView binds the views, adds the header holding the rule link, sign area and streak
 * text, sets an adapter over an empty list, then requests the sign list. The fragment's own
 * callback parses that reply into userSignListsResponse, refills the shared list and wires the
 * header clicks. Tapping the sign area sends a sign-add request unless today's row is already
 * signed, then toasts today's reward and requests the list again. "Today" is the day of month held
 * in ca, which is captured once when the view is created.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.response.User_signListsResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.sign.SignAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.RedTitleWebViewFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.activeandroid.util.Log;
import com.lanlevel.tframework.utils.DateUtils;
import com.lanlevel.tframework.utils.SystemUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * 签到
 * Use the factory method to
 * create an instance of this fragment.
 */
public class UserSignFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int READ_PHONE_STATE = 1;

    private String mParam1;
    private String mParam2;

    /**
     * Backing list shared with SignAdapter; initUI clears and refills it in place, so the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    ArrayList list;
    SignAdapter signAdapter;
    /**
     * Set once in onCreateView; isSign and the sign-add callback compare its day of month with
     * each row's day, so a view left open past midnight keeps checking the earlier day.
     */
    Calendar ca;
    /**
     * Weekday DateUtils returns for the date that getMinMonthDate derives from today's yyyy-MM-dd
     * string; it stays at its previous value if that work throws.
     */
    int week;
    /**
     * Last parsed sign list; it is assigned in callback before initUI and initClick read it.
     */
    User_signListsResponse userSignListsResponse;
    User_signListsRequest userSignListsRequest;
    User_signAddRequest userSignAddRequest;

    @InjectView(R.id.gv_calandar)
    GridViewWithHeaderAndFooter gvCalandar;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    View headView;
    View footView;
    TextView tvRule;
    LinearLayout llSign;
    TextView tvSignContinue;

    public UserSignFragment() {
        // Required empty public constructor
    }

    /**
     * As a side effect, sets the static PopActivity.gShowNavigationBar to false. The two strings
     * travel in the arguments bundle and are read back in onCreate.
     */
    public static UserSignFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        UserSignFragment fragment = new UserSignFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_user_sign_fragment, container, false);
        // Must run before gvCalandar, topMenuTextTitle or ivBack are used, since they are null
        // until injected.
        ButterKnife.inject(this, view);

        ca=Calendar.getInstance();

        this.topMenuTextTitle.setText(getResources().getString(R.string.text_sign));

        // Header and footer are inflated with no parent; the rule text, sign area and streak text
        // are looked up inside the header, not inside the fragment layout.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_novel_headview_sign, null);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_novel_footerview_sign, null);
        gvCalandar.addHeaderView(headView);
        gvCalandar.addFooterView(footView);
        tvRule=(TextView)headView.findViewById(R.id.tv_rule);
        llSign=(LinearLayout)headView.findViewById(R.id.ll_sign);
        tvSignContinue=(TextView)headView.findViewById(R.id.tv_continue_sign_day);

        this.tvRule.setText(getResources().getString(R.string.text_sign_rule) + " >");

        // initData must come before initRefresh, because the list and adapter it creates are what
        // initUI fills once the reply arrives.
        initData();

        initRefresh();

        return view;

    }

    private void initData() {

        list=new ArrayList();
        try {
            // Any exception from the date work is swallowed, so a failure only leaves week
            // unchanged.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            String str = DateUtils.getMinMonthDate(sdf.format(new Date()));
            week= DateUtils.getWeekdayByDate(str);
            Log.e("week",week+"");
        } catch (Exception e) {
        }

        signAdapter=new SignAdapter(list,getActivity());
        gvCalandar.setAdapter(signAdapter);
    }

    private void initUI(User_signListsResponse userSignListsResponse) {

        // When today's row is signed, the streak text is the continue label followed by
        // data.user_signs; otherwise it is the plain sign label.
        if(this.isSign()){
            tvSignContinue.setText(getActivity().getResources().getString(R.string.text_sign_continue)+userSignListsResponse.data.user_signs+"天");
        }else{
            tvSignContinue.setText(getActivity().getResources().getString(R.string.text_sign));
        }

        list.clear();
        // Every row is marked visible ("1") before being copied into the adapter's list.
        for(int j=0;j<userSignListsResponse.data.list.size();j++){
            userSignListsResponse.data.list.get(j).isVisible="1";
        }
        list.addAll(userSignListsResponse.data.list);
        signAdapter.notifyDataSetChanged();

    }

    private void initRefresh() {
        // Each call creates a new dialog and stores it in the inherited myProgressDialog field;
        // callback dismisses whichever dialog is current.
        myProgressDialog = new MyProgressDialog2(getActivity(),getActivity().getString(R.string.text_load));
        myProgressDialog.show();
        userSignListsRequest=new User_signListsRequest();
        // This fragment is the listener, so the sign-list reply arrives in callback below.
        apiClient.doUser_signLists(userSignListsRequest,this);
    }

    /**
     * Runs on every sign-list reply; setOnClickListener replaces each header listener rather than
     * adding another.
     */
    private void initClick() {

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RedTitleWebViewFragment webViewFragment = RedTitleWebViewFragment.newInstance(getResources().getString(R.string.text_sign_rule), "https://app.example/data/h5/sign.php", "1");
                startActivityWithFragment(webViewFragment);

            }
        });

        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap when today is already signed does nothing. The check reads the last loaded
                // list, so it reflects the server only after a reload.
                if(isSign()) {
                    return;
                }

                initAddSign();

            }
        });

    }

    /**
     * Scans the loaded rows for one whose day field, split on '-', has a third part equal to
     * today's day of month, and returns true if that row's is_sign is "1". Example: with ca on the
     * 7th, a row whose day ends in "-07" matches, because parseInt gives 7. Only the day number is
     * compared. A day field with fewer than three parts, or a non-numeric third part, throws.
     */
    public boolean isSign(){
        for (int i=0;i<userSignListsResponse.data.list.size();i++){
            if(ca.get(Calendar.DAY_OF_MONTH)==Integer.parseInt(userSignListsResponse.data.list.get(i).day.split("-")[2])){
                if(userSignListsResponse.data.list.get(i).is_sign.equals("1")){
                    return true;
                }
            }
        }

        return false;
    }

    private void initAddSign() {
        myProgressDialog = new MyProgressDialog2(getActivity(),getActivity().getString(R.string.text_load));
        myProgressDialog.show();
        userSignAddRequest=new User_signAddRequest();
        // The sign-add request carries the device IMEI taken from SystemUtil.
        userSignAddRequest.imei= SystemUtil.getIMEI(getActivity());
        apiClient.doUser_signAdd(userSignAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {

                // If the activity is gone or finishing, the handler cancels requests and returns
                // before touching any view or the dialog.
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

                // The reward shown is today's row's score, the row found by its day as isSign
                // finds it. Both branches reload, so the signed state always comes back from the
                // server.
                if(userSignListsResponse.data.list!=null) {
                    for (int i=0;i<userSignListsResponse.data.list.size();i++){
                        if(ca.get(Calendar.DAY_OF_MONTH)==Integer.parseInt(userSignListsResponse.data.list.get(i).day.split("-")[2])){
                            ToastView.showMessage(getActivity(), "已领取" + userSignListsResponse.data.list.get(i).score + getActivity().getResources().getString(R.string.text_book_coin));
                        }
                    }
                    initRefresh();
                }else{
                    initRefresh();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests on the inherited apiClient before clearing the argument strings.
        if (apiClient != null){
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views through the injector's reset, so they must not be used once the
        // view is destroyed.
        ButterKnife.reset(this);
    }

    /**
     * Handles only sign-list replies; sign-add replies go to the anonymous listener in
     * initAddSign. The response is stored before initUI and initClick run, since both read it
     * through isSign.
     */
    @Override
    public void callback(JSONObject object) {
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

        boolean x=myProgressDialog!=null;
        if (x && (myProgressDialog.isShowing())) {
            myProgressDialog.dismiss();
        }

        userSignListsResponse=new User_signListsResponse(object);
        initUI(userSignListsResponse);
        initClick();

    }

    /**
     * Bound to the back image by the injector's debouncing listener; it finishes the whole host
     * activity.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        getActivity().finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
