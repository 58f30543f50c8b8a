/*
 * Shows a vertical list of books returned by doIndexPoprec, with a pull-to-refresh container, a
 * title taken from the first argument, and back and search icons. onCreateView inflates and binds
 * the layout, shows a loading dialog, builds the list and adapter, and sends the first request
 * with this fragment as listener. callback appends the returned rows to cateNoticeModels and
 * notifies the adapter, while refresh empties that list before asking again. Tapping a row opens
 * the book detail screen for that row's BookTable.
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
import com.quanenor.api.request.IndexPoprecRequest;
import com.quanenor.api.response.IndexPoprecResponse;
import com.quanenor.api.table.BookTable;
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

public class IndexCategoryNoticeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {


    RecyclerView rvCateNotice;

    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;

    PullToRefreshLayout ptrlSv;

    ImageView ivBack;
    TextView tvTttle;
    ImageView ivSearch;

    /**
     * Raw list shared with cateNoticeAdapter, whose items are cast to BookTable on click; any
     * change to it must be followed by a notify call on the adapter.
     */
    ArrayList cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;
    private LinearLayoutManager mRecyclerManager;

    /**
     * The value under ARG_PARAM1 becomes the text of tvTttle in initData.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the params stay null, and setText(null) then shows an empty title.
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
        // Binding must happen before setRefreshListener, initData and initClick, which all read
        // the injected fields.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);

        // The dialog is dismissed in callback when the first response arrives.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        // initData must run first because initClick registers its listener on the adapter that
        // initData creates.
        initData();
        initClick();
        //初始化推荐书籍请求

        indexPoprecRequest = new IndexPoprecRequest();

        apiClient.doIndexPoprec(indexPoprecRequest, this);

        return view;
    }

    IndexPoprecRequest indexPoprecRequest;
    IndexPoprecResponse indexPoprecResponse;
    private boolean haveNext = true;
    private int maxPage = 0;

    /**
     * The layout manager is kept in a field because onScrollListener reads item counts and
     * positions from it.
     */
    private void initData() {
        tvTttle.setText(mParam1);
        cateNoticeModels = new ArrayList<>();
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        rvCateNotice.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(cateNoticeAdapter);
    }

    /**
     * Registers the row click listener on the current adapter; callback calls this again after
     * every response.
     */
    private void initClick(){
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // A click can arrive for a row that is no longer backed by the list, so the
                // position is checked first.
                if (position < cateNoticeModels.size()) {
                    // The row's title and id are passed to the detail screen with "0" as the third
                    // argument.
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) cateNoticeModels.get(position)).title, ((BookTable) cateNoticeModels.get(position)).id, "0");
                    startActivityWithFragment(fragment);
                }
            }
        });
    }
    /**
     * Calls loadMore when the last visible row is exactly two before the end: with 10 rows, a last
     * visible position of 8 gives 8 + 2 == 10. Because the test is equality, a scroll that jumps
     * past position 8 in one step does not call it.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItemPosition = mRecyclerManager.findLastVisibleItemPosition();
            // An empty list skips the check, so nothing is triggered before data has arrived.
            if (totalItemCount > 0) {
                if (lastVisibleItemPosition + 2 == totalItemCount) {
                    //上拉加载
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
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * If the fragment has no activity or the activity is finishing, pending requests on apiClient
     * are cancelled and the method returns before touching any view.
     */
    @Override
    public void callback(JSONObject object) {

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
        // After onDestroyView the bound fields are null, so returning here keeps the code below
        // from using them.
        if (getView() == null) {
            return;
        }

        indexPoprecResponse = new IndexPoprecResponse(object);

        // A null or empty list leaves the current rows and empty view as they are, and only
        // finishRefresh and finishLoadMore are called.
        if (indexPoprecResponse.data.list != null && indexPoprecResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);

            ptrlSv.finishRefresh();
            // Rows are appended rather than replaced; refresh clears the list first so rows do not
            // repeat.
            cateNoticeModels.addAll(indexPoprecResponse.data.list);
            cateNoticeAdapter.notifyDataSetChanged();
            ptrlSv.finishLoadMore();
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }

        initClick();
    }


    /**
     * Sends a fresh request after emptying the list and redrawing, so the list stays blank until
     * callback adds the new rows.
     */
    @Override
    public void refresh() {
        indexPoprecRequest = new IndexPoprecRequest();
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doIndexPoprec(indexPoprecRequest, this);
    }

    /**
     * Reached from pull-up and from onScrollListener; its body is empty, so neither path sends a
     * request.
     */
    @Override
    public void loadMore() {
    }

    /**
     * Cancels outstanding requests on apiClient, then drops the list, adapter and request
     * references, so these are null from here on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        indexPoprecRequest = null;
        indexPoprecResponse = null;
        haveNext = true;
        System.gc();
    }


    /**
     * Opens SearchFragment with two empty arguments.
     */
    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }

    /**
     * Reached through the debounced listener on ivBack; finishes the host activity.
     */
    public void clickBack(){
        getActivity().finish();
    }
}
