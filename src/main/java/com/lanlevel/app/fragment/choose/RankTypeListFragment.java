/*
 * Shows a paged list of ranked books for a type and range passed as arguments, loading pages of 10
 * from the API, with pull-to-refresh and load-more when the list is scrolled near its end.
 * newInstance puts three strings in the arguments, onCreate reads them, and onCreateView binds the
 * views, builds the list and adapter, and requests page 1. callback parses each response, updates
 * page, maxPage and haveNext, appends the rows and shows the empty view when there are none;
 * refresh clears the rows and requests page 1 again, while loadMore requests the page number
 * callback has already advanced to. isLoading keeps scroll-triggered loads from overlapping, and
 * tapping a row opens that book's detail screen.
 */
package com.lanlevel.app.fragment.choose;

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
import com.quanenor.api.request.RankTypeGetRequest;
import com.quanenor.api.response.RankTypeGetResponse;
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

public class RankTypeListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {


    /**
     * Argument keys: the first value becomes the title text, the second the request type and the
     * third the request range.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;

    //网络请求
    RankTypeGetRequest rankTypeGetRequest;
    RankTypeGetResponse rankTypeGetResponse;

    RecyclerView mRecycleView;

    TextView llEmptyText;

    TextView llEmptySubtext;

    LinearLayout llEmpty;

    LinearLayout llTop;

    PullToRefreshLayout ptrlSv;

    ImageView ivBack;

    TextView tvTttle;

    ImageView ivSearch;

    LinearLayout llBack;

    //recycle适配器
    RVCateNoticeAdapter cateNoticeAdapter;

    //视图列表
    ArrayList cateNoticeModels;

    //滚动控制

    private boolean haveNext = true;
    /**
     * maxPage holds totalPage from the last response and page the next page to request; for
     * example a response for page 1 of 3 leaves page at 2, which loadMore then asks for.
     */
    private int maxPage = 0;
    private int page = 0;

    private LinearLayoutManager mRecyclerManager;
    /**
     * Set true only by loadMore and cleared in callback; the first request and refresh do not set
     * it.
     */
    private boolean isLoading = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            // Fires when the second-to-last row is the last visible one: with 10 rows, last
            // visible index 8 gives 8 + 2 == 10 and starts loadMore. Because it is an exact match,
            // it triggers only when the scroll lands on that position.
            if (totalItemCount > 0 && (lastVisibleItem + 2 == totalItemCount) && !isLoading) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    public RankTypeListFragment() {

    }

    /**
     * Building the fragment also sets the static PopActivity.gShowNavigationBar to false, a side
     * effect on shared state before the fragment is shown.
     */
    public static RankTypeListFragment newInstance(String param1, String param2, String param3) {
        PopActivity.gShowNavigationBar = false;
        RankTypeListFragment fragment = new RankTypeListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments all three params stay null, so the title is empty and the request is
        // sent with a null type and range.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_cate_notice_fragment, container, false);
        // Binding must come before initData, which uses the bound views, and initData before
        // initClick, which needs the adapter it creates.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        // The progress dialog shown here is dismissed by the first callback that reaches the UI.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();
        initClick();

        // Page numbers and page size are sent as strings: page "1" with 10 items per page.
        rankTypeGetRequest = new RankTypeGetRequest();
        rankTypeGetRequest.type = mParam2;
        rankTypeGetRequest.range = mParam3;
        rankTypeGetRequest.pageParams = new PageParamsData();
        rankTypeGetRequest.pageParams.page = "1";
        rankTypeGetRequest.pageParams.perPage = "10";
        apiClient.doRankTypeGet(rankTypeGetRequest, RankTypeListFragment.this);

        return view;
    }


    // 初始化ui
    private void initData() {
        // The top bar is hidden, although its title text is still set.
        llTop.setVisibility(View.GONE);
        tvTttle.setText(mParam1);

        cateNoticeModels = new ArrayList();
        mRecycleView.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(mRecyclerManager);
        mRecycleView.addOnScrollListener(onScrollListener);
        // The adapter is built from cateNoticeModels; later changes go through addAll or clear on
        // that list followed by notifyDataSetChanged.
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        mRecycleView.setAdapter(cateNoticeAdapter);

    }

