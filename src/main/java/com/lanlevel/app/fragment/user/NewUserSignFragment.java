/*
 * Shows a daily sign-in screen: a calendar of sign entries, counts of days signed and days left, a
 * sign button, and a grid of level rewards that can be claimed. onCreateView binds the views and
 * creates adapters over empty lists. It then sends two requests: the sign list, answered by this
 * fragment's own callback, and the first salary page, answered by an inline listener. Each reply
 * refills the list its adapter shares and only then installs that area's click handler, so taps do
 * nothing before data arrives. Signing or claiming posts a request and shows a result dialog, and
 * signing also reloads the sign list.
 */
package com.lanlevel.app.fragment.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_salary_logsAddRequest;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.response.User_salaryListsResponse;
import com.quanenor.api.response.User_signListsResponse;
import com.quanenor.api.table.User_salaryTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.salary.NewUserSalaryAdapter;
import com.lanlevel.app.adapter.home.user.sign.NewSignAdapter;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.RedTitleWebViewFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.DateUtils;
import com.lanlevel.tframework.utils.SystemUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NewUserSignFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
  /**
   * Bundle keys that newInstance writes and onCreate reads back.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  private String mParam1;
  private String mParam2;

  @InjectView(R.id.gv_calandar)
  GridViewWithHeaderAndFooter gvCalandar;
  @InjectView(R.id.top_menu_text_title)
  TextView topMenuTextTitle;
  @InjectView(R.id.iv_back)
  ImageView ivBack;
  @InjectView(R.id.tv_rule)
  TextView tvRule;

  @InjectView(R.id.read_chapter)
  TextView tvChapterNum;
  @InjectView(R.id.tv_sign_day)
  TextView tvSignDay;
  @InjectView(R.id.tv_notsign_day)
  TextView tvNotSignDay;
  @InjectView(R.id.tv_sign)
  TextView tvSign;

  @InjectView(R.id.gv_level)
  MyGridView gvLevel;

  @InjectView(R.id.sign_normal_day)
  LinearLayout llNormalDay;
  @InjectView(R.id.sign_seven_day)
  LinearLayout llSevenDay;



  /**
   * Stays null until the first sign-list callback; isSign and the sign-add callback both read it.
   */
  User_signListsRequest userSignListsRequest;
  User_signListsResponse userSignListsResponse;

  User_signAddRequest userSignAddRequest;

  User_salaryListsRequest userSalaryListsRequest;
  User_salaryListsResponse user_salaryListsResponse;

  NewSignAdapter signAdapter;

  NewUserSalaryAdapter userSalaryAdapter;
  /**
   * Backing list handed to userSalaryAdapter. It is cleared and refilled in place and never
   * reassigned after initData, so the adapter keeps seeing the same list.
   */
  ArrayList userSalaryTables;
  /**
   * Backing list of signAdapter, which initUI refills in place in the same way.
   */
  ArrayList list;

  Calendar ca;

  /**
   * Set in the sign-add callback to the day count read before signing, and used as an index into
   * the sign list.
   */
  int loc;
  int week;
  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment NewUserSignFragment.
   */
  public static NewUserSignFragment newInstance(String param1, String param2) {
    // Clears a static flag on PopActivity, so the change affects every reader of that flag, not
    // just this instance.
    PopActivity.gShowNavigationBar=false;
    NewUserSignFragment fragment = new NewUserSignFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  public NewUserSignFragment() {
    // Required empty public constructor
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
    View view = inflater.inflate(R.layout.layout_sign, container, false);
    // Must run before initData, which uses the injected grids.
    ButterKnife.inject(this, view);
    ca=Calendar.getInstance();

    initData();

    initRefresh();

    // The salary request goes out right after the sign-list request, without waiting for it. Their
    // replies may arrive in either order, and each one touches only its own views and list.
    doSalary();

    return view;
  }


  private void initData() {
    list=new ArrayList<>();

    try {
      // Computes the weekday of the first day of the current month. If the date helpers throw, the
      // exception is swallowed and week keeps its earlier value, which is 0 on a fresh instance.
      week = DateUtils.getWeekdayByDate(DateUtils.getMinMonthDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }catch (Exception ex) {
    }

    // Each adapter gets the same list object that later callbacks refill.
    signAdapter=new NewSignAdapter(list,getActivity());
    gvCalandar.setAdapter(signAdapter);

    userSalaryTables=new ArrayList();
    userSalaryAdapter=new NewUserSalaryAdapter(getContext(),userSalaryTables);
    gvLevel.setAdapter(userSalaryAdapter);


  }

  private void initUI(User_signListsResponse userSignListsResponse1) {
    // user_signs is parsed as an int, so non-numeric text throws NumberFormatException. With "3"
    // the remaining count is 4 and the normal layout shows; with "7" it is 0 and the seven-day
    // layout replaces it.
    int sign=7-Integer.parseInt(userSignListsResponse1.data.user_signs);

    if (sign==0){
      llSevenDay.setVisibility(View.VISIBLE);
      llNormalDay.setVisibility(View.GONE);

    }else {
      llSevenDay.setVisibility(View.GONE);
      llNormalDay.setVisibility(View.VISIBLE);

    }
    tvSignDay.setText(userSignListsResponse1.data.user_signs);
    tvNotSignDay.setText(String.valueOf(sign));

    // The button's text, color and background switch between the signed look and the sign-now
    // look, depending on whether today's entry is marked "1".
    if (isSign()){
      tvSign.setText(getActivity().getResources().getString(R.string.text_sign_continue));
      tvSign.setTextColor(getActivity().getResources().getColor(R.color.bg_nav_uncolor));
      tvSign.setBackgroundResource(R.drawable.sign_on);
    }else {
      tvSign.setText(getActivity().getResources().getString(R.string.text_sign));
      tvSign.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
      tvSign.setBackgroundResource(R.drawable.sign_off);
    }

    // Clearing and refilling the same list, then notifying, lets the adapter redraw without being
    // rebuilt.
    list.clear();
    list.addAll(userSignListsResponse1.data.list);
    signAdapter.notifyDataSetChanged();
  }

  private void initSalaryUI(User_salaryListsResponse salaryListsResponse1) {
    // The chapter count is shown as text taken straight from data.chapgers.
    tvChapterNum.setText(salaryListsResponse1.data.chapgers);
    userSalaryTables.clear();
    userSalaryTables.addAll(salaryListsResponse1.data.list);
    userSalaryAdapter.notifyDataSetChanged();
    // Runs on each salary load, so the item listener is attached only once data is present, and
    // each call replaces the earlier listener.
    doSalaryClick();
  }


  private void initRefresh() {
    // Stored in the shared field so the sign-list callback can dismiss it.
    myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
    myProgressDialog.show();
    userSignListsRequest = new User_signListsRequest();
    // Passing this routes the reply to callback(JSONObject) further down.
    apiClient.doUser_signLists(userSignListsRequest, this);

  }

  private void doSalaryClick(){

    // 等级列表点击事件：仅可领取状态（非"0"、非"2"）才领取
    gvLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes userSalaryTables directly, which relies on the adapter showing items in
        // list order.
        if(null != userSalaryTables && 0 != userSalaryTables.size()){
          // TextUtils.isEmpty is true for both null and empty, so such values skip the claim
          // before equals is called on them.
          if (!TextUtils.isEmpty(((User_salaryTable)userSalaryTables.get(position)).is_collect) && !(((User_salaryTable)userSalaryTables.get(position)).is_collect).equals("")){
            if (!((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("0"))
              if (!((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("2")){
              initGetSalary(position);
            }
          }
        }
      }
    });
  }

  private void initClick(){
    tvSign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //今天已签到
        if (isSign()){
          return;
        }else {
          initAddSign();
        }
      }
    });
  }

  private String today="";
  /**
   * True when the entry whose day string equals today's date, formatted "yyyy-MM-dd" in the
   * device's default time zone, has is_sign "1". This needs userSignListsResponse to be non-null,
   * which is true only after the first sign-list callback.
   */
  public boolean isSign(){
    boolean result=false;
    Date day=new Date();
    today=new SimpleDateFormat("yyyy-MM-dd").format(day);
    for (int i=0;i<userSignListsResponse.data.list.size();i++){
      if (today.equals(userSignListsResponse.data.list.get(i).day)
          && "1".equals(userSignListsResponse.data.list.get(i).is_sign)){
        result=true;
        break;
      }
    }
    return result;
  }

  private void initAddSign() {
    // Replaces the shared progress dialog so this reply can dismiss it.
    myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
    myProgressDialog.show();
    userSignAddRequest = new User_signAddRequest();
    // The request carries the device IMEI as returned by SystemUtil.
    userSignAddRequest.imei= SystemUtil.getIMEI(getActivity());
    apiClient.doUser_signAdd(userSignAddRequest, new ApiClient.OnSuccessListener() {
      @Override
      public void callback(JSONObject object) {
        // A reply that arrives after the fragment has lost its activity, or while that activity is
        // finishing, cancels all pending apiClient requests and returns before touching any view.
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
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
          myProgressDialog.dismiss();
        }

        if (userSignListsResponse.data.list!=null){
          // Uses the response loaded before signing, where user_signs counts the days already
          // signed. As a zero-based index it points to the next entry: "2" selects the third
          // entry, and that entry's score is shown.
          loc=Integer.parseInt(userSignListsResponse.data.user_signs);
           signSuccessDialog(userSignListsResponse.data.list.get(loc).score);
          // Notifies any EventBus subscribers that a sign-in succeeded.
          EventBus.getDefault().post(new SignEvent("ok"));
          // Reloads so the counts, button state and calendar reflect the new sign-in.
          initRefresh();
        }else {
          initRefresh();
        }


      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels requests still pending on apiClient, then drops references to the adapters, requests
    // and responses. System.gc is only a hint to the runtime.
    if(apiClient != null){
      apiClient.cancelRequests();
    }

    mParam1 = null;
    mParam2 = null;
    signAdapter = null;
    userSignListsRequest = null;
    userSignListsResponse = null;
    userSignAddRequest = null;
    userSalaryListsRequest =null;
    user_salaryListsResponse = null;
    userSalaryAdapter =null;
    System.gc();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs the injector's reset, nulling the view fields once the view hierarchy is gone.
    ButterKnife.reset(this);
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    // Finishes the whole hosting activity rather than removing only this fragment.
    getActivity().finish();
  }

  @OnClick(R.id.tv_rule)
  public void onRuleClicked() {
    // Opens the sign rule page in a web view fragment through the inherited
    // startActivityWithFragment, titled with the text_sign_rule string.
    startActivityWithFragment(RedTitleWebViewFragment.newInstance(getResources().getString(R.string.text_sign_rule), "https://app-host.example/data/h5/sign_rule.php", "1"));
  }

  /**
   * Handles the sign-list reply, both for the first load and for each reload after signing.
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
    // Dismisses the loading dialog that initRefresh showed.
    boolean isRequesting = myProgressDialog != null;
    if (isRequesting & myProgressDialog.isShowing()) {
      myProgressDialog.dismiss();
    }
    // Each reply replaces the stored response, so isSign and the next sign-add read the latest
    // data.
    userSignListsResponse=new User_signListsResponse(object);

    initUI(userSignListsResponse);
    // Called on every reply; setOnClickListener replaces the previous listener, so only one stays
    // attached.
    initClick();


  }


  /**
   * Requests only page 1, with 10 items per page. No further pages are requested here, and no
   * progress dialog is shown.
   */
  private void doSalary() {
    userSalaryListsRequest=new User_salaryListsRequest();
    userSalaryListsRequest.pageParams=new PageParamsData();
    userSalaryListsRequest.pageParams.page="1";
    userSalaryListsRequest.pageParams.perPage="10";
    apiClient.doUser_salaryLists(userSalaryListsRequest, new ApiClient.OnSuccessListener() {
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
        user_salaryListsResponse = new User_salaryListsResponse(object);
        // initSalaryUI also attaches the grid's item listener.
        initSalaryUI(user_salaryListsResponse);
      }
    });
  }

  /**
   * position is final so the reply callback can read the same item.
   */
  private void initGetSalary(final int position) {
    myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
    myProgressDialog.show();
    User_salary_logsAddRequest user_salary_logsAddRequest=new User_salary_logsAddRequest();
    // The claimed reward is identified by the id of the tapped item.
    user_salary_logsAddRequest.salary_id=((User_salaryTable) userSalaryTables.get(position)).id;
    user_salary_logsAddRequest.imei= SystemUtil.getIMEI(getActivity());
    apiClient.doUser_salary_logsAdd(user_salary_logsAddRequest, new ApiClient.OnSuccessListener() {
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

        if (myProgressDialog != null && myProgressDialog.isShowing()) {
          myProgressDialog.dismiss();
        }

        ((User_salaryTable) userSalaryTables.get(position)).is_collect="2";
        // The item is marked "2" locally instead of reloading the list, so a second tap on it
        // fails the item listener's check and does nothing.
        userSalaryAdapter.notifyDataSetChanged();
        // The dialog shows the claimed item's score and title.
        showDialog(((User_salaryTable)userSalaryTables.get(position)).score,((User_salaryTable)userSalaryTables.get(position)).title);
      }
    });
  }

  Dialog signDialog;
  /**
   * Builds a new dialog on each sign-in and keeps it in signDialog so the inner listener can
   * dismiss it.
   */
  private void signSuccessDialog(String success) {

    signDialog = new Dialog(getActivity(), R.style.dialog);
    signDialog.setContentView(R.layout.sign_dialog);
    signDialog.setCanceledOnTouchOutside(true);
    signDialog.show();
    // Window attributes are read and set after show, making the dialog as wide as the screen, as
    // tall as its content, and centered.
    WindowManager.LayoutParams params = signDialog.getWindow().getAttributes();
    DisplayMetrics dm = getResources().getDisplayMetrics();
    params.width = dm.widthPixels;
    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    signDialog.getWindow().setAttributes(params);

    LinearLayout llSign= (LinearLayout) signDialog.findViewById(R.id.ll_sign);
    TextView textView = (TextView) signDialog.findViewById(R.id.user_num);

    textView.setText(success);


    // Tapping the ll_sign area closes the dialog, and so does a touch outside it.
    llSign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        signDialog.dismiss();
      }
    });
  }
  Dialog dialog;

  /**
   * Shows the claim result with num in salary_num and level in user_level, sized and closed the
   * same way as signSuccessDialog but through the salary_tip area.
   */
  private void showDialog(String num,String level) {

    dialog = new Dialog(getActivity(), R.style.dialog);
    dialog.setContentView(R.layout.salary_dialog);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    DisplayMetrics dm = getResources().getDisplayMetrics();
    params.width = dm.widthPixels;
    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    dialog.getWindow().setAttributes(params);

    LinearLayout llSign= (LinearLayout) dialog.findViewById(R.id.salary_tip);
    TextView overNum = (TextView) dialog.findViewById(R.id.salary_num);
    TextView leve = (TextView) dialog.findViewById(R.id.user_level);
    overNum.setText(num);
    leve.setText(level);

    llSign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  }

  private static final int READ_PHONE_STATE = 1;

}
