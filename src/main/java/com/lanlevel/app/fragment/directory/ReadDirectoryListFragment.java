/*
 * Shows a book's chapter list in a RecyclerView, lets the reader flip its sort order and pick a
 * chapter, and posts the pick as a DirectoryClickEvent before finishing the host activity.
 * onCreate reads the newInstance arguments. onCreateView seeds chaptersList from the passed JSON,
 * builds the adapter in initData and calls refresh. refresh shows a cached list for the book at
 * once when one exists, and in either case requests the list from the server. The sort toggle
 * reverses cached rows in memory or, with no cache, clears them and refetches in the chosen order.
 * ReadListenEvent and ModeChangeEvent keep the highlight and background current while the view
 * lives.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.response.BookItem_listResponse;
import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.directory.RVBookDirectoryAdapter;
import com.lanlevel.app.event.DirectoryClickEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.ReadListenEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment is its own ApiClient success listener only for the sorted refetch in refresh(); the
 * loads in refresh(int, List, int) use anonymous listeners.
 */
public class ReadDirectoryListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    /**
     * Bundle keys for the newInstance arguments: chapter list JSON, book id, current chapter,
     * start chapter and last chapter, in that order.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    RecyclerView rvDirectory;
    RVBookDirectoryAdapter mTocListAdapter;
    LinearLayout rlRootDirectory;
    TextView tvChapterSort;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    ImageView ivBack;
    BookItem_listRequest bookItemListRequest;
    BookItem_listResponse bookItemListResponse;
    private String bookId;
    /**
     * Raw list of Book_itemTable rows, built from the argument JSON in onCreateView and afterwards
     * only cleared and refilled in place; the click listener casts its items back to
     * Book_itemTable.
     */
    ArrayList chaptersList;
    /**
     * Sort order sent only with the no-cache refetch; onClick flips it between "asc" and "desc".
     */
    private String order = "asc";
    private boolean isFirst = true;
    private boolean haveNext = true;
    private String mChapterList;
    private int currentChapter;
    private int startChapter;
    private int lastChapter;

    /**
     * lastChapter arrives as a String and is parsed here, so a null or non-numeric value throws
     * NumberFormatException before the fragment is built. Creating the fragment also clears the
     * static PopActivity.gShowNavigationBar.
     */
    public static ReadDirectoryListFragment newInstance(String chapterList, String bookId, int currentChapter, int startChapter, String lastChapter) {
        PopActivity.gShowNavigationBar = false;
        ReadDirectoryListFragment fragment = new ReadDirectoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, chapterList);
        args.putString(ARG_PARAM2, bookId);
        args.putInt(ARG_PARAM3, currentChapter);
        args.putInt(ARG_PARAM4, startChapter);
        args.putInt(ARG_PARAM5, Integer.parseInt(lastChapter));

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
            mChapterList = getArguments().getString(ARG_PARAM1);
            bookId = getArguments().getString(ARG_PARAM2);
            currentChapter = getArguments().getInt(ARG_PARAM3);
            startChapter = getArguments().getInt(ARG_PARAM4);
            lastChapter = getArguments().getInt(ARG_PARAM5);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_book_directory_fragment, container, false);
        // myView, apiClient and myProgressDialog are inherited, not declared in this class.
        myView = view;
        ButterKnife.inject(this, myView);
        llEmpty.setVisibility(View.GONE);
        // Starting label, matching order's initial "asc"; onClick reads this text to decide which
        // way to flip.
        tvChapterSort.setText("倒序");
        // Paired with the guarded unregisters in onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        // The background follows the "isNight" preference and defaults to day; changeMode repeats
        // this choice.
        boolean isNight = CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if (isNight) {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_night_directory_list);
        } else {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_day_directory_list);
        }

        // The TypeToken makes Gson build Book_itemTable elements instead of generic maps.
        chaptersList = new Gson().fromJson(mChapterList, new TypeToken<ArrayList<Book_itemTable>>() {
        }.getType());

        initData();
        initClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {
        rvDirectory.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDirectory.setLayoutManager(layoutManager);
        rvDirectory.setVerticalScrollBarEnabled(true);
        mTocListAdapter = new RVBookDirectoryAdapter(chaptersList, getContext());
        // The adapter first highlights startChapter; refresh later moves the highlight to
        // currentChapter.
        mTocListAdapter.setCurrentChapter(startChapter);
        rvDirectory.setAdapter(mTocListAdapter);
        refresh(currentChapter, chaptersList, startChapter);
    }


    private void initClick() {
        mTocListAdapter.setOnRecyclerViewListener(new RVBookDirectoryAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions past the end of the rows, for example after refresh() has
                // cleared them.
                if (position >= chaptersList.size()) {
                    return;
                }
                currentChapter = Integer.parseInt(((Book_itemTable) chaptersList.get(position)).chapter);
                mTocListAdapter.setCurrentChapter(currentChapter);
                // The last event argument is "1" when the chapter number is at least item_start
                // and "0" otherwise: with item_start "5", chapter "7" gives "1" and chapter "3"
                // gives "0". Both values are parsed from strings, and bookItemListResponse must
                // already hold a response.
                if (Integer.parseInt(bookItemListResponse.data.item_start) <= Integer.parseInt(((Book_itemTable) chaptersList.get(position)).chapter)) {
                    EventBus.getDefault().post(new DirectoryClickEvent(((Book_itemTable) chaptersList.get(position)).id, currentChapter, "OK", false, "1"));
                    getActivity().finish();
                } else {
                    EventBus.getDefault().post(new DirectoryClickEvent(((Book_itemTable) chaptersList.get(position)).id, currentChapter, "OK", false, "0"));
                    getActivity().finish();
                }

            }
        });
    }

    /**
     * The chapter values are stored before the activity check, so they are kept even when the
     * method returns early.
     */
    public void refresh(final int chapter, List list, final int startChapters) {
        currentChapter = chapter;
        startChapter = startChapters;
        if (getActivity() == null) {
            return;

        } else if (getActivity().isFinishing()) {
            return;
        }
        // An empty cache entry for bookId means the list is fetched behind a progress dialog;
        // otherwise the cached response is shown at once and the same request is still sent, so
        // the server's copy replaces it.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId))) {
            myProgressDialog = new MyProgressDialog2(getActivity(), "加载中");
            myProgressDialog.show();
            bookItemListRequest = new BookItem_listRequest();

            bookItemListRequest.id = bookId;

            PageParamsData pageParams = new PageParamsData();

            bookItemListRequest.pageParams = pageParams;
            apiClient.doBookItem_list(bookItemListRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    // A response that arrives after the fragment detaches, or while the activity
                    // is finishing, only cancels outstanding requests and is otherwise dropped.
                    if (getActivity() == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }

                    } else {
                        if (getActivity().isFinishing()) {
                            if (apiClient != null) {
                                apiClient.cancelRequests();
                            }

                        } else {
                            // This branch created the dialog just above, so it is non-null here.
                            if (myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            bookItemListResponse = new BookItem_listResponse(response);
                            if (0 != bookItemListResponse.data.list.size()) {
                                isFirst = false;
                            } else {
                                isFirst = true;
                            }
                            lastChapter = Integer.parseInt(bookItemListResponse.data.last_chapter);
                            chaptersList.clear();
                            chaptersList.addAll(bookItemListResponse.data.list);
                            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
                            tvChapterSort.setText("倒序");
                            // Restores the values captured when refresh was called, so a
                            // readListen update that arrived during the request is overwritten.
                            currentChapter = chapter;
                            startChapter = startChapters;
                            mTocListAdapter.setCurrentChapter(currentChapter);
                            // Scrolls to index currentChapter - 2; for chapter 10 the list lands
                            // on index 8.
                            rvDirectory.scrollToPosition(currentChapter - 2);
                            // The click listener is installed again once a response is present,
                            // since it compares against bookItemListResponse.
                            initClick();
                        }
                    }

                }
            });
        } else {
            // The cache stores a BookItem_listResponse as JSON, so Gson rebuilds it directly
            // instead of using the JSONObject constructor applied to server responses.
            bookItemListResponse = new Gson().fromJson(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId), BookItem_listResponse.class);

            chaptersList.clear();
            chaptersList.addAll(bookItemListResponse.data.list);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.setCurrentChapter(currentChapter);
            rvDirectory.scrollToPosition(currentChapter - 2);
            initClick();
            bookItemListRequest = new BookItem_listRequest();

            bookItemListRequest.id = bookId;

            PageParamsData pageParams = new PageParamsData();

            bookItemListRequest.pageParams = pageParams;
            apiClient.doBookItem_list(bookItemListRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    if (getActivity() == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }

                    } else {
                        if (getActivity().isFinishing()) {
                            if (apiClient != null) {
                                apiClient.cancelRequests();
                            }

                        } else {
                            // This branch shows no dialog itself, so one from an earlier refresh()
                            // may be absent; hence the null check.
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            bookItemListResponse = new BookItem_listResponse(response);
                            if (0 != bookItemListResponse.data.list.size()) {
                                isFirst = false;
                            } else {
                                isFirst = true;
                            }
                            lastChapter = Integer.parseInt(bookItemListResponse.data.last_chapter);
                            chaptersList.clear();
                            chaptersList.addAll(bookItemListResponse.data.list);
                            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
                            tvChapterSort.setText("倒序");
                            currentChapter = chapter;
                            startChapter = startChapters;
                            mTocListAdapter.setCurrentChapter(currentChapter);
                            rvDirectory.scrollToPosition(currentChapter - 2);
                            initClick();

                        }
                    }

                }
            });
        }
    }

    /**
     * Runs on the main thread because it updates the adapter. The event message carries the
     * chapter number as text and must parse as an int.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readListen(ReadListenEvent event) {
        currentChapter = Integer.parseInt(event.getMsg());
        mTocListAdapter.setCurrentChapter(Integer.parseInt(event.getMsg()));
    }


    /**
     * Re-reads the same preference as onCreateView, so the background follows a mode change while
     * the list is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMode(ModeChangeEvent event) {
        boolean isNight = CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if (isNight) {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_night_directory_list);
        } else {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_day_directory_list);
        }
    }

    /**
     * Unregistering here stops events from reaching views that reset is about to null; the
     * isRegistered check makes the repeat in onDestroy a no-op.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any list request still running once the fragment itself is destroyed.
        if (apiClient != null) {
            apiClient.cancelRequests();

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }

    /**
     * The label sets the direction: when it reads 正序, a tap sets 倒序 and "asc"; otherwise it sets
     * 正序 and "desc". With no cache, the list is fetched again in the new order. With a cache, the
     * rows are only reversed in memory, and only after a response has been loaded, although the
     * label has already changed.
     */
    public void onClick() {

        if (tvChapterSort.getText().toString().trim().equals("正序")) {
            tvChapterSort.setText("倒序");
            order = "asc";
        } else {
            tvChapterSort.setText("正序");
            order = "desc";
        }
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId))) {
            refresh();
        } else {
            if (bookItemListResponse == null) {
                return;
            } else if (bookItemListResponse.data == null) {
                return;
            }
            // In this branch order is not sent anywhere; the rows are flipped from whatever order
            // they hold.
            Collections.reverse(chaptersList);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.notifyDataSetChanged();
        }
    }

    public void onBackClick() {
        getActivity().finish();
    }

    /**
     * Clears the rows and redraws before sending, so the old order is not shown under the progress
     * dialog; the reply goes to this fragment's callback(JSONObject).
     */
    public void refresh() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        bookItemListRequest = new BookItem_listRequest();

        bookItemListRequest.id = bookId;

        PageParamsData pageParams = new PageParamsData();

        bookItemListRequest.pageParams = pageParams;
        bookItemListRequest.pageParams.order = order;

        chaptersList.clear();
        mTocListAdapter.notifyDataSetChanged();

        apiClient.doBookItem_list(bookItemListRequest, this);
    }

    /**
     * Handles the refetch from refresh(). A non-empty list replaces the rows and hides the empty
     * view. A null or empty list shows the empty view with the no-content text and leaves the
     * recycler as it was, already cleared by refresh().
     */
    @Override
    public void callback(JSONObject response) {
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }

        } else {
            if (getActivity().isFinishing()) {
                if (apiClient != null) {
                    apiClient.cancelRequests();
                }

            } else {
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                bookItemListResponse = new BookItem_listResponse(response);
                if (bookItemListResponse.data.list != null && bookItemListResponse.data.list.size() != 0) {
                    llEmpty.setVisibility(View.GONE);
                    rvDirectory.setVisibility(View.VISIBLE);
                    chaptersList.clear();
                    chaptersList.addAll(bookItemListResponse.data.list);
                    mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
                    mTocListAdapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText(getContext().getResources().getString(R.string.text_no_content));
                }
                initClick();

            }
        }

    }


}
