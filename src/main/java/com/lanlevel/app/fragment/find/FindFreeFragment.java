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
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.find.FindNewAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class FindFreeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView rvCateNotice;
    private LinearLayoutManager mRecyclerManager;
    FindNewAdapter findNewAdapter;
    /**
     * Raw list shared by reference with findNewAdapter; only initUI fills it, and a tap casts its
     * elements to BookTable.
     */
    ArrayList cateNoticeModels;

    IndexPoprecRequest indexPoprecRequest;
    IndexPoprecResponse indexPoprecResponse;

    /**
     * Puts both strings in the arguments Bundle so they survive recreation of the fragment, and
     * sets the shared PopActivity.gShowNavigationBar flag to false as a side effect.
     */
    public static FindFreeFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        FindFreeFragment fragment = new FindFreeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FindFreeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_find_free_fragment, container, false);
        // Binding must come before initData, which calls methods on rvCateNotice.
        ButterKnife.inject(this, view);
        initData();
        getRecData();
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
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the RecyclerView reference once the view is gone; the next onCreateView binds it
        // again.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still running on the inherited apiClient, such as the one started by
        // getRecData.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    /**
     * 限免榜
     */
    private void getRecData(){
        indexPoprecRequest = new IndexPoprecRequest();
        apiClient.doIndexPoprec(indexPoprecRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                // The reply can arrive after the fragment is detached or while its activity is
                // closing; in both cases the remaining requests are cancelled and the list is left
                // as it is.
                if(FindFreeFragment.this.getActivity()==null){
                    if(apiClient!=null){
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (FindFreeFragment.this.getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                indexPoprecResponse = new IndexPoprecResponse(json);
                // Any status other than "1" leaves the current list untouched.
                if(indexPoprecResponse.status.equals("1")){
                    initUI(indexPoprecResponse);
                }
            }
        });
    }

    private void initUI(IndexPoprecResponse indexPoprecResponse) {
        // Clearing first makes a repeated reply replace the rows rather than append to them; the
        // list object itself is kept because the adapter holds it.
        cateNoticeModels.clear();
        cateNoticeModels.addAll(indexPoprecResponse.data.list);
        findNewAdapter.notifyDataSetChanged();
    }

    private void initClick(){
        findNewAdapter.setOnRecyclerViewListener(new FindNewAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int postion) {
                // Positions at or past the list size are ignored, so with 3 books only positions 0
                // to 2 open a detail screen; the screen also gets the fixed "0".
                if(postion<cateNoticeModels.size()){
                    BookDetailTotalFragment rankFragment =
                            BookDetailTotalFragment.newInstance(((BookTable)cateNoticeModels.get(postion)).title, ((BookTable)cateNoticeModels.get(postion)).id, "0");
                    startActivityWithFragment(rankFragment);
                }
            }
        });
    }

    /**
     * Required by the interface; this fragment's request reports to its own anonymous listener, so
     * this method does nothing.
     */
    @Override
    public void callback(JSONObject json) {

    }
}
