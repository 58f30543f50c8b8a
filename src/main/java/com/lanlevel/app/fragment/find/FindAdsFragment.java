/*
 * Shows one ad as a page: a title, a description and the ad's books as a list. newInstance stores
 * the FindAdsData in the arguments and onCreate reads it back into mParam1. initData, run from
 * onCreateView after view binding, then builds the adapter and fills the list and both texts
 * straight from that object, with no network call. Tapping a row opens the detail screen for that
 * book.
 */
package com.lanlevel.app.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.FindAdsData;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.find.FindNewAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;

import java.io.Serializable;
import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class FindAdsFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rvCateNotice;
    TextView tvTitle;
    TextView tvNotice;

    private Serializable mParam1;
    private String mParam2;
    private LinearLayoutManager mRecyclerManager;
    ArrayList cateNoticeModels;
    ArrayList findAdsDataModels;
    FindNewAdapter findNewAdapter;

    /**
     * Creating the fragment also sets the static PopActivity.gShowNavigationBar flag to false.
     * findAdsData goes into the Bundle with putSerializable, so it must be Serializable.
     */
    public static FindAdsFragment newInstance(FindAdsData findAdsData, String param2) {
        PopActivity.gShowNavigationBar = false;
        FindAdsFragment fragment = new FindAdsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, findAdsData);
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
            // Kept as a Serializable; initData casts it back to FindAdsData, so the arguments are
            // expected to come from newInstance.
            mParam1 = getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_find_tejia_fragment, container, false);
        ButterKnife.inject(this, view);
        initData();
        initClick();
        return view;
    }

    private void initData() {
        cateNoticeModels = new ArrayList<BookTable>();
        findAdsDataModels = new ArrayList<FindAdsData>();
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        findNewAdapter = new FindNewAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(findNewAdapter);
        findAdsDataModels.clear();
        // findAdsDataModels holds only this one entry, so every get(0) below refers to the ad
        // passed in.
        findAdsDataModels.add((FindAdsData) mParam1);
        cateNoticeModels.clear();
        // Copies the ad's book list into the adapter's backing list, then refreshes; for example,
        // an ad carrying 3 books shows 3 rows.
        cateNoticeModels.addAll(((FindAdsData) findAdsDataModels.get(0)).list);
        findNewAdapter.notifyDataSetChanged();
        tvTitle.setText(((FindAdsData) findAdsDataModels.get(0)).ad_name);
        tvNotice.setText(((FindAdsData) findAdsDataModels.get(0)).ad_desc);
    }

    @Override
    public void callback(JSONObject response) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != apiClient) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    private void initClick() {
        findNewAdapter.setOnRecyclerViewListener(new FindNewAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int p) {
                // A position at or beyond the current list size is ignored rather than looked up.
                if (p < cateNoticeModels.size()) {
                    startActivityWithFragment(BookDetailTotalFragment.newInstance(((BookTable) cateNoticeModels.get(p)).title, ((BookTable) cateNoticeModels.get(p)).id, "0"));
                }
            }
        });
    }

}
