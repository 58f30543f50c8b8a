/*
 * Shows one list of books returned by the IndexPoprec request, reusing the category list layout
 * with its top bar hidden. onCreateView binds the views, builds the list and adapter, shows a
 * progress dialog and sends one IndexPoprecRequest with no fields assigned here. callback appends
 * the returned books and switches between the list and the empty view. refresh empties the list
 * and sends the request again. A row click opens that book's detail screen, and the search and
 * back icons open search or finish the activity.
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

public class IndexCategoryHotFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener , BaseRefreshListener {

    /**
     * Bundle keys read in onCreate. mParam1 becomes the title text.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;//top_name
    private String mParam2;
    private String mParam3;

    RecyclerView rvCateNotice;
    private LinearLayoutManager mRecyclerManager;
    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;
    /**
     * The current request and the last parsed response. refresh replaces the request, and each
     * callback overwrites the response.
     */
    IndexPoprecRequest indexPoprecRequest;
    IndexPoprecResponse indexPoprecResponse;
    private boolean haveNext = true;
    private int maxPage = 0;

    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    LinearLayout llTop;
    PullToRefreshLayout ptrlSv;
    ImageView ivBack;
    TextView tvTttle;
    ImageView ivSearch;

    public IndexCategoryHotFragment() {
        // Required empty public constructor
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
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_novel_cate_notice_fragment, container, false);
        // Injection must run before ptrlSv or any view used in initData is touched, because those
        // fields are null until then.
        ButterKnife.inject(this, rootView);
        ptrlSv.setRefreshListener(this);
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();
        initClick();
        indexPoprecRequest = new IndexPoprecRequest();
        // No paging fields are set on the request, so each response is handled as one whole list.
        apiClient.doIndexPoprec(indexPoprecRequest, this);
        return rootView;
    }

    private void initData() {
        // Both fragments inflate the same layout, and here the view bound from title_nav_top is
        // hidden.
        llTop.setVisibility(View.GONE);
        tvTttle.setText(mParam1);
        cateNoticeModels = new ArrayList<>();

        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);

        rvCateNotice.addOnScrollListener(onScrollListener);

        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());

        rvCateNotice.setAdapter(cateNoticeAdapter);
    }

    private void initClick() {
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or beyond the list size are ignored, for example a click reported
                // after refresh has emptied the list.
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
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            //是否上拉至底
            if (totalItemCount > 0) {
                // This fires only when the last visible index is exactly two below the item count,
                // for example index 8 of 10 items. A scroll step that jumps past that index does
                // not trigger it.
                if ((lastVisibleItem + 2) == totalItemCount) {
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
        // Nulls every bound view field through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // The response is dropped, and pending requests cancelled, when the fragment is detached
        // or its activity is finishing.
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
        // After onDestroyView the bound view fields are null, so a late response stops here. The
        // dialog has already been closed, but no view is touched.
        if (getView() == null) {
            return;
        }
        indexPoprecResponse = new IndexPoprecResponse(jsonObject);
        // A null or empty list keeps the current items, shows the empty view when none are left,
        // and stops the refresh and load-more indicators.
        if (indexPoprecResponse.data.list == null || indexPoprecResponse.data.list.size() == 0) {
            ptrlSv.finishRefresh();
            if (cateNoticeModels.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                rvCateNotice.setVisibility(View.GONE);
            }
            ptrlSv.finishLoadMore();
        } else {
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);

            ptrlSv.finishRefresh();
            // Rows are only appended. refresh empties the list before its request, so a refreshed
            // response replaces the old rows instead of adding to them.
            cateNoticeModels.addAll(indexPoprecResponse.data.list);

            cateNoticeAdapter.notifyDataSetChanged();

            ptrlSv.finishLoadMore();
        }
        // Sets the click listener again. It reads cateNoticeModels when a row is clicked, so it
        // sees the rows just appended.
        initClick();
    }

    @Override
    public void refresh() {
        // If the new response is empty, callback finds the emptied list and shows the empty view.
        indexPoprecRequest = new IndexPoprecRequest();
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doIndexPoprec(indexPoprecRequest, this);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no callback reaches the destroyed fragment, then drops
        // its references.
        if (apiClient != null)
            apiClient.cancelRequests();
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        indexPoprecRequest = null;
        indexPoprecResponse = null;
        haveNext = true;
        // System.gc only asks for a collection, and the runtime may ignore it.
        System.gc();
    }

    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }

    public void clickBack() {
        // Ends the hosting activity, which closes this screen with it.
        getActivity().finish();
    }
}
