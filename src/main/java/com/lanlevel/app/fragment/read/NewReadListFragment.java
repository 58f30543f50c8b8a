/*
 * Shows the user's read history as a paged, pull-to-refresh list of books loaded through the
 * network API. onCreateView injects the views, builds the list and adapter, and requests page 1
 * with 10 rows. The shared callback appends each page, tracks whether more pages remain and
 * switches between the list and the empty view. Scrolling near the bottom, or the pull layout's
 * load gesture, calls loadMore for the next page. Tapping a row opens the reader, either at once
 * from a locally stored latest book item or after an item-info request. The top-right action asks
 * for confirmation in a dialog and then clears the history on the server and locally.
 */
package com.lanlevel.app.fragment.read;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookClear_read_listRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookRead_listRequest;
import com.quanenor.api.response.BookClear_read_listResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookRead_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.read.NewReadListAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ClearDialog;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class NewReadListFragment extends BaseFrameFragment implements PopActivity.PopActivityListener, ApiClient.OnSuccessListener, BaseRefreshListener {
    /**
     * Bundle keys for the two string arguments that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;

    NewReadListAdapter readListAdapter;
    /**
     * Backing list shared with the adapter. callback appends to it, refresh and the clear action
     * empty it, and onDestroy drops it.
     */
    ArrayList<BookTable> readModelArrayList;
    BookRead_listRequest bookRead_listRequest;
    BookRead_listResponse bookReadListResponse;
    BookItem_infoRequest bookItemInfoRequest;
    /**
     * True while the last loaded page differs from totalPage. callback sets it false on the final
     * page, and loadMore checks it before asking for another page.
     */
    boolean haveNext = true;
    /**
     * Total page count parsed from the latest response; loadMore requests a next page only while
     * the current page is below it.
     */
    private int maxPage = 0;
    /**
     * Set just before a load-more request and cleared in callback, so the scroll listener does not
     * send a second request while one is in flight.
     */
    private boolean loadingMore = false;

    RecyclerView rvReadList;
    com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout ptrlSv;

    private LinearLayoutManager mRecyclerManager;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;

    public NewReadListFragment() {
        super();
        // Registers this instance in PopActivity's static listener slot, so the host's top-right
        // action reaches onTopRightClick. A fragment constructed later replaces it in that slot.
        PopActivity.gPopActivityListener = this;
    }

    public static NewReadListFragment newInstance(String param1, String param2) {
        NewReadListFragment fragment = new NewReadListFragment();
        // Writes the host's static title state before the fragment is shown: navigation bar on,
        // the have-read title resource, an empty text title and the top-right label.
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = R.string.text_have_read;
        BackHandledFragment.title = "";
        BackHandledFragment.topRightText = "清空";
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
        View view = inflater.inflate(R.layout.new_readlist_fragment, container,
                false);
        // Must run before anything below, since ptrlSv, rvReadList and the empty views stay null
        // until they are injected.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        // This progress dialog is dismissed by callback when the first page arrives.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // Creates the list and the adapter before the request goes out, so callback has a list to
        // append to.
        initData();
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        // Page numbers travel as strings; loadMore parses this value to work out which page to
        // request next.
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        // This fragment is the listener, so the response lands in callback.
        apiClient.doBookRead_list(bookRead_listRequest, this);
        return view;
    }

    private void initData() {
        readModelArrayList = new ArrayList<>();
        rvReadList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Kept in a field so the scroll listener can read the item count and the last visible
        // position.
        mRecyclerManager = linearLayoutManager;
        rvReadList.setLayoutManager(linearLayoutManager);
        rvReadList.addOnScrollListener(onScrollListener);
        // The adapter gets the same list object, so changes to readModelArrayList appear after a
        // notify.
        readListAdapter = new NewReadListAdapter(readModelArrayList, getContext());
        rvReadList.setAdapter(readListAdapter);
    }

    /**
     * Calls loadMore when the last visible index is exactly two below the item count. For example,
     * with 10 rows and index 8 as the last visible row, 8 + 2 = 10 triggers a load. Because the
     * test is an equality, it matches only at that one position, and it is skipped while
     * loadingMore is set.
     */
    private  RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItemPosition = mRecyclerManager.findLastVisibleItemPosition();
            if (!loadingMore && totalItemCount > 0 && ((lastVisibleItemPosition + 2) == totalItemCount)) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private void initClick() {
        // Sets the row-tap listener on the adapter that is current right now. callback calls this
        // after every response, because page 1 replaces the adapter with a new instance that would
        // otherwise have no listener.
        readListAdapter.setOnRecyclerViewListener(new NewReadListAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(final int position) {
                // The branch depends on whether a session is stored. With no session, the row also
                // copies is_favs from the local latest item; with a session, only the item id is
                // copied.
                if (android.text.TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                    // When SettingManager holds a latest item for this book id, its id becomes
                    // view_book_item_id and the reader opens with no network call.
                    if (SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id) != null) {
                        readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).id;
                        readModelArrayList.get(position).is_favs = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).is_favs;
                        ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                    } else {
                        // Otherwise the item info is fetched by the row's current
                        // view_book_item_id, and the reader opens only after the response arrives.
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject json) {
                                // The response can arrive after the fragment has left its activity
                                // or while that activity is finishing. In that case pending
                                // requests are cancelled and no dialog or view is touched.
                                if (getActivity() == null) {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                    return;
                                } else {
                                    if (getActivity().isFinishing()) {
                                        if (apiClient != null)
                                            apiClient.cancelRequests();
                                        return;
                                    } else {
                                        if (myProgressDialog.isShowing())
                                            myProgressDialog.dismiss();
                                    }
                                }
                                BookItem_infoResponse bookItem_infoResponse = new BookItem_infoResponse(json);
                                ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);

                            }
                        });
                    }
                } else {
                    if (SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id) != null) {
                        readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).id;
                        ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                    } else {
                        // Same fetch-then-open path as the no-session branch above.
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject json) {
                                if (getActivity() == null) {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                    return;
                                } else {
                                    if (getActivity().isFinishing()) {
                                        if (apiClient != null)
                                            apiClient.cancelRequests();
                                        return;
                                    } else {
                                        if (myProgressDialog.isShowing())
                                            myProgressDialog.dismiss();
                                    }
                                }
                                BookItem_infoResponse bookItem_infoResponse = new BookItem_infoResponse(json);
                                ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, so nothing may use them until onCreateView injects them again.
        ButterKnife.reset(this);
    }

    /**
     * A new dialog is built on each top-right click that finds rows.
     */
    ClearDialog clearDialog;

    private void initClear() {
        // A fresh progress dialog replaces the inherited one. The clear callback dismisses it
        // before it checks the result.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        BookClear_read_listRequest bookClear_read_listRequest = new BookClear_read_listRequest();
        apiClient.doBookClear_read_list(bookClear_read_listRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                if (getActivity() == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                } else {
                    if (getActivity().isFinishing()) {
                        if (apiClient != null)
                            apiClient.cancelRequests();
                        return;
                    } else {
                        if (myProgressDialog.isShowing())
                            myProgressDialog.dismiss();
                    }
                }
                BookClear_read_listResponse bookClear_readResponse = new BookClear_read_listResponse(json);
                // Only status "1" empties the local rows and shows the empty view. Any other
                // status leaves the list as it was, with only the dialog dismissed.
                if (bookClear_readResponse.status.equals("1")) {
                    readModelArrayList.clear();
                    readListAdapter.notifyDataSetChanged();
                    ToastView.showMessage(getContext(), "清空成功");
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText(getContext().getString(R.string.text_no_content));
                    rvReadList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onTopRightClick() {
        // With no rows loaded the top-right action does nothing, so an empty history never opens
        // the confirmation dialog.
        if (readModelArrayList.size() != 0) {
            clearDialog = new ClearDialog(getContext(), R.style.dialog, new ClearDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean cancelled) {
                    // Both choices close the dialog; only confirmation goes on to the server-side
                    // clear.
                    if (cancelled) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        initClear();
                    }
                }
            });
            clearDialog.show();
        }
    }

    @Override
    protected void toast(String message) {
        // Any exception thrown while building or showing the toast is caught and ignored.
        try {
            ToastView toastview = new ToastView(getActivity(), message);
            toastview.setGravity(Gravity.CENTER, 0, 0);
            toastview.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void callback(JSONObject json) {
        if (getActivity() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        } else {
            if (getActivity().isFinishing()) {
                if (apiClient != null)
                    apiClient.cancelRequests();
                return;
            } else {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
            }
        }
        // Cleared before parsing, so the scroll listener may request again once this page has been
        // handled.
        loadingMore = false;
        bookReadListResponse = new BookRead_listResponse(json);
        // totalPage arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        this.maxPage = Integer.parseInt(this.bookReadListResponse.data.pageInfo.totalPage);
        // An empty page adds nothing; the empty view is shown only if the list holds no rows.
        if (bookReadListResponse.data.list != null && bookReadListResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvReadList.setVisibility(View.VISIBLE);
            // Pages are compared as strings. For example, page "3" of totalPage "3" sets haveNext
            // false and ends the refresh, while page "2" of "3" keeps it true.
            if (!this.bookReadListResponse.data.pageInfo.totalPage.equals(this.bookReadListResponse.data.pageInfo.page)) {
                this.haveNext = true;
            } else {
                this.haveNext = false;
                ptrlSv.finishRefresh();
            }
            readModelArrayList.addAll(bookReadListResponse.data.list);
            // Page 1 comes from the first load or a refresh, so a new adapter is built over the
            // same list and the refresh indicator stops. Later pages only notify the existing
            // adapter.
            if ("1".equals(bookReadListResponse.data.pageInfo.page)) {
                readListAdapter = new NewReadListAdapter(readModelArrayList, getContext());
                rvReadList.setAdapter(readListAdapter);
                ptrlSv.finishRefresh();
            } else {
                readListAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();

        } else {
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
            if (readModelArrayList.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText(getContext().getString(R.string.text_no_content));
                rvReadList.setVisibility(View.GONE);
            }
        }
        initClick();
    }

    @Override
    public void refresh() {
        // Starts over at page 1. The request object is replaced and the list is emptied before
        // sending, so callback refills it from scratch.
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        apiClient.doBookRead_list(bookRead_listRequest, this);
    }

    @Override
    public void loadMore() {
        // The current page is read back from the last request. For example, page "2" with maxPage
        // 5 requests page "3". At page 5, or once haveNext is false, load-more is switched off on
        // the pull layout instead.
        int page = Integer.valueOf(bookRead_listRequest.pageParams.page).intValue();
        if (this.haveNext) {
            if (page < this.maxPage) {
                // A new PageParamsData replaces the old one, so the stored page now names the page
                // being fetched and the next call continues from it.
                bookRead_listRequest.pageParams = new PageParamsData();
                bookRead_listRequest.pageParams.page = String.valueOf(page + 1);
                bookRead_listRequest.pageParams.perPage = "10";
                loadingMore = true;
                apiClient.doBookRead_list(bookRead_listRequest, this);
            } else {
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.setCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the list, adapter and request are dropped.
        if (apiClient != null)
            apiClient.cancelRequests();
        mParam1 = null;
        mParam2 = null;
        readModelArrayList = null;
        readListAdapter = null;
        bookRead_listRequest = null;
        bookReadListResponse = null;
        // haveNext goes back to its initial value.
        haveNext = true;
        // The static listener is cleared only if it still points at this instance, so a newer
        // fragment that has registered since is left in place.
        if (PopActivity.gPopActivityListener == this) {
            PopActivity.gPopActivityListener = null;
        }
    }
}
