/*
 * Shows the user's favourite books (list type "3") in a RecyclerView and lets the user open or
 * remove them. onCreateView binds the view, builds an empty adapter over mBooks, sends the list
 * request and attaches click listeners. The list reply lands in callback, which refills mBooks,
 * installs a fresh adapter and reattaches the listeners. A tap opens ReadBookActivity, first
 * fetching the book item through the API when SettingManager has no cached latest item for that
 * book. A long press asks for confirmation, sends a favourites request with the same type "3" and
 * drops the row once the server accepts it; a FavEvent posted on the bus reloads the whole list.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.response.BookFavs_listsResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.table.BookTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanlevel.app.adapter.home.user.category.FavCateNoticeAdapter;
import com.lanlevel.app.event.FavEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the success listener for the list request only; the item-info and removal requests use
 * their own anonymous listeners.
 */
public class FavListFragment extends BaseFrameFragment implements
		ApiClient.OnSuccessListener {

	RecyclerView lvFav;
	/**
	 * Raw list of BookTable rows, shared by reference with whichever adapter is current, so
	 * clearing or removing here changes what that adapter shows.
	 */
	ArrayList mBooks;// 图书数据
	private BookFavs_listsRequest bookFavsListsRequest;
	private BookFavs_listsResponse bookFavsListsResponse;
	private BackHandledFragment mBackHandedFragment;
	// 得到Adapter
	FavCateNoticeAdapter favListAdapter;

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private LinearLayoutManager mRecyclerManager;

	private String mParam1;
	private String mParam2;
	private boolean mHandledPress = false;
	private int position = 0;

	public FavListFragment() {
		// Required empty public constructor
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional; without them both params stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.layout_novel_bookfav_fragment,
				container, false);
		// Injection must come before initData, which uses lvFav without a null check.
		ButterKnife.inject(this, view);
		// Guarded because onCreateView can run again for the same instance when its view is
		// recreated, and EventBus rejects a second registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// initData must run before initClick, because initClick sets listeners on the adapter that
		// initData creates.
		initData();
		initRequest();
		initClick();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initRequest() {
		// Dismissing first keeps an earlier dialog from staying on screen when a FavEvent starts a
		// second load and the field is overwritten.
		if (myProgressDialog != null && myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
		}
		myProgressDialog = new MyProgressDialog2(getContext(), getContext()
				.getString(R.string.text_load));
		// The spinner is shown only when the stored first-run value is non-empty; otherwise the
		// list loads without it.
		if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext())
				.getFirstRun()))
			myProgressDialog.show();

		bookFavsListsRequest = new BookFavs_listsRequest();
		// Type "3" selects this list; the removal request in initClick sends the same type.
		bookFavsListsRequest.type = "3";
		apiClient.doBookFavs_lists(bookFavsListsRequest, FavListFragment.this);
	}

	/**
	 * Replaces the contents of mBooks with the response list and installs a new adapter over it,
	 * so listeners must be attached again afterwards, as callback does.
	 */
	private void initUI(BookFavs_listsResponse response) {
		mBooks.clear();
		mBooks.addAll(response.data.list);
		favListAdapter = new FavCateNoticeAdapter(mBooks, getContext());
		// lvFav is null once onDestroyView has reset the injection, which can happen while the
		// request is still in flight.
		if (lvFav != null) {
			lvFav.setAdapter(favListAdapter);
		}
	}

	private void initData() {
		// Starts with an empty list and adapter so the RecyclerView has an adapter before the
		// reply arrives.
		mBooks = new ArrayList<>();
		lvFav.setHasFixedSize(true);
		mRecyclerManager = new LinearLayoutManager(getContext());
		lvFav.setLayoutManager(mRecyclerManager);
		// 得到Adapter
		favListAdapter = new FavCateNoticeAdapter(mBooks, getContext());
		// 设置Adapter
		lvFav.setAdapter(favListAdapter);
	}

	BookItem_infoRequest bookItemInfoRequest;

	private void initClick() {
		favListAdapter
				.setOnRecyclerViewListener(new FavCateNoticeAdapter.OnRecyclerViewListener() {
					@Override
					public void onItemClick(final int position) {
						// Both branches behave alike, except that the one for an empty session
						// also copies is_favs from the cached item before opening the reader.
						if (TextUtils
								.isEmpty(SharedPrefsUtil.getInstance(
										FavListFragment.this.getContext())
										.getSession())) {
							// With no cached latest item, the book item is fetched by
							// view_book_item_id and the reader opens from the reply; otherwise the
							// cached item's id becomes view_book_item_id and the reader opens at
							// once.
							if (SettingManager.getInstance()
									.getLatestBookItem(
											((BookTable) mBooks.get(position)).id) == null) {
								myProgressDialog.show();
								bookItemInfoRequest = new BookItem_infoRequest();
								bookItemInfoRequest.id = ((BookTable) mBooks
										.get(position)).view_book_item_id;
								apiClient
										.doBookItem_info(
												bookItemInfoRequest,
												new ApiClient.OnSuccessListener() {
													@Override
													public void callback(
															JSONObject json) {
														// Each async callback first checks that the activity
														// is still present and not finishing, cancelling
														// pending requests and stopping otherwise, since the
														// reply can arrive after the screen is gone.
														if (getActivity() == null) {
															if (apiClient != null) {
																apiClient
																		.cancelRequests();
															}
															return;
														}
														if (getActivity()
																.isFinishing()) {
															if (apiClient != null) {
																apiClient
																		.cancelRequests();
															} // 取消回调
															return;
														}
														if (myProgressDialog
																.isShowing()) {
															myProgressDialog
																	.dismiss();
														}
														new BookItem_infoResponse(
																json);
														ReadBookActivity
																.startActivity(
																		activity,
																		(BookTable) mBooks.get(position),
																		((BookTable) mBooks.get(position)).isFromSD,
																		"0",
																		-1, -1);
													}
												});
							} else {
								((BookTable) mBooks.get(position)).view_book_item_id = SettingManager
										.getInstance()
										.getLatestBookItem(
												((BookTable) mBooks.get(position)).id).id;
								((BookTable) mBooks.get(position)).is_favs = SettingManager
										.getInstance()
										.getLatestBookItem(
												((BookTable) mBooks.get(position)).id).is_favs;
								ReadBookActivity.startActivity(activity,
										(BookTable) mBooks.get(position),
										((BookTable) mBooks.get(position)).isFromSD, "0", -1,
										-1);
							}
						} else {
							// Same lookup as the branch with no session, but the cached is_favs is
							// not copied onto the row.
							if (SettingManager.getInstance().getLatestBookItem(
									((BookTable) mBooks.get(position)).id) == null) {
								myProgressDialog.show();
								bookItemInfoRequest = new BookItem_infoRequest();
								bookItemInfoRequest.id = ((BookTable) mBooks
										.get(position)).view_book_item_id;
								apiClient
										.doBookItem_info(
												bookItemInfoRequest,
												new ApiClient.OnSuccessListener() {
													@Override
													public void callback(
															JSONObject json) {
														if (getActivity() == null) {
															if (apiClient != null)
																apiClient
																		.cancelRequests();
															return;
														}
														if (getActivity()
																.isFinishing()) {
															if (apiClient != null)
																apiClient
																		.cancelRequests(); // 取消回调
															return;
														}
														if (myProgressDialog
																.isShowing())
															myProgressDialog
																	.dismiss();
														new BookItem_infoResponse(
																json);
														ReadBookActivity
																.startActivity(
																		activity,
																		(BookTable) mBooks.get(position),
																		((BookTable) mBooks.get(position)).isFromSD,
																		"0",
																		-1, -1);
													}
												});
							} else {
								((BookTable) mBooks.get(position)).view_book_item_id = SettingManager
										.getInstance()
										.getLatestBookItem(
												((BookTable) mBooks.get(position)).id).id;
								ReadBookActivity.startActivity(activity,
										(BookTable) mBooks.get(position),
										((BookTable) mBooks.get(position)).isFromSD, "0", -1,
										-1);
							}
						}
					}
				});
		favListAdapter
				.setOnRecyclerItemLongListener(new FavCateNoticeAdapter.OnRecyclerItemLongListener() {
					@Override
					public void onItemLongClick(View view, final int position) {
						new AlertDialog.Builder(getActivity())
								.setCancelable(true)
								.setTitle(R.string.app_name)
								.setMessage(R.string.dialog_del_fav_msg)
								.setPositiveButton(R.string.dialog_confirm,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												BookFavsRequest bookFavRequest = new BookFavsRequest();
												// position is the index captured at long-press time,
												// used both for the book id here and for the removal
												// in the reply.
												bookFavRequest.book_id = ((BookTable) mBooks
														.get(position)).id;
												bookFavRequest.type = "3";
												apiClient
														.doBookFavs(
																bookFavRequest,
																new ApiClient.OnSuccessListener() {
																	@Override
																	public void callback(
																			JSONObject json) {
																		if (getActivity() == null) {
																			if (apiClient != null)
																				apiClient
																						.cancelRequests();
																			return;
																		}
																		if (getActivity()
																				.isFinishing()) {
																			if (apiClient != null)
																				apiClient
																						.cancelRequests(); // 取消回调
																			return;
																		}
																		if (myProgressDialog
																				.isShowing())
																			myProgressDialog
																					.dismiss();
																		BookFavsResponse bookFavResponse = new BookFavsResponse(
																				json);
																		// The row is dropped only when status is "1" and
																		// result differs from "收藏成功"; any other reply leaves
																		// the list unchanged and shows no message.
																		if (bookFavResponse.status
																				.equals("1")
																				&& !bookFavResponse.result
																						.equals("收藏成功")) {
																			ToastView
																					.showMessage(
																							getActivity(),
																							"取消成功");
																			// Removing by index and calling notifyDataSetChanged
																			// redraws the whole list from mBooks, which the
																			// adapter shares.
																			mBooks.remove(position);
																			favListAdapter
																					.notifyDataSetChanged();
																		}
																	}
																});
											}
										})
								.setNegativeButton(R.string.dialog_cancel,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).show();
					}
				});
	}

	private DisplayImageOptions commOptionsCache;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears lvFav through the injector's reset, so later code touching the view must check
		// for null, as initUI does.
		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy() {
    	super.onDestroy();
		// Cancels requests still pending on the inherited client, the same call each callback
		// makes when it finds the activity gone.
		if (apiClient != null) {
			apiClient.cancelRequests();
		}
		// Registration lasts until here, so a FavEvent can still arrive after onDestroyView and
		// start a request whose reply meets a null lvFav.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		mParam1 = null;
		mParam2 = null;
		bookFavsListsRequest = null;
		bookFavsListsResponse = null;
		System.gc();
    }

	@Override
	public void callback(JSONObject json) {
		// The dialog is dismissed before the activity checks so it does not stay up when the reply
		// is discarded.
		if (myProgressDialog != null && myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
		}
		if (getActivity() == null) {
			if (apiClient != null) {
				apiClient.cancelRequests();
			}
			return;
		}
		if (getActivity().isFinishing()) {
			if (apiClient != null) {
				apiClient.cancelRequests();
			} // 取消回调
			return;
		}

		bookFavsListsResponse = new BookFavs_listsResponse(json);

		// Only status "1" refreshes the list; any other status keeps the previous rows.
		if (bookFavsListsResponse.status.equals("1")) {
			initUI(bookFavsListsResponse);
		}
		// Runs whatever the status, reattaching listeners to the adapter that initUI may just have
		// replaced.
		initClick();
	}

	/**
	 * 注册event,(收藏书籍)
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFavEvent(FavEvent eventMessage) {
		// Any FavEvent reloads the full list from the server rather than applying the single
		// change.
		initRequest();
	}
}
