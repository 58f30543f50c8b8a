/*
 * Shows the system-issued salary entries as a pull-to-refresh list loaded ten at a time, and lets
 * the user claim an entry. onCreateView injects the views, sets the tip text, creates an empty
 * adapter over userSalaryTables and requests page 1. refresh and loadMore reuse the shared request
 * object and page counter, while callback appends each page to the list and sets haveNext. A tap
 * on an entry goes through initClick to initGetSalary, which sends the salary id and IMEI and
 * marks the row claimed. The permission result handler retries a claim for the position saved in
 * pos.
 */
package com.lanlevel.app.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_salary_logsAddRequest;
import com.quanenor.api.response.User_salaryListsResponse;
import com.quanenor.api.table.User_salaryTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.salary.UserSalaryAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.SystemUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * 系统发放工资
 */
public class UserSalaryFragment extends BaseFrameFragment implements BaseRefreshListener, ApiClient.OnSuccessListener {
	/**
	 * This backing list is shared with the adapter: callback appends each page and refresh clears
	 * it, so the adapter is notified after every change.
	 */
	ArrayList userSalaryTables;
	UserSalaryAdapter userSalaryAdapter;
	User_salaryListsResponse user_salaryListsResponse;
	/**
	 * Holds the page last requested; loadMore parses its page to get the next one.
	 */
	User_salaryListsRequest userSalaryListsRequest;
	MyListView2 lvSalary;
	TextView tipText;
	TextView llEmptyText;
	LinearLayout llEmpty;
	PullToRefreshLayout ptrlSv;
	TextView topMenuTextTitle;
	/**
	 * Back-button handler wired by the injector; it closes the hosting activity.
	 */
	public void onViewClicked() {
		getActivity().finish();
	}
	/**
	 * Set from pageInfo in callback; while false, loadMore only ends the loading animation.
	 */
	private boolean haveNext = true;
	private String tipTxt ="";


	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	ImageView ivBack;
	LinearLayout llTip;

	private String mParam1;
	private String mParam2;



	/**
	 * Clears PopActivity.gShowNavigationBar before building the fragment; both params travel in
	 * the arguments and are read back in onCreate.
	 */
	public static UserSalaryFragment newInstance(String param1, String param2) {
		PopActivity.gShowNavigationBar = false;
		UserSalaryFragment fragment = new UserSalaryFragment();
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

	public UserSalaryFragment() {
		// Required empty public constructor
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
		View view = inflater.inflate(R.layout.layout_novel_user_salary_fragemnt, container, false);
		// Injection must come first, since the lines below and initData use topMenuTextTitle,
		// ptrlSv, tipText and lvSalary.
		ButterKnife.inject(this, view);
		topMenuTextTitle.setText(getActivity().getString(R.string.text_salary_system));
		ptrlSv.setRefreshListener(this);
		initData();
		// callback dismisses this dialog once the first response arrives.
		myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
		myProgressDialog.show();
		userSalaryListsRequest = new User_salaryListsRequest();
		userSalaryListsRequest.pageParams = new PageParamsData();
		// Page numbers are kept as strings; loadMore parses this one back to an int.
		userSalaryListsRequest.pageParams.page = "1";
		userSalaryListsRequest.pageParams.perPage = "10";
		apiClient.doUser_salaryLists(userSalaryListsRequest, this);
		return view;
	}
	private void initData() {
		// Language type "0" picks the simplified Chinese tip and any other value the traditional
		// one; Html.fromHtml renders the font colour tag in both.
		if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")) {
			tipTxt = "注：每周的<font color='#FF6933'>周日00:00-24:00</font>为领工资时间，超过规定时间不能领取。";
		}else {
			tipTxt = "註：每周的<font color='#FF6933'>周日00:00-24:00</font>為領工資時間，超過規定時間不能領取。";
		}
		tipText.setText(Html.fromHtml(tipTxt));
		// The list and adapter start empty so refresh and callback can use them before any data
		// arrives.
		userSalaryTables = new ArrayList();
		userSalaryAdapter = new UserSalaryAdapter(userSalaryTables, getContext());
		lvSalary.setAdapter(userSalaryAdapter);

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling pending list or claim requests keeps their callbacks from running against a
		// destroyed fragment.
		if (apiClient != null) {
			apiClient.cancelRequests();
		}
		mParam1 = null;
		mParam2 = null;
		System.gc();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected views; callback tests ptrlSv for null to detect this.
		ButterKnife.reset(this);
	}

	@Override
	public void refresh() {
		userSalaryListsRequest = new User_salaryListsRequest();
		userSalaryListsRequest.pageParams = new PageParamsData();
		userSalaryListsRequest.pageParams.page = "1";
		userSalaryListsRequest.pageParams.perPage = "10";
		// Clearing and notifying before the request empties the screen at once; the page-1 reply
		// then refills it.
		userSalaryTables.clear();
		userSalaryAdapter.notifyDataSetChanged();
		apiClient.doUser_salaryLists(userSalaryListsRequest, this);
	}

	@Override
	public void loadMore() {
		if (haveNext) {
			// Example: a last request for page "2" becomes a new request for page "3" with 10 per
			// page, and later calls keep counting from there.
			int page = Integer.valueOf(userSalaryListsRequest.pageParams.page);
			userSalaryListsRequest.pageParams = new PageParamsData();
			userSalaryListsRequest.pageParams.page = String.valueOf((page + 1));
			userSalaryListsRequest.pageParams.perPage = "10";
			apiClient.doUser_salaryLists(userSalaryListsRequest, this);
		} else {
			if (ptrlSv != null) {
				ptrlSv.finishLoadMore();
			}
		}
	}

