/*
 * Shows a book's chapter list and sends a tapped chapter either straight into the reader or
 * through a pay dialog first. onResume draws a cached JSON copy of the list from SharedPrefsUtil
 * when one exists and requests a fresh list in either case; callback refills the list the adapter
 * shows, stores the new cache and only then attaches the item-click handler. A tap on a chapter at
 * or past item_start needs a session and a chapter-info request, whose is_free value chooses
 * between reader and pay dialog. The nested static listeners chain the purchase calls, either one
 * chapter then book_user_add or several chapters at once, each successful chain ending in
 * ReadBookActivity.
 */
package com.lanlevel.app.fragment.directory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.PaybookRequest;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookItem_listResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.directory.DirectoryListTotalAdapter;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Collections;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/***********************************************************************
 * <p>
 * 章节列表
 *
 ***********************************************************************/
public class BookDirectoryListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {


    /**
     * Bundle keys written by newInstance and read back in onCreate: param1 carries the title,
     * param2 the id sent with every list request and used as the cache key, param3 the serialized
     * BookTable, param4 the isRead flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";  //novelInfo
    private static final String ARG_PARAM4 = "param4";
    ListView lvDirectory;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    TextView tvChapterLoading;
    TextView tvChapterSort;
    RelativeLayout rlBottom;
    RelativeLayout rlRootDirectory;
    BookTable bookTable;

    DirectoryListTotalAdapter directoryListTotalAdapter;
    BookItem_listRequest bookItemListRequest;
    BookItem_listResponse bookItemListResponse;
    ReadPayDialog readPayDialog;

    /**
     * Raw list behind the adapter, holding Book_itemTable rows; callback, onResume and the sort
     * toggle clear, refill or reverse it in place and then notify the adapter.
     */
    ArrayList directoryModelArrayList;
    private boolean haveNext = true;
    /**
     * Sent as pageParams.order on each list request; onClick flips it between asc and desc, and
     * onDestroy sets it to null.
     */
    private String order = "asc";
    private String mParam1;
    private String mParam2;
    /**
     * When it equals "1", every path that opens the reader from a single-chapter tap or purchase
     * also posts DetailFinishEvent and finishes the host activity.
     */
    String isRead;
    /**
     * Set by PayChoiceListener just before a doPaybook request for several chapters.
     */
    String mMoreOrderNum = "-1";
    /**
     * Chapter id of a multi-chapter purchase, written together with mMoreOrderNum in
     * PayChoiceListener and copied from there into the doPaybook request.
     */
    String mMoreOrderId = "";
    public int lastChapter = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BookDirectoryListFragment.
     */
    public static BookDirectoryListFragment newInstance(String param1, String param2, BookTable bookTable, String isRead) {
        // Sets static title-bar state on PopActivity and BackHandledFragment before the fragment
        // exists: param1 becomes the title, and the right-side text and title resource are
        // cleared.
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.title = param1;
        BackHandledFragment.topRightText = "";
        BackHandledFragment.titleResId = 0;
        BookDirectoryListFragment fragment = new BookDirectoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable(ARG_PARAM3, bookTable);
        args.putString(ARG_PARAM4, isRead);
        fragment.setArguments(args);
        return fragment;
    }

