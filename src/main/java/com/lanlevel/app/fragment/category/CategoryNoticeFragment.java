/*
 * Shows one paged list of books for a category, requested by type and sex, with pull-to-refresh
 * and load-on-scroll. onCreateView binds the views, builds the list and adapter, shows a progress
 * dialog and requests page 1 with ten items per page. callback parses each response, appends its
 * books, and stores the current and total page numbers. loadMore is also the BaseRefreshListener
 * callback given to ptrlSv, and it asks for the page held in page; refresh clears the list and
 * starts again from page 1. page, maxPage and haveNext are set in callback and read by loadMore,
 * while isLoading links the scroll listener to callback.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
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
import com.quanenor.api.request.BookMore_listRequest;
import com.quanenor.api.response.BookMore_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CategoryNoticeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CategoryNoticeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;//top_name
    private String mParam2;//sex
    private String mParam3;//type

    RecyclerView mRecycleView;
    private LinearLayoutManager mRecyclerManager;
    /**
     * List handed to the adapter. callback appends to it and refresh clears it, and each change is
     * followed by notifyDataSetChanged.
     */
    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;
    private BookMore_listRequest bookMoreListRequest;
    private BookMore_listResponse bookMoreListResponse;
    /**
     * Load-more state. After a response for page 1 of totalPage 3, page becomes 2 and haveNext
     * stays true, so the next loadMore asks for page 2.
     */
    private boolean haveNext = true;
    private int maxPage = 0;
    private int page = 0;
    /**
     * Set by the scroll listener before it calls loadMore and cleared in callback, so further
     * scrolling starts no second request while a response is pending.
     */
    private boolean isLoading = false;

    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;
    ImageView ivBack;
    TextView tvTttle;
    ImageView ivSearch;
    LinearLayout llBack;

    public CategoryNoticeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CategoryNoticeFragment.
     */
    public static CategoryNoticeFragment newInstance(String param1, String param2, String param3) {
        // Clears PopActivity's static gShowNavigationBar flag as soon as an instance is built,
        // before the fragment is attached anywhere.
        PopActivity.gShowNavigationBar = false;
        CategoryNoticeFragment fragment = new CategoryNoticeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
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
        // Without arguments the three params stay null, and are used that way for the title text
        // and the request's sex and type.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_novel_cate_notice_fragment, container, false);
        // Injection must come first, because ptrlSv and every view used by initData is null until
        // it runs.
        ButterKnife.inject(this, rootView);
        ptrlSv.setRefreshListener(this);
        // myProgressDialog and apiClient come from BaseFrameFragment. The dialog shown here is
        // dismissed by the first handled callback.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();
        // initClick uses the adapter that initData creates, so these two calls must stay in this
        // order.
        initClick();
        bookMoreListRequest = new BookMore_listRequest();
        bookMoreListRequest.pageParams = new PageParamsData();
        // The first request always asks for page 1 with ten items. Later pages use the page number
        // that callback stores.
        bookMoreListRequest.pageParams.page = "1";
        bookMoreListRequest.pageParams.perPage = "10";
        bookMoreListRequest.type = mParam3;
        bookMoreListRequest.sex = mParam2;
        apiClient.doBookMore_list(bookMoreListRequest, this);
        return rootView;
    }

    private void initData() {
        tvTttle.setText(mParam1);
        cateNoticeModels = new ArrayList<>();

        mRecycleView.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(mRecyclerManager);

        mRecycleView.addOnScrollListener(onScrollListener);

        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());

        mRecycleView.setAdapter(cateNoticeAdapter);
    }

    private void initClick() {
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or past the list size are ignored, so a click reported after
                // refresh has cleared the list opens nothing.
                if (position < cateNoticeModels.size()) {
                    BookDetailTotalFragment freeIndexFragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                    startActivityWithFragment(freeIndexFragment);
                }
            }
        });
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The layout manager's item count is the adapter's row count. It is zero while the
            // list is empty, and then no load is triggered.
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            //是否上拉至底
            if (totalItemCount > 0) {
                // Fires once the last visible index is at most two below the item count, e.g.
                // index 8 of 10 items, so the next page is asked for before the end is reached.
                if ((lastVisibleItem + 2) >= totalItemCount) {
                    // The flag is cleared only when callback handles a response. If loadMore sends
                    // no request, scrolling triggers no further load.
                    if (!isLoading) {
                        isLoading = true;
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injector's reset nulls every bound view field, so those fields must not be used
        // after this point.
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // A response is dropped, and pending requests cancelled, when the fragment has no activity
        // or its activity is finishing; this happens before any view is touched.
        if (getActivity() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        isLoading = false;
        bookMoreListResponse = new BookMore_listResponse(jsonObject);
        // Integer.parseInt throws NumberFormatException if totalPage or page is not a decimal
        // integer string.
        maxPage = Integer.parseInt(bookMoreListResponse.data.pageInfo.totalPage);
        page = Integer.parseInt(bookMoreListResponse.data.pageInfo.page);
        // An empty page stops both indicators and shows the empty view if the list holds nothing.
        if (bookMoreListResponse.data.list.size() == 0) {
            if (cateNoticeModels.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                mRecycleView.setVisibility(View.GONE);
            }
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {

            llEmpty.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);

            //如果当前页数小于最大页数就使用加载更多
            if (page < maxPage) {
                // Example: page 2 of totalPage 3 sets page to 3 for the next loadMore. Page 3 of 3
                // is not less, so haveNext turns false and ptrlSv stops offering load more.
                haveNext = true;
                page++;
            }
            else {
                haveNext = false;
                ptrlSv.setCanLoadMore(false);
            }

            // Rows are only ever appended, so refresh clears the list first to keep a reload from
            // duplicating them.
            cateNoticeModels.addAll(bookMoreListResponse.data.list);

            cateNoticeAdapter.notifyDataSetChanged();

            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }
        // The click listener is set again after every response. It reads cateNoticeModels at click
        // time, so it also covers the rows just added.
        initClick();
    }

    @Override
    public void refresh() {
        // Rebuilds the first-page request from the stored type and sex, and empties the list
        // before asking, so the new books take the place of the old ones.
        bookMoreListRequest = new BookMore_listRequest();
        bookMoreListRequest.pageParams = new PageParamsData();
        bookMoreListRequest.pageParams.page = "1";
        bookMoreListRequest.pageParams.perPage = "10";
        bookMoreListRequest.type = mParam3;
        bookMoreListRequest.sex = mParam2;
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookMore_list(bookMoreListRequest, this);
    }

    @Override
    public void loadMore() {
        if (haveNext) {
            // After a callback, page holds the next page to fetch. The existing request object is
            // reused, so its sex value stays as it was set earlier.
            if (page <= maxPage) {
                bookMoreListRequest.pageParams = new PageParamsData();
                bookMoreListRequest.type = mParam3;
                bookMoreListRequest.pageParams.page = String.valueOf(page);
                bookMoreListRequest.pageParams.perPage = "10";
                apiClient.doBookMore_list(bookMoreListRequest, this);
            }
            else {
                // When page has passed maxPage, or no next page exists, the refresh indicator
                // stops and ptrlSv no longer offers load more.
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so that no callback reaches the destroyed fragment. The
        // references are then dropped, and haveNext goes back to its initial true.
        if (apiClient != null)
            apiClient.cancelRequests();
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        bookMoreListRequest = null;
        bookMoreListResponse = null;
        haveNext = true;
        // System.gc only asks for a collection, and the runtime may ignore it.
        System.gc();
    }

    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }

    public void clickBack() {
        // Ends the hosting activity, which closes this screen along with it.
        getActivity().finish();
    }
}