	/**
	 * Handles a list page reply, from the first load, refresh or loadMore.
	 */
	@Override
	public void callback(JSONObject result) {
		// A reply that arrives after the fragment left its activity, or while the activity is
		// finishing, cancels outstanding requests and is ignored.
		if(getActivity() == null){
			if(apiClient != null){
				apiClient.cancelRequests();
			}
			return;

		}

		if(getActivity().isFinishing()){
			if(apiClient != null){
				apiClient.cancelRequests();
			}
			return;
		}
		if (myProgressDialog != null && myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
		}
		// ptrlSv is null after onDestroyView, so there is no view left to update.
		if (ptrlSv == null) {
			return;
		}
		user_salaryListsResponse = new User_salaryListsResponse(result);
		// An empty page only ends the refresh and load-more animations; the list keeps what it
		// already holds.
		if (user_salaryListsResponse.data.list == null || user_salaryListsResponse.data.list.size() == 0) {
			ptrlSv.finishRefresh();
			ptrlSv.finishLoadMore();
		} else {
			llEmpty.setVisibility(View.GONE);
			lvSalary.setVisibility(View.VISIBLE);
			llTip.setVisibility(View.VISIBLE);
			// Compared as strings: page "2" of totalPage "3" leaves more to load, while page "3"
			// of "3" makes loadMore stop.
			if (!user_salaryListsResponse.data.pageInfo.totalPage.equals(user_salaryListsResponse.data.pageInfo.page)) {
				haveNext = true;
			} else {
				haveNext = false;
				ptrlSv.finishRefresh();
			}
			userSalaryTables.addAll(user_salaryListsResponse.data.list);
			// For page 1 a new adapter is built over the same list and set on the view, so the
			// list starts again from the top; later pages only notify.
			if ("1".equals(user_salaryListsResponse.data.pageInfo.page)) {
				userSalaryAdapter = new UserSalaryAdapter(userSalaryTables, getContext());
				lvSalary.setAdapter(userSalaryAdapter);
				userSalaryAdapter.notifyDataSetChanged();
				ptrlSv.finishRefresh();
				Integer.valueOf(user_salaryListsResponse.data.pageInfo.totalPage);


			} else {
				userSalaryAdapter.notifyDataSetChanged();
			}
			ptrlSv.finishLoadMore();
		}
		// Runs on every reply and sets the claim listener again, because page 1 replaces the
		// adapter with one that has none.
		initClick();
	}

	private void initClick() {
		userSalaryAdapter.setOnGetSalaryClickListener(new UserSalaryAdapter.OnGetSalaryClickListener() {
			@Override
			public void getSalary(int position) {
				// A claim goes ahead only when is_collect is non-empty and is neither "0" nor "2";
				// the position is saved in pos for the permission retry.
				if(userSalaryTables!= null && userSalaryTables.size()!= 0
						&&(!TextUtils.isEmpty(((User_salaryTable)userSalaryTables.get(position)).is_collect))
						&&!((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("")
						&&!((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("0")
						&&!((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("2")
						){
					pos = position;
					initGetSalary(position);
				}
			}
		});
	}
	private static final int READ_PHONE_STATE = 1;
	private int pos;
	@Override
	public void onRequestPermissionsResult(int requestCode ,String[] permissions,int[] grantResults){
		if(requestCode == READ_PHONE_STATE){
			if(permissions != null
					&& permissions.length != 0
					&& grantResults.length != 0){

				if(permissions[0].equals(Manifest.permission.READ_PHONE_STATE)
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED){
					initGetSalary(pos);
				}else{
					ToastView.showMessage(getContext(), "请允许打开权限或到设置中打开读取手机状态权限");
				}
			}else{
				ToastView.showMessage(getContext(), "请允许打开权限或到设置中打开读取手机状态权限");
			}
		}
	}
	private void initGetSalary(final int position) {
		// A new dialog replaces the field on each claim, and the claim reply dismisses it.
		myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
		myProgressDialog.show();

		User_salary_logsAddRequest request = new User_salary_logsAddRequest();
		// The claim sends the salary id of the tapped row together with the IMEI read by
		// SystemUtil.
		request.salary_id = ((User_salaryTable) userSalaryTables.get(position)).id;
		request.imei = SystemUtil.getIMEI(getActivity());
		apiClient.doUser_salary_logsAdd(request, new ApiClient.OnSuccessListener() {
			@Override
			public void callback(JSONObject result) {
				// Same lifecycle guard as the list callback.
				if(getActivity() == null){
					if(apiClient != null){
						apiClient.cancelRequests();
					}
					return;

				}

				if(getActivity().isFinishing()){
					if(apiClient != null){
						apiClient.cancelRequests();
					}
					return;
				}
				if (myProgressDialog != null && myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}

				((User_salaryTable) userSalaryTables.get(position)).is_collect = "2";
				// The row has just been set to "2", which the check in initClick rejects, so it
				// cannot be claimed again; notifying redraws it.
				userSalaryAdapter.notifyDataSetChanged();
			}
		});
	}


}
