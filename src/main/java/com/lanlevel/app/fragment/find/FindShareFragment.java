package com.lanlevel.app.fragment.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.GetWelfareRequest;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.find.FindShareAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;

import java.io.Serializable;
import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class FindShareFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Serializable mParam1;
    private String mParam2;

    RecyclerView rvCateNotice;
    private LinearLayoutManager mRecyclerManager;
    FindShareAdapter findShareAdapter;
    ArrayList cateNoticeModels;

    /**
     * The list goes into the arguments under param1; its items are cast to BookTable both on tap
     * and when sharing.
     */
    public static FindShareFragment newInstance(ArrayList param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        FindShareFragment fragment = new FindShareFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FindShareFragment() {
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
            mParam1 = getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_find_share_fragment, container, false);
        // Binding also attaches the get_icon click to menuShare, so sharing works as soon as the
        // view is returned.
        ButterKnife.inject(this, view);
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
        findShareAdapter = new FindShareAdapter(cateNoticeModels,getContext());
        rvCateNotice.setAdapter(findShareAdapter);

        // Copies the argument list into the adapter's list; the share button takes its book from
        // index 0 of this result.
        cateNoticeModels.clear();
        cateNoticeModels.addAll((ArrayList)mParam1);
        findShareAdapter.notifyDataSetChanged();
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
        findShareAdapter.setOnRecyclerViewListener(new FindShareAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int postion) {
                // Positions outside the list are ignored; a valid tap opens the detail screen with
                // the book's title and id and the fixed "0".
                if(postion<cateNoticeModels.size()){
                    BookDetailTotalFragment rankFragment =
                            BookDetailTotalFragment.newInstance(((BookTable)cateNoticeModels.get(postion)).title, ((BookTable)cateNoticeModels.get(postion)).id, "0");
                    startActivityWithFragment(rankFragment);
                }
            }
        });
    }

    /**
     * The message is the first book's title followed directly by the link with its id, with no
     * separator, so a title "Tide" runs straight into the link text.
     */
    public void menuShare() {
        String url = "https://books.example/bookdetail?id=" + ((BookTable)cateNoticeModels.get(0)).id;
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT,  ((BookTable)cateNoticeModels.get(0)).title +url);
        // The chooser offers any app that accepts plain text. The reward request below is sent
        // right after the chooser starts, whether or not the user actually shares.
        startActivity(Intent.createChooser(textIntent, "Share"));
        getShareCoin();
    }
    private void getShareCoin() {
        GetWelfareRequest getWelfareRequest = new GetWelfareRequest();
        // The fixed type "8" and the first book's id are the only request fields set here; the
        // reply is checked only for a live activity and is otherwise not read.
        getWelfareRequest.type = "8";
        getWelfareRequest.book_id = ((BookTable)cateNoticeModels.get(0)).id;
        apiClient.doGetwelfare(getWelfareRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                // If the fragment is detached or its activity is finishing, the remaining requests
                // are cancelled; otherwise the reply needs no handling.
                if (FindShareFragment.this.getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (FindShareFragment.this.getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                }
            }
        });
    }

    /**
     * Left empty; the reward request reports to its own anonymous listener instead.
     */
    @Override
    public void callback(JSONObject json) {

    }
}
