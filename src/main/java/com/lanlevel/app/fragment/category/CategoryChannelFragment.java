/*
 * Shows a paged list of books for one category, narrowed by four tag groups: word count,
 * serialization state, sort order and price. onCreateView injects the views, fills each group with
 * fixed labels, requests page one and attaches selection listeners. A selection maps its first
 * chosen label to a request field, rebuilds the selected-tags bar through refreshAdapter and
 * reloads page one. Every response lands in callback, which appends books to cateNoticeModels and
 * sets maxPage and haveNext. The scroll listener calls loadMore near the list's end and swaps
 * between the full filter panel and the compact bar of selected tags.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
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
import com.lanlevel.app.adapter.home.user.category.CateAllAdapter;
import com.lanlevel.app.adapter.home.user.category.CateHotAdapter;
import com.lanlevel.app.adapter.home.user.category.CatePriceAdapter;
import com.lanlevel.app.adapter.home.user.category.CateStateAdapter;
import com.lanlevel.app.adapter.home.user.category.CateWordsAdapter;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.view.evaluate.OnTagSelectListener;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * Acts both as the listener for every book-list request it sends (callback) and as the
 * pull-to-refresh listener (refresh, loadMore), so all three paths feed the same cateNoticeModels
 * list.
 */
public class CategoryChannelFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is the value newInstance also writes as the screen title; mParam2 is the category id
     * sent as cate_id in every request.
     */
    private String mParam1;
    private String mParam2;

    RecyclerView rvCateNotice;
    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;

    FlowTagLayout ftlWords;
    FlowTagLayout ftlState;
    FlowTagLayout ftlHot;
    FlowTagLayout ftlPrice;
    LinearLayout llAllSort;
    FlowTagLayout ftlSelected;
    RelativeLayout rlSelectedSort;
    TextView tvAllWords;
    TextView tvAllState;
    TextView tvAllHot;
    TextView tvAllPrice;
    LinearLayout llTop;
    View viewBottom;

    CateWordsAdapter cateWordsAdapter;
    ArrayList cateWordsList;

    CateStateAdapter cateStateAdapter;
    ArrayList cateStateList;

    CateHotAdapter cateHotAdapter;
    ArrayList cateHotList;

    CatePriceAdapter catePriceAdapter;
    ArrayList catePriceList;

    /**
     * allSelectedList holds at most one label per group, in the order words, state, sort, price;
     * refreshAdapter rebuilds it from the four per-group selection lists and shows it in
     * ftlSelected.
     */
    ArrayList allSelectedList;
    CateAllAdapter cateAllAdapter;

    ImageView ivSwitch;
    TextView tvAll;
    PullToRefreshLayout ptrlSv;

    /**
     * These four filter values are copied into each new request; null is their initial state and
     * what the "all" labels restore.
     */
    private String words;//字数
    private String isEnd;//完结
    private String order;//热门
    private String isFree;//价格

    private BookListsRequest bookListsRequest;
    private BookListsResponse bookListsResponse;
    /**
     * maxPage is the totalPage of the latest response; loadMore requests a next page only while
     * the current request page is below it.
     */
    private int maxPage = 0;

    private LinearLayoutManager mRecyclerManager;
    public CategoryChannelFragment() {
        // Required empty public constructor
    }

    /**
     * Besides packing both arguments, this writes the navigation-bar flag and the title into
     * static fields of PopActivity and BackHandledFragment, which are shared rather than held per
     * fragment.
     */
    public static CategoryChannelFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.title = param1;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.topRightText = "";
        CategoryChannelFragment ret = new CategoryChannelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        ret.setArguments(args);
        return ret;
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
        // Injection must come before any use of the view fields below; the progress dialog and
        // apiClient used here are inherited fields, not declared in this class.
        View rootView = inflater.inflate(R.layout.layout_novel_cate_channel_fragment,
                container, false);
        ButterKnife.inject(this, rootView);

        ptrlSv.setRefreshListener(this);
        myProgressDialog = new MyProgressDialog2(getContext(),
                getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        viewBottom.setVisibility(View.VISIBLE);

        // The four per-group selection lists are created here, before initSelected attaches the
        // listeners that clear and refill them.
        allSelectedList = new ArrayList<>();
        cateAllAdapter = new CateAllAdapter(getContext());
        ftlSelected.setTagCheckedMode(0);
        ftlSelected.setAdapter(cateAllAdapter);
        ftlSelected.clearAllOption();
        cateAllAdapter.onlyAddAll(allSelectedList);
        wordsSelectedList = new ArrayList();
        stateSelectedList = new ArrayList();
        hotSelectedList = new ArrayList();
        priceSelectedList = new ArrayList();
        // initData must run before the first request because it creates cateNoticeModels and
        // cateNoticeAdapter, which callback appends to and notifies.
        initData();
        //设置书接口
        bookListsRequest = new BookListsRequest();
        // All filter fields are still null at this point, so the first page is requested with only
        // the category id and the paging values set.
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.words = words;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        apiClient.doBookLists(bookListsRequest, this);
        initSelected();

        return rootView;
    }

    /**
     * Fills each tag group with its fixed labels; initSelected compares these same label strings
     * verbatim, so changing one here requires the matching change there.
     */
    private void initData(){
        cateWordsList = new ArrayList();
        cateWordsList.add("30万字以下");
        cateWordsList.add("30-50万字");
        cateWordsList.add("50-100万字");
        cateWordsList.add("100万字以上");
        cateWordsAdapter = new CateWordsAdapter(getContext());
        ftlWords.setTagCheckedMode(1);
        ftlWords.setAdapter(cateWordsAdapter);
        ftlWords.clearAllOption();
        cateWordsAdapter.onlyAddAll(cateWordsList);

        cateStateList = new ArrayList();
        cateStateList.add("连载");
        cateStateList.add("完结");
        cateStateAdapter = new CateStateAdapter(getContext());
        ftlState.setTagCheckedMode(1);
        ftlState.setAdapter(cateStateAdapter);
        ftlState.clearAllOption();
        cateStateAdapter.onlyAddAll(cateStateList);

        cateHotList = new ArrayList();
        cateHotList.add("人气");
        cateHotList.add("更新时间");
        cateHotList.add("上架时间");
        cateHotAdapter = new CateHotAdapter(getContext());
        ftlHot.setTagCheckedMode(1);
        ftlHot.setAdapter(cateHotAdapter);
        ftlHot.clearAllOption();
        cateHotAdapter.onlyAddAll(cateHotList);

        catePriceList = new ArrayList();
        catePriceList.add("付费");
        catePriceAdapter = new CatePriceAdapter(getContext());
        ftlPrice.setTagCheckedMode(1);
        ftlPrice.setAdapter(catePriceAdapter);
        ftlPrice.clearAllOption();
        catePriceAdapter.onlyAddAll(catePriceList);

        // The list adapter created here is replaced whenever page one arrives in callback, so
        // listeners set on it must be attached again, which initClick does after every response.
        cateNoticeModels = new ArrayList<>();
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        rvCateNotice.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(cateNoticeAdapter);
    }

    ArrayList wordsSelectedList;
    ArrayList stateSelectedList;
    ArrayList hotSelectedList;
    ArrayList priceSelectedList;

    /**
     * Each listener receives the chosen tags as Integer positions into that group's label list and
     * uses only the first one to set its request field. For example, choosing position 2 in the
     * word-count group stores the label at index 2 and sets words to "50-100" before reloading
     * page one.
     */
    private void initSelected(){
        ftlWords.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List selectedList) {
                tvAllWords.setTextColor(getResources().getColor(R.color.text_color));
                // A null or empty selection, as when the user deselects a tag, leaves the previous
                // filter value and the list untouched; only the "all" label has been recoloured.
                if (selectedList != null && selectedList.size() > 0) {
                    wordsSelectedList.clear();
                    Iterator iterator = selectedList.iterator();

                    while(iterator.hasNext()) {
                        int index = ((Integer)iterator.next()).intValue();
                        wordsSelectedList.add(cateWordsList.get(index));
                    }
                    // The summary bar is rebuilt from all four selection lists, so the tags chosen
                    // in the other groups stay shown.
                    refreshAdapter();
                    if (((String)wordsSelectedList.get(0)).equals("30万字以下")) {
                        words = "30-";
                    } else if (((String)wordsSelectedList.get(0)).equals("30-50万字")) {
                        words = "30-50";
                    }else if (((String)wordsSelectedList.get(0)).equals("50-100万字")) {
                        words = "50-100";
                    }else if (((String)wordsSelectedList.get(0)).equals("100万字以上")) {
                        words = "100+";
                    }

                    myProgressDialog.show();
                    refreshData();
                }

            }
        });
        ftlState.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List selectedList) {
                tvAllState.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    stateSelectedList.clear();
                    Iterator iterator = selectedList.iterator();

                    while(iterator.hasNext()) {
                        int index = ((Integer)iterator.next()).intValue();
                        stateSelectedList.add(cateStateList.get(index));
                    }
                    refreshAdapter();
                    if (((String)stateSelectedList.get(0)).equals("连载")) {
                        isEnd = "0";
                    } else if (((String)stateSelectedList.get(0)).equals("完结")) {
                        isEnd = "1";
                    }
                    myProgressDialog.show();
                    refreshData();
                }

            }
        });
        ftlHot.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List selectedList) {
                tvAllHot.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    hotSelectedList.clear();
                    Iterator iterator = selectedList.iterator();

                    while(iterator.hasNext()) {
                        int index = ((Integer)iterator.next()).intValue();
                        hotSelectedList.add(cateHotList.get(index));
                    }
                    refreshAdapter();
                    if (((String)hotSelectedList.get(0)).equals("人气")) {
                        order = "hits";
                    } else if (((String)hotSelectedList.get(0)).equals("更新时间")) {
                        order = "update_time";
                    } else if (((String)hotSelectedList.get(0)).equals("上架时间")) {
                        order = "add_time";
                    }
                    myProgressDialog.show();
                    refreshData();
                }

            }
        });
        ftlPrice.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List selectedList) {
                tvAllPrice.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    priceSelectedList.clear();
                    Iterator iterator = selectedList.iterator();

                    while(iterator.hasNext()) {
                        int index = ((Integer)iterator.next()).intValue();
                        priceSelectedList.add(catePriceList.get(index));
                    }
                    refreshAdapter();
                    // The price group lists a single label, so a selection here sets isFree to
                    // "1".
                    if (((String)priceSelectedList.get(0)).equals("付费")) {
                        isFree = "1";
                    } else if (((String)priceSelectedList.get(0)).equals("免费")) {
                        isFree = "0";
                    }
                    myProgressDialog.show();
                    refreshData();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Handles the four "all" labels: each recolours its label, clears that group's tags and
     * selection, rebuilds the summary bar, sets the group's filter field back to null and reloads
     * page one with the remaining filters.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_words:
                tvAllWords.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlWords.clearAllOption();
                wordsSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                this.words = null;
                refreshData();
                break;
            case R.id.tv_all_state:
                tvAllState.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlState.clearAllOption();
                stateSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                this.isEnd = null;
                refreshData();
                break;
            case R.id.tv_all_hot:
                tvAllHot.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlHot.clearAllOption();
                hotSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                this.order = null;
                refreshData();
                break;
            case R.id.tv_all_price:
                tvAllPrice.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlPrice.clearAllOption();
                priceSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                this.isFree = null;
                refreshData();
                break;
            default:
        }
    }


    /**
     * Collects the first entry of each non-empty selection list in a fixed order (words, state,
     * sort, price) and replaces the summary tags with them. For example, with only a state and a
     * price selected, the bar shows two tags, state first.
     */
    private void refreshAdapter(){
        allSelectedList.clear();
        if (wordsSelectedList.size()!=0) {
            allSelectedList.add(wordsSelectedList.get(0));
        }
        if (stateSelectedList.size()!=0) {
            allSelectedList.add(stateSelectedList.get(0));
        }
        if (hotSelectedList.size()!=0) {
            allSelectedList.add(hotSelectedList.get(0));
        }
        if (priceSelectedList.size()!=0) {
            allSelectedList.add(priceSelectedList.get(0));
        }

        cateAllAdapter.clearAndAddAll(allSelectedList);
    }


    /**
     * Needs a current cateNoticeAdapter; callback calls this after every response because page one
     * replaces the adapter. The bounds check ignores positions outside the current list, and a
     * valid click opens the book detail with that book's title and id.
     */
    private void initClick(){
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if (cateNoticeModels!=null && cateNoticeModels.size()!=0 && position < cateNoticeModels.size()) {
                    BookDetailTotalFragment bookDetailFragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                    startActivityWithFragment(bookDetailFragment);
                }
            }
        });
    }


    private boolean isTop = true;
    /**
     * Called by the switch icon: restores the full filter panel and its bottom view and hides the
     * compact selected-tags bar, the reverse of what scrolling down does.
     */
    public void onClick() {
        isTop = false;
        rlSelectedSort.setVisibility(View.GONE);
        llAllSort.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
    }

    /**
     * If the fragment has left its activity or the activity is finishing, pending requests are
     * cancelled and the response is dropped before any view is touched.
     */
    @Override
    public void callback(JSONObject jobj) {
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
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookListsResponse = new BookListsResponse(jobj);
        // maxPage is parsed from the totalPage string before the list check, so it updates even
        // when the returned page is empty.
        maxPage = Integer.parseInt(bookListsResponse.data.pageInfo.totalPage);
        // With a missing or empty list, the paging flags are left as they were; only the
        // indicators are finished.
        if (bookListsResponse.data.list != null && bookListsResponse.data.list.size() != 0) {
            rvCateNotice.setVisibility(View.VISIBLE);
            // Page numbers are compared as strings: with totalPage "3" and page "1", haveNext
            // becomes true; on page "3" it becomes false and load-more is switched off in the
            // refresh layout.
            if (!bookListsResponse.data.pageInfo.totalPage.equals(bookListsResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
            // Results are appended; refreshData and refresh clear the list before asking for page
            // one, so a first page starts from an empty list.
            cateNoticeModels.addAll(bookListsResponse.data.list);
            // On page one the adapter is rebuilt and set again and the pull-to-refresh indicator
            // is finished; later pages only notify the existing adapter.
            if ("1".equals(bookListsResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels,getContext());
                rvCateNotice.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
                int pageSize = Integer.valueOf(bookListsResponse.data.pageInfo.totalPage);
            }else{
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }
        // Reattaches the item click listener, since the adapter may have just been replaced above.
        initClick();
    }


    /**
     * loadMore() fires once the last visible position reaches two before the end, after the
     * previously requested page has arrived. For example, with 10 items it fires from position 8.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleTreshHold = 2;
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            int firstVisibleItem = mRecyclerManager.findFirstVisibleItemPosition();
            // The page-equality check blocks repeat calls: loadMore advances the request page, so
            // no further call happens until a response for that page has arrived.
            // bookListsResponse is null until the first response, which also blocks it.
            if (totalItemCount > 0 && lastVisibleItem + visibleTreshHold >=
                    totalItemCount && bookListsResponse != null
                    && bookListsRequest.pageParams.page.equals(bookListsResponse.data.pageInfo.page)) {
                loadMore();
            }
            // The touch slop is the system's minimum movement for a gesture to count as a scroll;
            // here it keeps small upward movements from expanding the panel.
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // While the first item is visible, the panel state is left as it is.
            if (firstVisibleItem==0) {
                return;
            }
            // Scrolling down collapses to the compact bar. Scrolling up expands the full panel
            // only when the first visible position is 1 (0 has returned above) and the movement
            // exceeds the slop; any other upward scroll keeps the compact bar.
            if (dy > 0) {
                llAllSort.setVisibility(View.GONE);
                rlSelectedSort.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.GONE);
            }else if(firstVisibleItem<2 && Math.abs(dy) > touchSlop){
                llAllSort.setVisibility(View.VISIBLE);
                rlSelectedSort.setVisibility(View.GONE);
                viewBottom.setVisibility(View.VISIBLE);
            }else{
                llAllSort.setVisibility(View.GONE);
                rlSelectedSort.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };

    /**
     * Restarts from page one with the current filters: the list is emptied and the adapter
     * notified first so callback's append starts clean, and a fresh request object replaces the
     * old one so loadMore counts pages from 1 again.
     */
    private void refreshData() {
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        //设置书接口
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.words = words;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        apiClient.doBookLists(bookListsRequest, this);
    }

    /**
     * Pull-to-refresh callback; it sends the same page-one request as refreshData, with the list
     * cleared after the request is built rather than before.
     */
    @Override
    public void refresh() {
        //设置书接口
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.words = words;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookLists(bookListsRequest, this);
    }

    /**
     * haveNext is set by callback from the latest non-empty response and reset to true in
     * onDestroy.
     */
    private boolean haveNext = true;
    @Override
    public void loadMore() {
        // The current page comes from the last request sent, not the last response. With page "2"
        // and maxPage 3, page "3" is requested; once the page reaches maxPage or haveNext is
        // false, load-more is turned off instead.
        int pageSize = Integer.valueOf(bookListsRequest.pageParams.page);
        if (haveNext) {
            if (pageSize < maxPage) {
                // The same request object is reused with a fresh PageParamsData, and the filter
                // fields are copied again so the next page uses the current filters.
                bookListsRequest.pageParams = new PageParamsData();
                bookListsRequest.cate_id = mParam2;
                bookListsRequest.words = words;
                bookListsRequest.is_end = isEnd;
                bookListsRequest.is_free = isFree;
                bookListsRequest.order = order;
                bookListsRequest.pageParams.page = String.valueOf(pageSize+1);
                bookListsRequest.pageParams.perPage = "10";
                apiClient.doBookLists(bookListsRequest, this);
            }else{
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
        }else{
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }
    }

    /**
     * Cancels pending requests, then drops the references to lists, adapters, request state and
     * filters; haveNext returns to its initial true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;

        cateWordsAdapter = null;
        cateWordsList = null;

        cateStateAdapter = null;
        cateStateList = null;

        cateHotAdapter = null;
        cateHotList = null;

        catePriceAdapter = null;
        catePriceList = null;

        allSelectedList = null;
        cateAllAdapter = null;
        bookListsRequest = null;
        bookListsResponse = null;
        words = null;
        isEnd = null;
        order = null;
        isFree = null;
        haveNext = true;

    }
}