    private void initClick() {

        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The bound check covers a tap landing after refresh has cleared the list; each
                // row is read as a BookTable and its title and id are passed on with "0".
                if (position < cateNoticeModels.size()) {
                    BookDetailTotalFragment bookDetailTotalFragment =
                            BookDetailTotalFragment.newInstance(((BookTable) cateNoticeModels.get(position)).title, ((BookTable) cateNoticeModels.get(position)).id, "0");
                    startActivityWithFragment(bookDetailTotalFragment);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject jb) {
        // A response can arrive after the fragment is detached or the activity is finishing; then
        // pending requests are cancelled and the response is dropped, before any view is touched.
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
        isLoading = false;

        rankTypeGetResponse = new RankTypeGetResponse(jb);
        // Integer.parseInt throws NumberFormatException if totalPage or page is not a plain
        // number.
        maxPage = Integer.parseInt(rankTypeGetResponse.data.pageInfo.totalPage);
        page = Integer.parseInt(rankTypeGetResponse.data.pageInfo.page);
        // When the list is empty, paging state is left as it was; the empty view shows only if no
        // rows remain.
        if (rankTypeGetResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);

            // On page 2 of 3, page becomes 3 and load-more stays on; on page 3 of 3, haveNext goes
            // false and load-more is turned off.
            if (page < maxPage) {
                haveNext = true;
                ptrlSv.setCanLoadMore(true);
                page++;
            } else {
                haveNext = false;
                ptrlSv.setCanLoadMore(false);
            }
            // Rows are appended, not replaced, which is why refresh clears the list before
            // requesting page 1.
            cateNoticeModels.addAll(rankTypeGetResponse.data.list);
            cateNoticeAdapter.notifyDataSetChanged();
        } else if (cateNoticeModels.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        }
        // Both indicators are stopped whichever action sent the request, so neither stays
        // spinning.
        ptrlSv.finishRefresh();
        ptrlSv.finishLoadMore();
        // Sets the same row listener again on each response; the behavior does not change.
        initClick();
    }

    @Override
    public void refresh() {
        // The cleared list is shown on screen at once.
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        // A fresh request is built for page 1; haveNext, page and maxPage are reset only when its
        // response arrives in callback.
        rankTypeGetRequest = new RankTypeGetRequest();
        rankTypeGetRequest.type = mParam2;
        rankTypeGetRequest.range = mParam3;
        rankTypeGetRequest.pageParams = new PageParamsData();
        rankTypeGetRequest.pageParams.page = "1";
        rankTypeGetRequest.pageParams.perPage = "10";

        apiClient.doRankTypeGet(rankTypeGetRequest, RankTypeListFragment.this);
    }

    @Override
    public void loadMore() {

        // Guards against a second load while one is in flight, in addition to the check in the
        // scroll listener.
        if (isLoading) {
            return;
        }
        if (haveNext) {
            if (page <= maxPage) {
                rankTypeGetRequest.pageParams = new PageParamsData();
                rankTypeGetRequest.type = mParam2;
                rankTypeGetRequest.range = mParam3;
                rankTypeGetRequest.pageParams.page = String.valueOf(page);
                rankTypeGetRequest.pageParams.perPage = "10";
                // Set before sending so that scroll events during the request do not send the same
                // page again.
                isLoading = true;
                apiClient.doRankTypeGet(rankTypeGetRequest, RankTypeListFragment.this);
            } else {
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
        // Cancels outstanding requests so no callback runs against the references cleared below.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;

        cateNoticeModels = null;
        cateNoticeAdapter = null;
        rankTypeGetRequest = null;
        rankTypeGetResponse = null;
        // haveNext goes back to its initial value; the other fields are simply dropped.
        haveNext = true;
        System.gc();
    }

    public void clickSearch() {
        // Opens the search screen with two empty arguments.
        SearchFragment searchFragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(searchFragment);
    }

    public void clickBack() {
        // Back finishes the whole host activity rather than removing only this fragment.
        getActivity().finish();
    }
}
