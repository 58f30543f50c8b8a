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
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.find.FindNewAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;

import java.io.Serializable;
import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class FindNewFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Serializable mParam1;
    private String mParam2;

    RecyclerView rvCateNotice;
    private LinearLayoutManager mRecyclerManager;
    FindNewAdapter findNewAdapter;
    ArrayList cateNoticeModels;

    /**
     * The list is stored with putSerializable and read back in onCreate; its elements are cast to
     * BookTable when a row is tapped.
     */
    public static FindNewFragment newInstance(ArrayList param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        FindNewFragment fragment = new FindNewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FindNewFragment() {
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
            // getSerializable returns the list typed as Serializable, and initData casts it back
            // to ArrayList.
            mParam1 = getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_find_new_fragment, container, false);
        ButterKnife.inject(this, view);
        // initData relies on the mParam1 value set in onCreate, so it runs only after the
        // arguments are read.
        initData();
        initClick();
        return view;
    }

    private void initData() {
        cateNoticeModels = new ArrayList<>();
        //1、给RecyclerView设置固定大小
        rvCateNotice.setHasFixedSize(true);
        //2、设置RecyclerView布局管理器
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        //3、设置适配器
        findNewAdapter = new FindNewAdapter(cateNoticeModels,getContext());
        rvCateNotice.setAdapter(findNewAdapter);

        // Copies the items into the list the adapter already holds and then notifies it; from here
        // on the adapter reads cateNoticeModels, not mParam1.
        cateNoticeModels.clear();
        cateNoticeModels.addAll((ArrayList)mParam1);
        findNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    private void initClick(){
        findNewAdapter.setOnRecyclerViewListener(new FindNewAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int postion) {
                // Only positions inside the list open a detail screen, which gets the book's title
                // and id plus the fixed "0".
                if(postion<cateNoticeModels.size()){
                    BookDetailTotalFragment rankFragment =
                            BookDetailTotalFragment.newInstance(((BookTable)cateNoticeModels.get(postion)).title, ((BookTable)cateNoticeModels.get(postion)).id, "0");
                    startActivityWithFragment(rankFragment);
                }
            }
        });
    }

    /**
     * Required by the interface and left empty; nothing in this fragment sends a request that
     * reports here.
     */
    @Override
    public void callback(JSONObject json) {

    }
}
