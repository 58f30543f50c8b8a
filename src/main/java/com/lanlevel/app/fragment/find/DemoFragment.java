/*
 * Shows a vertical list of books fetched from the popular-recommendation request. onCreateView
 * inflates the layout and binds rvCateNotice. It then builds an adapter over the empty
 * cateNoticeModels, starts the request and installs the row click handler. When the response
 * arrives it refills that same list and refreshes the adapter. Tapping a row opens the detail
 * screen for that book. onDestroy cancels pending requests on the inherited apiClient.
 */
package com.lanlevel.app.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.IndexPoprecRequest;
import com.quanenor.api.response.IndexPoprecResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.find.FindNewAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class DemoFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rvCateNotice;
    private String mParam1;
    private String mParam2;
    private LinearLayoutManager mRecyclerManager;
    /**
     * Backing list of BookTable rows handed to findNewAdapter. initUI refills this same instance
     * in place rather than replacing it.
     */
    ArrayList cateNoticeModels;
    FindNewAdapter findNewAdapter;
    IndexPoprecRequest indexPoprecRequest;
    IndexPoprecResponse indexPoprecResponse;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_find_new_fragment, container, false);
        // Must run before initData, which dereferences rvCateNotice straight away.
        ButterKnife.inject(this, view);
        // initData has to come first: it creates cateNoticeModels and findNewAdapter, which the
        // response handler and initClick both use.
        initData();
        getRecData();
        initClick();
        return view;
    }

    private void initData() {
        cateNoticeModels = new ArrayList<BookTable>();
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        findNewAdapter = new FindNewAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(findNewAdapter);
    }

    @Override
    public void callback(JSONObject response) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvCateNotice through the injector's reset, so the fragment keeps no view reference
        // once its view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiClient comes from BaseFrameFragment; any of its requests still in flight are
        // cancelled when the fragment goes away.
        if (null != apiClient) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    private void getRecData() {
        indexPoprecRequest = new IndexPoprecRequest();
        apiClient.doIndexPoprec(indexPoprecRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // A response that arrives after the fragment lost its activity, or while that
                // activity is finishing, is dropped, and outstanding requests are cancelled
                // instead of touching the UI.
                if (getActivity() == null) {
                    if (null != apiClient) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (null != apiClient) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                indexPoprecResponse = new IndexPoprecResponse(response);
                // Only a status of "1" updates the list; any other status leaves the current rows
                // unchanged.
                if (indexPoprecResponse.status.equals("1")) {
                    initUI(indexPoprecResponse);
                }

            }
        });
    }

    private void initUI(IndexPoprecResponse indexPoprecResponse) {
        // Clearing first means a repeated response replaces the rows instead of appending
        // duplicates. Because the list object stays the same, the adapter built over it sees the
        // new rows after the notify call.
        cateNoticeModels.clear();
        cateNoticeModels.addAll(indexPoprecResponse.data.list);
        findNewAdapter.notifyDataSetChanged();
    }

    private void initClick() {
        findNewAdapter.setOnRecyclerViewListener(new FindNewAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int p) {
                // p is the tapped adapter position. The book's title and id are passed to the
                // detail fragment along with a fixed "0".
                startActivityWithFragment(BookDetailTotalFragment.newInstance(((BookTable) cateNoticeModels.get(p)).title, ((BookTable) cateNoticeModels.get(p)).id, "0"));
            }
        });
    }

}
