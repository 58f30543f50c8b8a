/*
 * Shows a paged list of the user's coin records fetched through ApiClient, with pull-to-refresh
 * and load-more. onCreateView binds the views, attaches an adapter to a shared list and shows a
 * progress dialog. It then requests page 1 with 10 items per page. Each response arrives in
 * callback, which appends its items to that list and updates the paging state in haveNext and
 * maxPage. refresh clears the list and starts again from page 1. loadMore, reached from the pull
 * layout or the scroll listener, asks for the next page until the last one is reached.
 */
package com.lanlevel.app.fragment.consumer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageInfoData;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.UserCoins_listRequest;
import com.quanenor.api.response.UserCoins_listResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.ConsumeAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class RewardFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // Bound by RewardFragment$$ViewInjector
    RecyclerView rvReadList;

    PullToRefreshLayout ptrlSv;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;


    private String mParam1;
    private String mParam2;
    UserCoins_listResponse userCoins_listResponse;
    ArrayList consumeModelArrayList;
    ConsumeAdapter consumeAdapter;
    UserCoins_listRequest userCoins_listRequest;
    /**
     * Set by each non-empty response: true while its page string differs from totalPage. onDestroy
     * resets it to true.
     */
    boolean haveNext=true;
    private LinearLayoutManager mRecyclerManager;
    /**
     * Parsed from totalPage in every callback. loadMore only requests page + 1 while the current
     * page is below this value.
     */
    private int maxPage = 0;
    /**
     * Set just before a load-more request and cleared in callback and refresh. While it is set,
     * the scroll listener does not call loadMore again.
     */
    private boolean loadingMore = false;


    public RewardFragment() {
        // Required empty public constructor
     }
    /**
     * Before building the fragment, sets static fields: the navigation bar is shown, the title is
     * buy_history and the top-right text is empty. Because these fields are static, they apply to
     * whatever reads them next.
     */
    public static RewardFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = Boolean.TRUE;
        BackHandledFragment.titleResId = R.string.buy_history;
        BackHandledFragment.topRightText = "";
        RewardFragment fragment = new RewardFragment();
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
         View view = inflater.inflate(R.layout.new_readlist_fragment, container, false);
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        // The dialog stays up until the first callback dismisses it.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // Must come before the request, because callback appends to consumeModelArrayList and uses
        // rvReadList's adapter, both created here.
        initData();
        // This request object also serves as the page counter: loadMore reads the current page
        // back from pageParams.page.
        userCoins_listRequest = new UserCoins_listRequest();
        userCoins_listRequest.pageParams = new PageParamsData();
        userCoins_listRequest.pageParams.page = "1";
        userCoins_listRequest.pageParams.perPage = "10";
        apiClient.doUserCoin_list(userCoins_listRequest, this);
        return view;
    }


    private void initData() {
       consumeModelArrayList = new ArrayList();

        // 设置RecyclerView布局管理器
        rvReadList.setHasFixedSize(true);
        // Kept in a field because the scroll listener reads item counts and visible positions from
        // it.
        mRecyclerManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvReadList.setLayoutManager(mRecyclerManager);
        rvReadList.addOnScrollListener(onScrollListener);
        // 设置adapter
        consumeAdapter = new ConsumeAdapter(consumeModelArrayList, getContext());
        rvReadList.setAdapter(consumeAdapter);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject result) {
         // A response that arrives after the fragment is detached, or while the activity is
         // finishing, cancels outstanding requests and returns before any view is touched.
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

        if(myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        loadingMore = false;
        // ptrlSv is null after onDestroyView, so a late response stops here without parsing.
        if (ptrlSv == null) {
            return;
        }

        userCoins_listResponse = new UserCoins_listResponse(result);
        maxPage = Integer.parseInt(userCoins_listResponse.data.pageInfo.totalPage);

        // An empty or null list leaves visibility and paging flags as they were and only stops
        // the refresh and load-more indicators.
        if (userCoins_listResponse.data.list != null && userCoins_listResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvReadList.setVisibility(View.VISIBLE);
            // Compares page and totalPage as strings. For example, page "2" of totalPage "3"
            // leaves haveNext true, while page "3" sets it false and stops the refresh indicator.
            if (!userCoins_listResponse.data.pageInfo.totalPage.equals(userCoins_listResponse.data.pageInfo.page)) {
                haveNext =true;
            } else {
                haveNext=false;
            ptrlSv.finishRefresh();
            }

            // 添加数据
            consumeModelArrayList.addAll(userCoins_listResponse.data.list);
            // Page "1" gets a new adapter over the same list. Later pages notify the existing
            // adapter of the appended rows.
            if("1".equals(userCoins_listResponse.data.pageInfo.page)){
                consumeAdapter = new ConsumeAdapter(consumeModelArrayList, getContext());
                rvReadList.setAdapter(consumeAdapter);
                ptrlSv.finishRefresh();
                int totalPage = Integer.valueOf(userCoins_listResponse.data.pageInfo.totalPage);
            }else {
                consumeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }

        initClick();
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Builds a new page-1 request and empties the list, so old rows disappear before the
        // response arrives. Clearing loadingMore lets the scroll listener trigger again.
        userCoins_listRequest = new UserCoins_listRequest();
        userCoins_listRequest.pageParams = new PageParamsData();
        userCoins_listRequest.pageParams.page = "1";
        userCoins_listRequest.pageParams.perPage = "10";
        consumeModelArrayList.clear();
        consumeAdapter.notifyDataSetChanged();
        loadingMore = false;
        apiClient.doUserCoin_list(userCoins_listRequest, this);
    }

    /**
     * 加载
     */
    @Override
    public void loadMore() {
        // Reads the page of the last request. For example, page 2 with maxPage 3 and haveNext true
        // requests page 3 and sets loadingMore. Once the page reaches maxPage, or haveNext is
        // false, load-more is turned off on the pull layout instead.
        int page = Integer.valueOf(userCoins_listRequest.pageParams.page);
        if(haveNext) {
            if (page < maxPage) {
                userCoins_listRequest.pageParams =new PageParamsData();
                userCoins_listRequest.pageParams.page = String.valueOf(page + 1);
                userCoins_listRequest.pageParams.perPage = "10";
                loadingMore = true;
                apiClient.doUserCoin_list(userCoins_listRequest, this);
            } else {
                ptrlSv.setCanLoadMore(false);
            }
        }else {
            ptrlSv.setCanLoadMore(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no callback runs against the fields nulled below.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        mParam1 = null;
        mParam2 = null;
        consumeModelArrayList = null;
        consumeAdapter = null;
        userCoins_listRequest = null;
        userCoins_listResponse = null;
        haveNext = true;
    }

    private void initClick() {
    }

    /**
     * 滑动监听，用于上拉加载数据
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Calls loadMore when the last visible position is exactly two below the item count.
            // With 10 items this happens at index 8. Because the test is an exact equality, a
            // scroll that jumps past index 8 does not trigger it here.
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItemPosition = mRecyclerManager.findLastVisibleItemPosition();
            if (totalItemCount > 0) {
                if (lastVisibleItemPosition + 2 == totalItemCount && !loadingMore) {
                    loadMore();
                }
            }
        }
    };
}