    public BookDirectoryListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields that onResume (mParam2), the pay dialog (bookTable) and the reader
        // launches (isRead, bookTable) read later.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            bookTable = (BookTable) getArguments().getSerializable(ARG_PARAM3);
            isRead = getArguments().getString(ARG_PARAM4);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_book_look_directory_fragment, container, false);
        // Injection has to come before initData, because initData sets the adapter on the injected
        // lvDirectory.
        ButterKnife.inject(this, view);
        initData();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty cache for this book shows a progress dialog and waits for the network; a cached
        // copy is drawn at once while the same request runs, and callback replaces the rows when
        // it returns.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2))) {
            // An earlier dialog still showing is dismissed first, so replacing the field does not
            // lose a visible dialog.
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
            myProgressDialog.show();
            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = mParam2;
            bookItemListRequest.pageParams = new PageParamsData();
            bookItemListRequest.pageParams.order = order;
            apiClient.doBookItem_list(bookItemListRequest, this);
        } else {
            // The cache holds the Gson form of a whole BookItem_listResponse saved by callback, so
            // it parses back into that type with item_coin and user_coin already copied onto each
            // row.
            bookItemListResponse = new Gson().fromJson(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2), BookItem_listResponse.class);
            directoryModelArrayList.clear();
            directoryModelArrayList.addAll(bookItemListResponse.data.list);
            directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
            directoryListTotalAdapter.notifyDataSetChanged();
            tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");
            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = mParam2;
            bookItemListRequest.pageParams = new PageParamsData();
            bookItemListRequest.pageParams.order = order;
            apiClient.doBookItem_list(bookItemListRequest, this);
        }
    }

    /**
     * Runs on each view creation and makes the list and adapter that every later refresh, cache
     * load and reversal reuse.
     */
    private void initData() {
        directoryModelArrayList = new ArrayList();
        directoryListTotalAdapter = new DirectoryListTotalAdapter(directoryModelArrayList, getContext());
        lvDirectory.setAdapter(directoryListTotalAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the fields their callbacks would use are set to
        // null below.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        bookItemListResponse = null;
        mParam1 = null;
        mParam2 = null;
        isRead = null;
        bookTable = null;
        directoryListTotalAdapter = null;
        directoryModelArrayList = null;
        bookItemListRequest = null;
        haveNext = true;
        order = null;
        System.gc();
    }

    /**
     * Receives the doBookItem_list response started by onResume or refresh.
     */
    @Override
    public void callback(JSONObject jsonObject) {

        // A detached or finishing host means the screen is going away: outstanding requests are
        // cancelled and this response is dropped before any view is touched.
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
        bookItemListResponse = new BookItem_listResponse(jsonObject);
        // A missing or empty list shows the empty view and hides the bottom bar; no cache is
        // written then, so a list saved earlier stays stored.
        if (bookItemListResponse.data.list == null || bookItemListResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rlBottom.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            lvDirectory.setVisibility(View.VISIBLE);
            Log.e("---------->", bookItemListResponse.data.item_coin);
            Log.e("---------->", bookItemListResponse.data.user_score);

            // Copies the response-level item_coin and user_score onto every row, user_score
            // landing in user_coin, so each row carries both values itself.
            for (int i = 0; i < bookItemListResponse.data.list.size(); i++) {
                bookItemListResponse.data.list.get(i).item_coin = bookItemListResponse.data.item_coin;
                bookItemListResponse.data.list.get(i).user_coin = bookItemListResponse.data.user_score;
            }
            directoryModelArrayList.clear();
            directoryModelArrayList.addAll(bookItemListResponse.data.list);
            directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
            directoryListTotalAdapter.notifyDataSetChanged();
            // Saving the whole response, item_start and last_chapter included, lets onResume draw
            // this list again before the next reply arrives.
            SharedPrefsUtil.getInstance(getContext()).setDirectoryCache(mParam2, new Gson().toJson(bookItemListResponse));
        }
        // Runs for empty and filled lists alike.
        tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");
        // The item-click handler reads bookItemListResponse, so it is attached only after a
        // response has set that field; each later callback attaches the handler again.
        initClick();
    }

    private void initClick() {
        lvDirectory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // FinishEvent is posted on every tap, before any check below.
                EventBus.getDefault().post(new FinishEvent("OK"));
                // Chapters numbered at or above item_start go through the server: with item_start
                // "30", chapter "12" opens the reader at once, while chapter "30" or "31" needs a
                // session and a chapter-info lookup. Both values must parse as integers.
                if (Integer.parseInt(bookItemListResponse.data.item_start) <= Integer.parseInt(((Book_itemTable) directoryModelArrayList.get(i)).chapter)) {
                    // Without a stored session the tap goes to login and no request is sent.
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                        login();
                        return;
                    }
                    // This dialog is built on the activity rather than the context used in
                    // onResume and refresh, and is dismissed once the info reply arrives.
                    myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
                    myProgressDialog.show();
                    BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
                    bookItemInfoRequest.id = ((Book_itemTable) directoryModelArrayList.get(i)).id;
                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jsonObject) {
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
                            BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(jsonObject);
                            // Replies missing data or info leave the user on the list with the
                            // progress dialog already closed.
                            if (bookItemInfoResponse.data == null) {
                                return;
                            }
                            if (bookItemInfoResponse.data.info == null) {
                                return;
                            }
                            // is_free picks the route: empty or any value other than "1" opens the
                            // reader at the returned info id, while "1" opens the pay dialog with
                            // the unpaid count and the three discount values.
                            if (TextUtils.isEmpty(bookItemInfoResponse.data.info.is_free)) {
                                bookTable.view_book_item_id = bookItemInfoResponse.data.info.id;
                                ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                                // With isRead "1" the detail screen is told to close through
                                // DetailFinishEvent and the host activity finishes too.
                                if (isRead.equals("1")) {
                                    EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                    getActivity().finish();
                                }
                            } else if (bookItemInfoResponse.data.info.is_free.equals("1")) {
                                initPay((Book_itemTable) directoryModelArrayList.get(i), bookItemInfoResponse.data.unpay_num,
                                        bookItemInfoResponse.data.discount.forty,
                                        bookItemInfoResponse.data.discount.hundred,
                                        bookItemInfoResponse.data.discount.all);

                            } else {
                                bookTable.view_book_item_id = bookItemInfoResponse.data.info.id;
                                ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                                if (isRead.equals("1")) {
                                    EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                    getActivity().finish();
                                }

                            }

                        }
                    });
                } else {

                    // Rows below item_start open straight away with the row's own id and no
                    // session check.
                    bookTable.view_book_item_id = ((Book_itemTable) directoryModelArrayList.get(i)).id;
                    ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                    if (isRead.equals("1")) {
                        EventBus.getDefault().post(new DetailFinishEvent("OK"));
                        getActivity().finish();
                    }

                }
            }
        });
    }

    /**
     * Only the sort label is handled; a click on rlBottom, which also lands here, changes nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_chapter_sort) {
            // The two label strings alternate and order flips with them between asc and desc; any
            // label text other than the first string counts as the second.
            if (tvChapterSort.getText().toString().trim().equals("正序")) {
                tvChapterSort.setText("倒序");
                order = "asc";
            } else {
                tvChapterSort.setText("正序");
                order = "desc";
            }
            // With no cache the list is fetched again in the new order; with a cache the loaded
            // rows are reversed in place and the new order only reaches the next request.
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2))) {
                refresh();
            } else {
                Collections.reverse(directoryModelArrayList);
                directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
                directoryListTotalAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * A pay dialog still showing is dismissed and dropped first, so at most one is open; the new
     * one gets the chapter, book title, unpaid count and the three discount values from the info
     * reply.
     */
    private void initPay(Book_itemTable bookItem, String pay_num, double random_f, double random_h, double random_a) {
        if (readPayDialog != null && readPayDialog.isShowing()) {
            readPayDialog.dismiss();
            readPayDialog = null;
        }
        // PayChoiceListener gets the user's choice for this chapter.
        readPayDialog = new ReadPayDialog(apiClient, getActivity(), R.style.dialog, bookItem, bookTable.title, pay_num, random_f, random_h, random_a, new PayChoiceListener(this, bookItem));
        readPayDialog.show();
    }

    /**
     * Unlike onResume this ignores the cache and empties the visible list before the request, so
     * the list stays blank until callback refills it.
     */
    public void refresh() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        bookItemListRequest = new BookItem_listRequest();
        bookItemListRequest.id = mParam2;
        bookItemListRequest.pageParams = new PageParamsData();
        bookItemListRequest.pageParams.order = order;
        directoryModelArrayList.clear();
        directoryListTotalAdapter.notifyDataSetChanged();
        apiClient.doBookItem_list(bookItemListRequest, this);
    }

    /**
     * Static nested class that reaches the fragment only through its fragment field; it and the
     * listeners below read apiClient, bookTable, isRead and login through that reference.
     */
    static class PayChoiceListener implements ReadPayDialog.OnCloseListener {
        final BookDirectoryListFragment fragment;
        /**
         * The tapped chapter; onClick also receives a bookItem parameter, and the buy requests use
         * that parameter, while case "4" checks only this field for null.
         */
        final Book_itemTable bookItem;

        PayChoiceListener(BookDirectoryListFragment fragment, Book_itemTable bookItem) {
            this.fragment = fragment;
            this.bookItem = bookItem;
        }

        @Override
        public void onClick(Dialog dialog, Book_itemTable bookItem, String pay_type, boolean last, String item_num) {
            // pay_type "1" buys one chapter with doBookPay_item. "4" buys item_num chapters with
            // doPaybook. "2" opens login and "3" recharge, as the reader does. Any other value does
            // nothing and leaves the dialog open.
            switch (pay_type) {
                case "2":
                    fragment.login();
                    break;
                case "3":
                    // Opens the recharge screen with the extra mParam2 set to "1".
                    Intent intent = new Intent(fragment.getActivity(), TestChargeActivity.class);
                    intent.putExtra("mParam2", "1");
                    fragment.startActivity(intent);
                    break;
                case "1":
                    //红点一样 需登录后
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(fragment.getContext()).getSession())) {
                        fragment.login();
                        return;
                    }
                    BookPay_itemRequest bookPayItemRequest = new BookPay_itemRequest();
                    bookPayItemRequest.id = bookItem.id;
                    // The listener keeps the dialog so it can be closed once the whole chain
                    // succeeds.
                    fragment.apiClient.doBookPay_item(bookPayItemRequest, new ChapterPaidListener(this, last, bookItem, dialog));
                    break;
                case "4":
                    //红点一样 需登录后
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(fragment.getContext()).getSession())) {
                        fragment.login();
                        return;
                    }
                    if (this.bookItem != null) {
                        // The chosen chapter and count go onto the fragment first and are copied
                        // into the request from there.
                        fragment.mMoreOrderId = bookItem.id;
                        fragment.mMoreOrderNum = item_num;
                        PaybookRequest paybookRequest = PaybookRequest.getInstance();
                        paybookRequest.id = fragment.mMoreOrderId;
                        paybookRequest.num = fragment.mMoreOrderNum;

                        fragment.apiClient.doPaybook(paybookRequest, new ChaptersPaidListener(this, dialog));
                    }
                    break;
            }
        }
    }

    /**
     * After one chapter is bought: records the dialog's auto-buy choice (last) with book_user_add, then
     * AutoBuyOnSavedListener (on) or AutoBuyOffSavedListener (off) opens the reader at that chapter.
     */
    static class ChapterPaidListener implements ApiClient.OnSuccessListener {
        final PayChoiceListener choice;
        final boolean last;
        final Book_itemTable bookItem;
        final Dialog dialog;

        ChapterPaidListener(PayChoiceListener choice, boolean last, Book_itemTable bookItem, Dialog dialog) {
            this.choice = choice;
            this.last = last;
            this.bookItem = bookItem;
            this.dialog = dialog;
        }

        @Override
        public void callback(JSONObject jsonObject) {
            BookDirectoryListFragment fragment = choice.fragment;
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                if (fragment.apiClient != null) {
                    fragment.apiClient.cancelRequests();
                }
                return;
            }
            // The payment reply is not read; book_user_add is sent whatever it contains.
            BookBook_user_addRequest request = new BookBook_user_addRequest();
            request.book_id = fragment.bookTable.id;
            request.item_id = bookItem.id;
            request.is_pay = last ? "1" : "0";
            // The two listeners end in the same reader launch, so only the is_pay value differs
            // between the branches.
            if (last) {
                fragment.apiClient.doBookBook_user_add(request, new AutoBuyOnSavedListener(this));
            } else {
                fragment.apiClient.doBookBook_user_add(request, new AutoBuyOffSavedListener(this));
            }
        }
    }

    /**
     * Success listener that closes pay.dialog and opens the reader at pay.choice.bookItem,
     * finishing the host when isRead is "1".
     */
    static class AutoBuyOnSavedListener implements ApiClient.OnSuccessListener {
        final ChapterPaidListener pay;

        AutoBuyOnSavedListener(ChapterPaidListener pay) {
            this.pay = pay;
        }

        @Override
        public void callback(JSONObject jsonObject) {
            if (pay.choice.fragment.getActivity().isFinishing()) {
                if (pay.choice.fragment.apiClient != null) {
                    pay.choice.fragment.apiClient.cancelRequests();
                }
                return;
            }
            pay.dialog.dismiss();
            // The chapter comes from PayChoiceListener's stored row, not from the bookItem that
            // ChapterPaidListener received.
            pay.choice.fragment.bookTable.view_book_item_id = pay.choice.bookItem.id;
            ReadBookActivity.startActivity(pay.choice.fragment.getActivity(), pay.choice.fragment.bookTable, pay.choice.fragment.bookTable.isFromSD, "1", -1, -1);
            if (pay.choice.fragment.isRead.equals("1")) {
                EventBus.getDefault().post(new DetailFinishEvent(
                        "OK"));
                pay.choice.fragment.getActivity().finish();

            }
        }
    }

    /**
     * Same outcome as AutoBuyOnSavedListener: dismiss pay.dialog, open the reader at the
     * paid chapter, and finish the host if isRead is "1".
     */
    static class AutoBuyOffSavedListener implements ApiClient.OnSuccessListener { final ChapterPaidListener pay;
        AutoBuyOffSavedListener(ChapterPaidListener pay) {
            this.pay = pay;
        }
        @Override
        public void callback(JSONObject jsonObject) {
            // A finishing host cancels pending requests and skips the dismissal and launch.
            if (pay.choice.fragment.getActivity().isFinishing()) {
                if (pay.choice.fragment.apiClient != null) {
                    pay.choice.fragment.apiClient.cancelRequests();
                }

                return;
            }
            pay.dialog.dismiss();
            // Points the reader at pay.choice.bookItem before launch.
            pay.choice.fragment.bookTable.view_book_item_id = pay.choice.bookItem.id;
            ReadBookActivity.startActivity(pay.choice.fragment.getActivity(), pay.choice.fragment.bookTable, pay.choice.fragment.bookTable.isFromSD, "1", -1, -1);
            if (pay.choice.fragment.isRead.equals("1")) {
                EventBus.getDefault().post(new DetailFinishEvent(
                        "OK"));
                pay.choice.fragment.getActivity().finish();

            }
        }
    }

    /**
     * Handles the doPaybook reply for several chapters: after the detach and finishing checks it
     * closes the dialog and opens the reader, never finishing the host whatever isRead holds.
     */
    static class ChaptersPaidListener implements ApiClient.OnSuccessListener {
        final PayChoiceListener closeListener;
        final Dialog dialog;

        ChaptersPaidListener(PayChoiceListener closeListener, Dialog dialog) {
            this.closeListener = closeListener;
            this.dialog = dialog;
        }

        @Override
        public void callback(JSONObject jsonObject) {
            if (closeListener.fragment.getActivity() == null) {
                if (closeListener.fragment.apiClient != null) {
                    closeListener.fragment.apiClient.cancelRequests();
                }
                return;
            }
            if (closeListener.fragment.getActivity().isFinishing()) {
                if (closeListener.fragment.apiClient != null) {
                    closeListener.fragment.apiClient.cancelRequests();
                }
                return;
            }
            dialog.dismiss();
            // The reader opens at the tapped chapter stored in PayChoiceListener; the reply body
            // is not read.
            closeListener.fragment.bookTable.view_book_item_id = closeListener.bookItem.id;
            ReadBookActivity.startActivity(closeListener.fragment.getActivity(), closeListener.fragment.bookTable, closeListener.fragment.bookTable.isFromSD, "1", -1, -1);
        }
    }
}
