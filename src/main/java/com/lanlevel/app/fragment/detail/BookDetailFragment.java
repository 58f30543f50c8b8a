/*
 * Shows a book's description, chapter directory and a grid of related books, and sends the user on
 * to a chapter, a payment dialog or a login screen. ButterKnife binds the views in onCreateView,
 * then initData attaches adapters to the directory list and the grid and initClick installs their
 * item handlers, while the injector routes two view clicks to onClick and clickLatestToc. Every
 * decision reads bookDetailResponse.data.info, comparing item_start with a chapter number to
 * choose between reading directly and going through login and initPay. A purchase runs as two
 * chained requests, pay then add-to-user, before the reader opens. onDestroy cancels outstanding
 * requests and drops the held data.
 */
package com.lanlevel.app.fragment.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.adapter.home.user.detai.directory.DirectoryListAdapter;
import com.lanlevel.app.adapter.home.user.detai.like.LikeAdapter;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.directory.BookDirectoryListFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BookDetailFragment extends BaseFrameFragment {

    /**
     * Compared with "1" each time the reader is started; on a match the hosting activity finishes,
     * and after a purchase a DetailFinishEvent is posted first. The value is also handed on to the
     * directory screen.
     */
    private String isRead = "0";//为"1"时打开阅读后关闭当前页面

    /**
     * These view fields are filled by the injector during onCreateView and nulled again in
     * onDestroyView, so they are only usable between those two calls.
     */
    TextView tvBookDesc;
    MyListView2 lvDirectory;
    TextView tvLookDirectory;
    MyGridView gvLike;
    NestedScrollView idStickynavlayoutInnerscrollview;
    TextView tvBookChapterLatest;
    TextView tvBookChapterNums;
    TextView tvBookChapterTitle;
    TextView tvBookTime;
    TextView tvMoreBook;
    RelativeLayout rlLatest;
    View viewLv;
    /**
     * Backing list for directoryListAdapter; the directory handler casts its items to
     * Book_itemTable, so only that type may be added.
     */
    ArrayList directoryModelArrayList;
    DirectoryListAdapter directoryListAdapter;
    /**
     * Backing list for likeAdapter; the grid handler casts its items to BookTable.
     */
    ArrayList likeModelArrayList;
    LikeAdapter likeAdapter;

    /**
     * Argument keys read in onCreate; mParam2 is later forwarded to the directory screen by
     * onClick.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * initPay dismisses a dialog that is still showing before it creates the next one, and
     * onDestroy dismisses it too.
     */
    ReadPayDialog readPayDialog;


    public BookDetailFragment() {

    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.layout_novel_detail_fragment, container, false);
        // Injection has to come before initData and initClick, which call methods on lvDirectory
        // and gvLike; in the other order those fields are still null.
        ButterKnife.inject(this, rootView);
        initData();
        initClick();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view through the injector's reset, so no view field may be used after
        // this until the next onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * Creates empty backing lists and hands them to the adapters of the directory list and the
     * related-books grid.
     */
    private void initData() {
        directoryModelArrayList = new ArrayList();
        directoryListAdapter = new DirectoryListAdapter(directoryModelArrayList, getContext());
        lvDirectory.setAdapter(directoryListAdapter);

        likeModelArrayList = new ArrayList();
        likeAdapter = new LikeAdapter(getContext(), likeModelArrayList);
        gvLike.setAdapter(likeAdapter);
    }

    private void initClick() {
        //目录点击
        lvDirectory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted before any check, so a FinishEvent goes out on every tap, even when the
                // handler then returns early or fails.
                EventBus.getDefault().post(new FinishEvent("OK"));
                try {
                    // A chapter numbered at or above item_start takes the login and payment path:
                    // with item_start "20", chapter "25" gives 20 <= 25 and the pay dialog, while
                    // chapter "5" gives 20 > 5 and opens the reader at once.
                    if (Integer.parseInt(bookDetailResponse.data.info.item_start) <= Integer.parseInt(((Book_itemTable) directoryModelArrayList.get(position)).chapter)) {
                        // Without a stored session the user is sent to log in and nothing else
                        // happens for this tap.
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                            login();
                            return;
                        }

                        if (bookDetailResponse == null) {
                            return;
                        }
                        if (bookDetailResponse.data == null) {
                            return;
                        }
                        if (bookDetailResponse.data.info == null) {
                            return;
                        }

                        // The directory path passes zero for all three discount amounts, unlike
                        // the latest-chapter path.
                        initPay(((Book_itemTable) directoryModelArrayList.get(position)), bookDetailResponse.data.info.unpay_num, 0, 0, 0);
                    } else {
                        // Marks which chapter the reader should open; the info object is changed
                        // in place, so the last chosen chapter stays set on it for later launches.
                        bookDetailResponse.data.info.view_book_item_id = ((Book_itemTable) directoryModelArrayList.get(position)).id;
                        ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        if (isRead.equals("1")) {
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    // This catch covers every exception in the block, so a non-numeric item_start
                    // or chapter, and any other failure above, shows this same message and opens
                    // nothing.
                    ToastView.showMessage(getContext(), "itemStart不是数字类型");
                }
            }
        });

        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another detail screen for the tapped related book, passing its title, its
                // id and a literal "0".
                BookDetailTotalFragment bookDetailFragment = BookDetailTotalFragment.newInstance(((BookTable) likeModelArrayList.get(position)).title,
                        ((BookTable) likeModelArrayList.get(position)).id, "0");
                startActivityWithFragment(bookDetailFragment);
            }
        });

    }

    //付费入口
    private void initPay(Book_itemTable book_itemTable,
                         String unpay_num,
                         double forty, double hundred, double all) {

        // Closes a dialog that is still showing before replacing it, so this fragment never shows
        // two pay dialogs at once; forty, hundred and all reach the dialog unchanged.
        if (readPayDialog != null && readPayDialog.isShowing()) {
            readPayDialog.dismiss();
            readPayDialog = null;
        }
        readPayDialog = new ReadPayDialog(apiClient, getActivity(), R.style.dialog,
                book_itemTable,
                bookDetailResponse.data.info.title, unpay_num, forty, hundred, all,
                new ReadPayDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, Book_itemTable bookItemTableDirectory, String type, boolean isChecked, String unviewPayNum) {

                        // Only a type of "1" starts a purchase; any other type does nothing in
                        // this listener.
                        if (type.equals("1")) {
                            // Without a session the login activity opens with from set to "other",
                            // and the pay dialog stays open behind it.
                            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                                Intent intent = new Intent(getActivity(), FacebookLoginActivity.class);
                                intent.putExtra("from", "other");
                                startActivity(intent);
                                return;
                            }
                            // Buying is a chain: pay_item for the chapter id, then on its callback
                            // book_user_add for the book and chapter, then the reader.
                            BookPay_itemRequest bookPay_itemRequest = new BookPay_itemRequest();
                            bookPay_itemRequest.id = bookItemTableDirectory.id;
                            apiClient.doBookPay_item(bookPay_itemRequest, new ApiClient.OnSuccessListener() {
                                @Override
                                public void callback(JSONObject json) {
                                    // A callback can arrive after the host activity is gone or
                                    // finishing; in that case pending requests are cancelled and
                                    // nothing is shown.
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
                                    // isChecked only decides whether the add request sends is_pay
                                    // "1" or "0"; both branches then run the same steps.
                                    if (isChecked) {
                                        BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                        bookBook_user_addRequest.book_id = bookDetailResponse.data.info.id;
                                        bookBook_user_addRequest.item_id = bookItemTableDirectory.id;
                                        bookBook_user_addRequest.is_pay = "1";
                                        apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                            @Override
                                            public void callback(JSONObject json) {
                                                if (getActivity() == null || getActivity().isFinishing()) {
                                                    if (apiClient != null) {
                                                        apiClient.cancelRequests();
                                                    }
                                                    return;
                                                }
                                                // The pay dialog closes only after both requests
                                                // have called back.
                                                dialog.dismiss();
                                                bookDetailResponse.data.info.view_book_item_id = bookItemTableDirectory.id;
                                                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                                                // With isRead "1", DetailFinishEvent is posted
                                                // before the activity finishes, the same as in the
                                                // other branch.
                                                if (isRead.equals("1")) {
                                                    EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                                    getActivity().finish();
                                                }
                                            }
                                        });
                                    } else {
                                        BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                        bookBook_user_addRequest.book_id = bookDetailResponse.data.info.id;
                                        bookBook_user_addRequest.item_id = bookItemTableDirectory.id;
                                        bookBook_user_addRequest.is_pay = "0";
                                        apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                            @Override
                                            public void callback(JSONObject json) {
                                                if (getActivity() == null || getActivity().isFinishing()) {
                                                    if (apiClient != null) {
                                                        apiClient.cancelRequests();
                                                    }
                                                    return;
                                                }
                                                dialog.dismiss();
                                                bookDetailResponse.data.info.view_book_item_id = bookItemTableDirectory.id;
                                                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                                                if (isRead.equals("1")) {
                                                    EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                                    getActivity().finish();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
        // The dialog is shown only after it is fully built and stored in readPayDialog, so a later
        // call or onDestroy can find and dismiss it.
        readPayDialog.show();
    }


    /**
     * 查看目录
     */
    public void onClick() {
        // Opens the full directory screen with the book title, mParam2, the info object and
        // isRead; it returns silently until the detail, its data and its info are all present.
        if (bookDetailResponse == null) {
            return;
        }
        if (bookDetailResponse.data == null) {
            return;
        }
        if (bookDetailResponse.data.info == null) {
            return;
        }
        BookDirectoryListFragment searchTotalFragment = BookDirectoryListFragment.
                newInstance(bookDetailResponse.data.info.title, mParam2, bookDetailResponse.data.info, isRead);
        startActivityWithFragment(searchTotalFragment);
    }

    /**
     * 最新章节
     */
    public void clickLatestToc() {
        // Opens the book's newest chapter, last_item_id, and decides between reading and paying
        // from the server's answer about that chapter.
        if (bookDetailResponse == null) {
            return;
        }
        if (bookDetailResponse.data == null) {
            return;
        }
        if (bookDetailResponse.data.info == null) {
            return;
        }
        int itemStart;
        int bookChapter;
        try {
            // Both values are parsed before any branch is chosen; a non-numeric one shows a
            // message and stops before any progress dialog or request.
            itemStart = Integer.parseInt(bookDetailResponse.data.info.item_start);
            bookChapter = Integer.parseInt(bookDetailResponse.data.info.book_chapter);
        } catch (NumberFormatException e) {
            ToastView.showMessage(getContext(), "itemStart不是数字类型");
            return;
        }
        // With item_start 30 and book_chapter 120, 30 <= 120, so a session is required and a paid
        // chapter is offered with the server's discounts; with item_start 200, the other branch
        // skips the session check and offers zero discounts.
        if (itemStart <= bookChapter) {

            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                Intent intent = new Intent(getActivity(), FacebookLoginActivity.class);
                intent.putExtra("from", "other");
                startActivity(intent);
                return;
            }

            // The progress dialog covers the chapter-info request and is dismissed in its callback
            // once the activity has been checked as still alive.
            myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
            myProgressDialog.show();
            BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
            bookItem_infoRequest.id = bookDetailResponse.data.info.last_item_id;
            apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject json) {
                    // A late callback for a gone or finishing activity cancels pending requests
                    // and returns without opening anything.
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
                    // A null or empty is_free opens the reader at the last chapter; "1" opens the
                    // pay dialog for the returned chapter with its unpay_num and the three
                    // discount amounts; any other value opens the reader.
                    BookItem_infoResponse response = new BookItem_infoResponse(json);
                    if (TextUtils.isEmpty(response.data.info.is_free) ||
                            response.data.info.is_free.equals("")) {
                        bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                        ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                    } else {
                        if (response.data.info.is_free.equals("1")) {
                            initPay(response.data.info, response.data.unpay_num,
                                    response.data.discount.forty, response.data.discount.hundred,
                                    response.data.discount.all);
                        } else {
                            bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                            ReadBookActivity.startActivity(activity,
                                    bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        }
                    }
                }
            });

        } else {

            // Same request and the same is_free decisions as the branch above, but without the
            // session check and with zero discounts passed to the pay dialog.
            myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
            myProgressDialog.show();
            BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
            bookItem_infoRequest.id = bookDetailResponse.data.info.last_item_id;
            apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject json) {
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
                    BookItem_infoResponse response = new BookItem_infoResponse(json);
                    if (TextUtils.isEmpty(response.data.info.is_free) ||
                            response.data.info.is_free.equals("")) {
                        bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                        ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                    } else {
                        if (response.data.info.is_free.equals("1")) {
                            // This branch passes zeros instead of the server's discount amounts.
                            initPay(response.data.info, response.data.unpay_num, 0, 0, 0);
                        } else {
                            bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                            ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still outstanding on the client before the fragment's data is
        // dropped.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (readPayDialog != null && readPayDialog.isShowing()) {
            readPayDialog.dismiss();
            readPayDialog = null;
        }

        // Drops the held lists, adapters and detail; afterwards onClick and clickLatestToc return
        // at their first null check.
        mParam1 = null;
        mParam2 = null;
        directoryModelArrayList = null;
        directoryListAdapter = null;
        likeModelArrayList = null;
        likeAdapter = null;
        this.bookDetailResponse = null;
        // System.gc only asks the runtime to collect; it does not guarantee that anything is
        // freed.
        System.gc();
    }

    /**
     * Holds the book detail whose data.info supplies title, id, item_start, book_chapter,
     * last_item_id and isFromSD for every handler; onClick, clickLatestToc and the directory tap
     * stop early while it, its data or its info is null.
     */
    private BookDetailResponse bookDetailResponse;

    int lastChapter = 0;
}
