/*
 * Runs a book search screen with three parts: hot-keyword tags filled by a separate HTTP request,
 * history tags backed by SharedPrefsUtil, and a paged result list fed by apiClient.doBookLists.
 * onCreateView binds views, builds adapters in initData, starts the hot-keyword fetch on a new
 * thread, then wires tag clicks; when mParam2 is "2" it searches for mParam1 at once. Searches
 * send page "1" with 10 per page, and loadMore asks for the page after bookListsRequest's. Every
 * book-list reply lands in callback, which appends to cateNoticeModels and updates haveNext,
 * maxPage and isLoading. initRefresh and back switch between the search panel and the results.
 */
package com.lanlevel.app.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.response.BookListsResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.adapter.home.user.search.HistorySearchAdapter;
import com.lanlevel.app.adapter.home.user.search.HotSearchAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.MyRecyclerView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.view.evaluate.OnTagClickListener;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Assigned in SearchFragment$$ViewInjector.inject and nulled in its reset. They stay
     * package-private so that class, in the same package, can set them.
     */
    ImageView backbtn;
    TextView  ivSearch;
    ImageView ivRefresh;
    TextView  tvRefresh;
    FlowTagLayout ftlHotSearch;
    LinearLayout  llSearchRight;
    LinearLayout  llHotSearch;
    ImageView     ivClear;
    FlowTagLayout ftlHistorySearch;
    LinearLayout     llHistorySearch;
    EditText         etSearchContent;
    TextView         tvFind;
    TextView         tvBookNums;
    RelativeLayout   rlFindBook;
    LinearLayout     llTop;
    LinearLayout     llSearch;
    MyRecyclerView2  rvSearchList;
    LinearLayout     llBookList;
    TextView         llEmptyText;
    TextView         llEmptySubtext;
    LinearLayout     llEmpty;
    PullToRefreshLayout ptrlSv;

    /**
     * mParam1 is used as a search keyword and mParam2 selects the mode; only the value "2" makes
     * onCreateView search right away.
     */
    private String mParam1;
    private String mParam2;

    /**
     * hotSearchAdapter stays null until doJson has parsed the hot-keyword reply, and doRefresh
     * relies on that null to ignore early taps.
     */
    HotSearchAdapter        hotSearchAdapter;
    HistorySearchAdapter    historySearchAdapter;
    RVCateNoticeAdapter     cateNoticeAdapter;
    BookListsResponse       bookListsResponse;
    /**
     * Shared with cateNoticeAdapter as its backing list. Searches clear it in place and callback
     * appends each page to it, so the adapter needs only notifyDataSetChanged.
     */
    ArrayList<BookTable>    cateNoticeModels;
    /**
     * hotList holds the keywords currently shown as hot tags. tempHotList keeps every keyword
     * received, and doRefresh copies a second batch from it.
     */
    ArrayList<String>       hotList;
    /**
     * The last request sent. loadMore reads its page string to compute the next page, so a search
     * must have run before the list can scroll.
     */
    private BookListsRequest bookListsRequest;
    private LinearLayoutManager mRecyclerManager;
    /**
     * Paging state: callback writes haveNext and maxPage and clears isLoading, and loadMore reads
     * all three. isLoading is set only when a next-page request goes out.
     */
    private boolean              haveNext  = true;
    private int                  maxPage   = 0;
    private boolean              isLoading = false;
    ArrayList<String> tempHotList;
    private String jsonStr = "";

    /**
     * Stores both parameters in the argument bundle, which onCreate reads back. It also sets the
     * static flag PopActivity.gShowNavigationBar to false as soon as a fragment is made this way.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        SearchFragment fragment = new SearchFragment();

        Bundle          args     = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the plain constructor; both
        // parameters then stay null and the search panel shows.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_search_fragment, container, false);
        // Fills the view fields. Everything below uses them, so this must stay first after
        // inflating.
        ButterKnife.inject(this,view);


        // The thread policy is relaxed for this thread. requestNetWork() below runs on its own
        // thread, as its HTTP connection blocks, and hands the reply back to this one.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // From here on, pull-to-refresh and load-more gestures on ptrlSv call refresh and
        // loadMore.
        ptrlSv.setRefreshListener(this);
        // initData must run before the thread starts, because the reply handler adds to hotList
        // and tempHotList, which are created there.
        initData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestNetWork();
            }
        }).start();
        initClick();
        // Mode "2" hides the search panel and the result header. callback later shows rvSearchList
        // only if results arrive and never touches rlFindBook, so the book-count row stays hidden
        // in this mode.
        if(!TextUtils.isEmpty(mParam2) && mParam2.equals("2")){
            llSearch.setVisibility(View.GONE);
            rlFindBook.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            etSearchContent.setText(mParam1);
            etSearchContent.clearFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            searchBy(mParam1);

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void initData() {
        hotList = new ArrayList<>();
        tempHotList = new ArrayList<>();
        historySearchAdapter = new HistorySearchAdapter(getContext());
        // History tags have no checked state; taps reach the tag listener set in initClick.
        ftlHistorySearch.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        ftlHistorySearch.setAdapter(historySearchAdapter);
        ftlHistorySearch.clearAllOption();
        // Loads the saved history once here. It is reloaded when the user returns to the search
        // panel or clears the history.
        historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());


        cateNoticeModels = new ArrayList<BookTable>();
        rvSearchList.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvSearchList.setLayoutManager(mRecyclerManager);
        rvSearchList.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvSearchList.setAdapter(cateNoticeAdapter);
    }

    /**
     * Records key in history and requests page 1 of 10. Unlike initRefresh, it neither clears
     * cateNoticeModels nor changes visibility; it serves the first search of mode "2", when the
     * list is still empty. callback dismisses the progress dialog.
     */
    public void searchBy(String key){
        myProgressDialog = new MyProgressDialog2(getActivity(),getActivity().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        SharedPrefsUtil.getInstance(getActivity()).addSearchHistory(key);
        bookListsRequest = new BookListsRequest();
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        bookListsRequest.keyword = key;
        apiClient.doBookLists(bookListsRequest,this);
    }

    private void initClick() {


        // The tag position is bounded by the size of the stored history before it is used as an
        // index. Choosing a history tag does not add it to the history again.
        ftlHistorySearch.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if (position < SharedPrefsUtil.getInstance(getContext()).getSearchHistory().size()) {
                    etSearchContent.setText(SharedPrefsUtil.getInstance(getContext()).getSearchHistory().get(position));
                    initRefresh(etSearchContent.getText().toString().trim().length());
                }
            }
        });
        // The position is bounded by hotList, which backs the tags shown. The keyword is saved to
        // history after the search request is sent.
        ftlHotSearch.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if (position < hotList.size()) {
                    etSearchContent.setText(hotList.get(position));
                    initRefresh(etSearchContent.getText().toString().trim().length());
                    SharedPrefsUtil.getInstance(getActivity()).addSearchHistory(hotList.get(position));
                }
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * length is the trimmed length of the search text. Non-zero switches to the results, empties
     * the list and requests page 1 for the current text. Zero returns to the search panel and
     * reloads the history tags so that words searched meanwhile appear; back passes 0 directly.
     */
    private void initRefresh(int length){
        if (length != 0) {
            llSearch.setVisibility(View.GONE);
            rlFindBook.setVisibility(View.VISIBLE);
            rvSearchList.setVisibility(View.VISIBLE);
            cateNoticeModels.clear();
            cateNoticeAdapter.notifyDataSetChanged();
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
            myProgressDialog.show();
            bookListsRequest = new BookListsRequest();
            bookListsRequest.pageParams = new PageParamsData();
            bookListsRequest.pageParams.page = "1";
            bookListsRequest.pageParams.perPage = "10";
            bookListsRequest.keyword = etSearchContent.getText().toString().trim();
            apiClient.doBookLists(bookListsRequest,SearchFragment.this);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            rlFindBook.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
        }
    }

    /**
     * Handles the search button. Blank or whitespace-only text shows a toast and sends nothing;
     * otherwise the text is saved to history before initRefresh sends the request.
     */
    public void onClick() {
        if (TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入搜索内容");
            return;
        }
        SharedPrefsUtil.getInstance(getActivity()).addSearchHistory(etSearchContent.getText().toString().trim());
        initRefresh(etSearchContent.getText().toString().trim().length());

    }


    /**
     * Text present with results showing returns to the search panel. Text present with the panel
     * showing, or no text at all, closes the activity.
     */
    public void back() {
        if (etSearchContent.getText().toString().trim().length() != 0) {
            if (rlFindBook.getVisibility() == View.VISIBLE) {
                if (historySearchAdapter != null) {
                    historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
                }
                initRefresh(0);
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Takes entries 11 to 19 of tempHotList, which must then hold at least 20 items.
     * hotSearchAdapter is created only in doJson; until then the hot words are loading and a tap
     * does nothing.
     */
    public void doRefresh() {
        if (hotSearchAdapter == null) {
            return;
        }
        hotList.clear();
        for (int i = 11; i < 20; i++) {
            hotList.add(tempHotList.get(i));
        }
        hotSearchAdapter.clearAndAddAll(hotList);
    }

    /**
     * Pull-to-refresh restarts at page 1 for the current text, without a progress dialog. ptrlSv's
     * refresh state ends in callback when a non-empty page 1 arrives.
     */
    @Override
    public void refresh() {
        bookListsRequest = new BookListsRequest();
        bookListsRequest.keyword = etSearchContent.getText().toString().trim();
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookLists(bookListsRequest,this);
    }

    @Override
    public void loadMore() {
        // The next page is one past the last requested page. No request is sent once it reaches
        // maxPage or the last response marked the end. For example, page "2" with maxPage 3
        // requests "3". While a page is on its way, a further call (another scroll event) waits
        // for its reply.
        if (isLoading) {
            return;
        }
        int current = Integer.valueOf(bookListsRequest.pageParams.page);
        if (haveNext) {
            if (current < maxPage) {
                bookListsRequest.pageParams = new PageParamsData();
                bookListsRequest.keyword = etSearchContent.getText().toString().trim();
                bookListsRequest.pageParams.page = String.valueOf(current + 1);
                bookListsRequest.pageParams.perPage = "10";
                isLoading = true;
                apiClient.doBookLists(bookListsRequest,SearchFragment.this);
            } else {
                // At the end, the footer is closed and load-more is disabled. Later scrolls still
                // call loadMore but send nothing.
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Calls loadMore when the second-to-last item becomes the last visible one: with 10
            // items, last visible position 8 gives 8 + 2 = 10. isLoading blocks repeat calls while
            // a page is loading.
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItemPosition = mRecyclerManager.findLastVisibleItemPosition();
            if (totalItemCount > 0) {
                if (lastVisibleItemPosition + 2 == totalItemCount) {
                    loadMore();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void callback(JSONObject jb) {
        // A reply that arrives after the fragment is detached or its activity is finishing cancels
        // pending requests and is dropped before any view is touched.
        if (getActivity() == null) {
            if (apiClient!=null) {
                apiClient.cancelRequests();
            }
            return;
        }

        if (getActivity().isFinishing()) {
            if (apiClient!=null) {
                apiClient.cancelRequests();
            }
            return;
        }
        try {
            // Any exception from dismissing the dialog is ignored, so the reply is still applied.
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }


        // Cleared first so the next scroll can request another page, even if this reply's list is
        // empty.
        isLoading = false;
        bookListsResponse = new BookListsResponse(jb);

        // totalPage arrives as a string, and Integer.parseInt throws NumberFormatException if it
        // is not a whole number.
        maxPage = Integer.parseInt(bookListsResponse.data.pageInfo.totalPage);
        // An empty or missing list appends nothing and leaves the list and empty views as they
        // were; the count text below is still set.
        if (bookListsResponse.data.list != null && bookListsResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.VISIBLE);
            // The end is found by comparing page strings: page "3" with totalPage "3" sets
            // haveNext to false and stops load-more.
            if (bookListsResponse.data.pageInfo.totalPage.equals(bookListsResponse.data.pageInfo.page)) {
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            } else {
                haveNext = true;
            }
            cateNoticeModels.addAll(bookListsResponse.data.list);
            // Page 1 gets a new adapter over the same list and ends the refresh spinner; later
            // pages only notify the existing adapter.
            if ("1".equals(bookListsResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
                rvSearchList.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
                int totalPage = Integer.valueOf(bookListsResponse.data.pageInfo.totalPage);
            } else {
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }
        // Set on every reply, because a page-1 reply replaces the adapter and the new adapter
        // would have no listener.
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if (cateNoticeModels == null || cateNoticeModels.size() == 0) {
                    return;
                }
                if (position < cateNoticeModels.size()) {
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                    startActivityWithFragment(fragment);
                }
            }
        });
        tvBookNums.setText(bookListsResponse.data.count);
    }

    /**
     * Handles only the clear icon. With no saved history it shows a toast; otherwise it clears the
     * stored history and empties the tags.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_clear) {
            if (SharedPrefsUtil.getInstance(getContext()).getSearchHistory().size() == 0) {
                ToastView.showMessage(getContext(), "暂无历史纪录");
                return;
            }
            SharedPrefsUtil.getInstance(getContext()).clearSearchHistory();
            historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
        }
    }

    /**
     * Cancels outstanding API requests, then drops references to lists, adapters and the request;
     * haveNext goes back to true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (apiClient!=null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null ;
        hotList = null;

        hotSearchAdapter = null;
        historySearchAdapter = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        bookListsRequest = null;
        haveNext = true;
    }

    /**
     * Reads the "data" field as text, parses that text as an object and takes its "list" array of
     * keyword strings. Each keyword goes into both hotList and tempHotList. The tag adapter is
     * built only after the whole list parses. On a JSONException it stays null and doRefresh stays
     * a no-op, while keywords read before the error remain in the lists.
     */
    private void doJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getString("data");
            JSONObject jsonarray = new JSONObject(data);
            JSONArray data1 = jsonarray.getJSONArray("list");
            for (int i = 0; i < data1.length(); i++) {
                String book2 = data1.getString(i);
                hotList.add(book2);
                tempHotList.add(book2);
            }
            hotSearchAdapter = new HotSearchAdapter(getContext());
            ftlHotSearch.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
            ftlHotSearch.setAdapter(hotSearchAdapter);
            ftlHotSearch.clearAllOption();
            hotSearchAdapter.onlyAddAll(hotList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches hot keywords with a blocking HTTP POST, which is why it runs on the worker thread
     * started in onCreateView. The base URL comes from the system property "api.url", falling back
     * to a built-in default. The form body is "Count=3". The reply is read line by line, each line
     * ending in "\n", and handed to doJson on the main thread.
     */
    public void requestNetWork() {
        try {

            URL url = new URL(System.getProperty("api.url", "https://app-api.example/api") + "/book/hot_keywords");

            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("POST");
            urlConn.setConnectTimeout(5000);
            //true表明urlConn需要建立输出流
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.setInstanceFollowRedirects(true);
            urlConn.connect();

            DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
            String content = "Count=" + URLEncoder.encode("3", "UTF-8");
            dos.writeBytes(content);
            dos.flush();
            dos.close();

            InputStream in = urlConn.getInputStream();
            //将InputStream转换成String
            InputStreamReader reader = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(reader);
            String rLine = "";
            String result = "";
            while ((rLine = bufReader.readLine()) != null) {
                result += rLine + "\n";
            }
            reader.close();
            urlConn.disconnect();
            // The text is parsed on the main thread, unless the view is gone by then. Any exception
            // in this method is swallowed, so a failed request leaves the hot-keyword area without
            // an adapter.
            final String json = result;
            ftlHotSearch.post(new Runnable() {
                @Override
                public void run() {
                    if (ftlHotSearch != null) {
                        doJson(json);
                    }
                }
            });
            // Logs the whole reply under the tag "enter" at error level.
            Log.e("enter",result);

        } catch (Exception e) {

        }
    }



}
