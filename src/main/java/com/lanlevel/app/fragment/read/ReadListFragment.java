/*
 * Shows the user's reading list, fetched from the server ten rows per page through ApiClient, and
 * lets the user open a book in ReadBookActivity or clear the whole list. onResume and
 * pull-to-refresh restart at page 1, and loadMore asks for the next page. loadMore is driven both
 * by the pull layout and by the scroll listener reaching the last row. Every list response ends in
 * callback, which appends rows, records the last page and switches between the list and the empty
 * view. These paths share readModelArrayList, one reused request object whose page field records
 * the page last asked for, and the last response.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.lanlevel.app.adapter.home.user.read.ReadListAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ClearDialog;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * Sets itself as PopActivity's static listener in its constructor, so the host's top-right action
 * reaches onTopRightClick, and serves as the success listener for every list request.
 */
public class ReadListFragment extends BaseFrameFragment implements PopActivity.PopActivityListener,
        BaseRefreshListener, ApiClient.OnSuccessListener {


    @InjectView(R.id.lv_read)
    MyListView2 lvRead;
    ReadListAdapter readListAdapter;

    /**
     * Raw list of BookTable rows passed to each ReadListAdapter; item clicks cast entries back to
     * BookTable by position.
     */
    ArrayList readModelArrayList;
    /**
     * Set from the last list response and true while its page differs from totalPage; loadMore and
     * the scroll listener stop asking for pages once it is false.
     */
    private boolean haveNext = true;//是否有下一页


    /**
     * Reused across requests; its pageParams.page holds the page most recently asked for, which
     * the scroll listener compares with the last response's page so it does not ask again while a
     * request is pending.
     */
    BookRead_listRequest bookRead_listRequest;
    /**
     * Last list response; it stays null until the first callback, which keeps the scroll listener
     * from calling loadMore before any page has arrived.
     */
    BookRead_listResponse bookReadListResponse;
    BookItem_infoRequest bookItemInfoRequest;
    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout ptrlSv;

    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty_subtext)
    TextView llEmptySubtext;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Total pages from the last response; while it is still 0, loadMore compares page 1 against 0
     * and switches load-more off.
     */
    private int maxPage = 0;
    ClearDialog clearDialog;

    /**
     * Overwrites any earlier listener, so the most recently constructed instance receives
     * top-right clicks; onDestroy clears the static only if it still points here.
     */
    public ReadListFragment() {
        PopActivity.gPopActivityListener = this;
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

        // Views must be injected before setRefreshListener, initData and initClick, which
        // dereference ptrlSv and lvRead.
        View view = inflater.inflate(R.layout.layout_novel_read_list_fragment, container, false);
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        initData();

        initClick();
        return view;
    }


    /**
     * Starts with an empty list and adapter; rows arrive only after the request that onResume
     * sends.
     */
    private void initData() {
        readModelArrayList = new ArrayList();
        lvRead.setOnScrollListener(new ScrollListener());
        readListAdapter = new ReadListAdapter(readModelArrayList, getContext());
        lvRead.setAdapter(readListAdapter);


    }


    /**
     * Runs on every resume, so returning to this screen always reloads from page 1. The list is
     * emptied and both pull actions are re-enabled, since the last page may have turned load-more
     * off. A fresh request for page 1 with 10 rows is then sent, and callback dismisses the
     * dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Dismisses a dialog that is still showing before the reference is replaced, so the
        // earlier one is not left on screen.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        ptrlSv.setCanRefresh(true);
        ptrlSv.setCanLoadMore(true);
        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        apiClient.doBookRead_list(bookRead_listRequest, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references through the injector's reset; the fields stay null until
        // the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mParam1 = null;
        mParam2 = null;

        readListAdapter = null;

        readModelArrayList = null;

        bookRead_listRequest = null;

        bookReadListResponse = null;

        haveNext = true;
        // Clears the static listener only while it is still this instance, because a newer
        // fragment may have registered itself since.
        if (PopActivity.gPopActivityListener == this) {
            PopActivity.gPopActivityListener = null;
        }
    }


    /**
     * Asks the server to clear the reading list. A status of "1" empties the local list, shows a
     * toast and swaps the list for the empty view. Any other status only dismisses the progress
     * dialog.
     */
    private void initClear() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        BookClear_read_listRequest bookClear_read_listRequest = new BookClear_read_listRequest();
        apiClient.doBookClear_read_list(bookClear_read_listRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // This guard is repeated in every callback: with a detached or finishing activity
                // the views may be gone, so pending requests are cancelled and nothing else is
                // touched.
                if (ReadListFragment.this.getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }

                    return;
                }
                if (ReadListFragment.this.getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                BookClear_read_listResponse bookClear_read_listResponse = new BookClear_read_listResponse(response);
                if (bookClear_read_listResponse.status.equals("1")) {
                    readModelArrayList.clear();
                    readListAdapter.notifyDataSetChanged();
                    ToastView.showMessage(getContext(), "清空成功");
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText(getContext().getString(R.string.text_no_content));
                    lvRead.setVisibility(View.GONE);
                }


            }


        });
    }

    /**
     * Does nothing on an empty list; otherwise it asks with ClearDialog. In the dialog's listener
     * a false confirm flag triggers initClear, while true only closes the dialog.
     */
    @Override
    public void onTopRightClick() {
        if (readModelArrayList.size() == 0) {
            return;
        }
        clearDialog = new ClearDialog(getContext(), R.style.dialog, new ClearDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    initClear();

                }
            }
        });
        clearDialog.show();
    }

    /**
     * Opening a book prefers the latest book item that SettingManager holds for the book's id.
     * Without one, it first fetches item info for the row's stored view_book_item_id and opens the
     * reader from the callback. The two session branches differ only in that the branch with no
     * session also copies is_favs from the stored item.
     */
    private void initClick() {
        lvRead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                    if (SettingManager.getInstance().getLatestBookItem(((BookTable) readModelArrayList.get(position)).id) != null) {
                        ((BookTable) readModelArrayList.get(position)).view_book_item_id = SettingManager.getInstance().getLatestBookItem(((BookTable) readModelArrayList.get(position)).id).id;
                        ((BookTable) readModelArrayList.get(position)).is_favs = SettingManager.getInstance().getLatestBookItem(((BookTable) readModelArrayList.get(position)).id).is_favs;
                        ReadBookActivity.startActivity(activity, ((BookTable) readModelArrayList.get(position)), ((BookTable) readModelArrayList.get(position)).isFromSD, "0", -1, -1);
                    } else {
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        // The callback looks the row up again by position, so the list must not
                        // change while this request runs.
                        bookItemInfoRequest.id = ((BookTable) readModelArrayList.get(position)).view_book_item_id;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject response) {

                                if (ReadListFragment.this.getActivity() == null) {
                                    if (apiClient != null) {
                                        apiClient.cancelRequests();
                                    }

                                    return;
                                }
                                if (ReadListFragment.this.getActivity().isFinishing()) {
                                    if (apiClient != null) {
                                        apiClient.cancelRequests();
                                    }
                                    return;
                                }
                                if (myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }


                                new BookItem_infoResponse(response);
                                ReadBookActivity.startActivity(activity, ((BookTable) readModelArrayList.get(position)), ((BookTable) readModelArrayList.get(position)).isFromSD, "0", -1, -1);
                            }

                        });
                    }
                } else {
                    if (SettingManager.getInstance().getLatestBookItem(((BookTable) readModelArrayList.get(position)).id) != null) {
                        ((BookTable) readModelArrayList.get(position)).view_book_item_id = SettingManager.getInstance().getLatestBookItem(((BookTable) readModelArrayList.get(position)).id).id;
                        ReadBookActivity.startActivity(activity, ((BookTable) readModelArrayList.get(position)), ((BookTable) readModelArrayList.get(position)).isFromSD, "0", -1, -1);
                    } else {
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        bookItemInfoRequest.id = ((BookTable) readModelArrayList.get(position)).view_book_item_id;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject response) {

                                if (ReadListFragment.this.getActivity() == null) {
                                    if (apiClient != null) {
                                        apiClient.cancelRequests();
                                    }

                                    return;
                                }
                                if (ReadListFragment.this.getActivity().isFinishing()) {
                                    if (apiClient != null) {
                                        apiClient.cancelRequests();
                                    }
                                    return;
                                }
                                if (myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }


                                new BookItem_infoResponse(response);
                                ReadBookActivity.startActivity(activity, ((BookTable) readModelArrayList.get(position)), ((BookTable) readModelArrayList.get(position)).isFromSD, "0", -1, -1);
                            }

                        });
                    }
                }

            }
        });
    }


    @Override
    public void refresh() {
        // Resets to page 1 and empties the list before the request; the adapter is told at once.
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        // callback rebuilds the adapter for this response because its page is "1"; haveNext keeps
        // its old value until that response arrives.
        apiClient.doBookRead_list(bookRead_listRequest, this);
    }

    @Override
    public void loadMore() {
        // Example: after page "2" with maxPage 5, page 3 is requested. The request object stays
        // the same and only its pageParams is replaced, so the scroll listener sees "3" against
        // the response's "2" until the callback arrives.
        int page = Integer.valueOf(bookRead_listRequest.pageParams.page);
        //是否有下一页
        if (haveNext) {
            if (page < maxPage) {
                bookRead_listRequest.pageParams = new PageParamsData();
                bookRead_listRequest.pageParams.page = String.valueOf(page + 1);
                bookRead_listRequest.pageParams.perPage = "10";
                apiClient.doBookRead_list(bookRead_listRequest, this);
            } else {
                // Reaching maxPage turns load-more off; onResume turns it back on.
                ptrlSv.setCanLoadMore(false);
            }

        } else {

            ptrlSv.setCanLoadMore(false);
        }
    }

    /**
     * Handles every list response: the first page gets a new adapter, and later pages are appended
     * and announced with notifyDataSetChanged.
     */
    @Override
    public void callback(JSONObject response) {
        if (this.getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }

            return;
        }
        if (this.getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }

        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookReadListResponse = new BookRead_listResponse(response);
        // A null or non-numeric totalPage makes parseInt throw NumberFormatException.
        maxPage = Integer.parseInt(bookReadListResponse.data.pageInfo.totalPage);
        // A null or empty list finishes refresh and load-more, and shows the empty view when no
        // rows remain.
        if (bookReadListResponse.data.list != null &&
                bookReadListResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            lvRead.setVisibility(View.VISIBLE);
            // Page values are compared as strings: page "3" of totalPage "3" sets haveNext to
            // false and also finishes the refresh.
            if (!bookReadListResponse.data.pageInfo.totalPage.equals(bookReadListResponse.data.pageInfo.page)) {
                haveNext = true;

            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            // Rows are appended in every case; a first page lands in a list that onResume or
            // refresh emptied before the request.
            readModelArrayList.addAll(bookReadListResponse.data.list);
            //判断时候是首页还是第几页数据
            if ("1".equals(bookReadListResponse.data.pageInfo.page)) {
                // For page "1" a new adapter is built over the list and set on the ListView.
                readListAdapter = new ReadListAdapter(readModelArrayList, getContext());
                lvRead.setAdapter(readListAdapter);
                readListAdapter.notifyDataSetChanged();
                ptrlSv.finishRefresh();
                Integer.valueOf(bookReadListResponse.data.pageInfo.totalPage);

            } else {
                readListAdapter.notifyDataSetChanged();

            }
            ptrlSv.finishLoadMore();


            // Registers a new item click listener after each page, replacing the previous one.
            initClick();
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
            // The empty view appears only when nothing has been loaded at all; an empty later page
            // leaves the earlier rows showing.
            if (readModelArrayList.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText(getContext().getString(R.string.text_no_content));
                lvRead.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Shows the text as a centred ToastView; any exception while building or showing it is
     * swallowed.
     */
    @Override
    protected void toast(String text) {
        try {
            ToastView toastView = new ToastView(getActivity(), text);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
        } catch (Exception e) {
        }
    }

    /**
     * ListView滚动监听,滑到底部且有下一页时加载更多
     */
    private final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView views, int scrollState) {

        }

        /**
         * Calls loadMore when the last row is visible, a next page exists, a response has arrived,
         * and the page last requested equals the page last received. Example: with 10 rows and row
         * 9 visible, 9 + 1 equals the total of 10, and if both pages are "1", page 2 is requested.
         */
        @Override
        public void onScroll(AbsListView view, int first, int count, int total) {
            int last = lvRead.getLastVisiblePosition();

            // ++last turns the zero-based position into a count, and total > 0 skips an empty
            // list.
            if (total > 0 && (++last == total)) {
                if (haveNext && bookReadListResponse != null
                        && bookRead_listRequest.pageParams.page.equals(bookReadListResponse.data.pageInfo.page)) {
                    loadMore();
                }
            }


        }

    }


}
