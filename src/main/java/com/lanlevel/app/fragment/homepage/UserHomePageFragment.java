/*
 * Builds a user home page from a list of trend entries, a header inflated on its own, and a
 * collection grid. onCreateView inflates the layout and injects the five annotated views, then
 * initData wires the header and fills the list, then initClick sets the item handlers. This order
 * matters because both helpers use lvTrends or gvCollect, which are null until injection. Header
 * taps and item taps each open another fragment through startActivityWithFragment from the base
 * class.
 */
package com.lanlevel.app.fragment.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.homepage.TrendListAdapter;
import com.lanlevel.app.bean.TrendModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class UserHomePageFragment extends BaseFrameFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.lv_trends)
    MyListView2 lvTrends;

    @InjectView(R.id.iv_collect)
    ImageView ivCollect;
    @InjectView(R.id.tv_collect_text)
    TextView tvCollectText;
    @InjectView(R.id.tv_collect_nums)
    TextView tvCollectNums;
    @InjectView(R.id.gv_collect)
    MyGridView gvCollect;

    /**
     * Header view fields are found in initData with findViewById rather than injected, so
     * ButterKnife.reset does not clear them.
     */
    LinearLayout llBack;
    RelativeLayout rlFans;
    RelativeLayout rlAttention;
    RelativeLayout rlTrend;

    ImageView ivUserHead;
    TextView tvUserName;
    LinearLayout llAttention;
    TextView tvFansNums;
    TextView tvAttentionNums;
    TextView tvTrendsNums;

    private String mParam1;
    private String mParam2;
    View headView;

    TrendListAdapter trendListAdapter;

    /**
     * Untyped list that the trend adapter is built on; it lives as long as the fragment.
     */
    ArrayList trendModels;

    public static UserHomePageFragment newInstance(String param1, String param2) {
        // Creating an instance sets this shared static flag on PopActivity to false as a side
        // effect, before the fragment is ever shown.
        PopActivity.gShowNavigationBar = Boolean.FALSE;
        UserHomePageFragment fragment = new UserHomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserHomePageFragment() {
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
        View view = inflater.inflate(R.layout.layout_novel_user_homepage, container, false);
        ButterKnife.inject(this, view);
        initData();
        initClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The header is inflated without a parent because at the end of this method it is handed
        // to the list as a header view, not placed in the fragment's layout.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_novel_homepage_head, null);
        llBack = (LinearLayout) headView.findViewById(R.id.ll_back);
        rlFans = (RelativeLayout) headView.findViewById(R.id.rl_fans);
        rlAttention = (RelativeLayout) headView.findViewById(R.id.rl_attention);
        rlTrend = (RelativeLayout) headView.findViewById(R.id.rl_trend);
        ivUserHead = (ImageView) headView.findViewById(R.id.iv_user_head);
        tvUserName = (TextView) headView.findViewById(R.id.tv_user_name);
        llAttention = (LinearLayout) headView.findViewById(R.id.ll_attention);
        tvFansNums = (TextView) headView.findViewById(R.id.tv_fans_nums);
        tvAttentionNums = (TextView) headView.findViewById(R.id.tv_attention_nums);
        tvTrendsNums = (TextView) headView.findViewById(R.id.tv_trends_nums);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        rlFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FansListFragment fragment = FansListFragment.newInstance("", "");
                startActivityWithFragment(fragment);
            }
        });
        rlAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttentionListFragment fragment = AttentionListFragment.newInstance("", "");
                startActivityWithFragment(fragment);
            }
        });
        rlTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendListFragment fragment = TrendListFragment.newInstance("", "");
                startActivityWithFragment(fragment);
            }
        });
        // The list is filled with five identical TrendModel entries built from fixed text; nothing
        // is loaded here.
        trendModels = new ArrayList();
        for (int i = 0; i < 5; i++) {
            TrendModel trendModel = new TrendModel();
            trendModel.username = "示例用户";
            trendModel.commentBook = "《董小姐》";
            trendModel.trendTime = "16天前";
            trendModel.trendContent = "骗子";
            trendModel.bookTitle = "董小姐";
            trendModel.bookAuthor = "木瓜牛奶";
            trendModels.add(trendModel);
        }
        trendListAdapter = new TrendListAdapter(getContext(), trendModels, false);
        lvTrends.setAdapter(trendListAdapter);
        // Adding the header makes it position 0 of lvTrends, which shifts the five trend rows to
        // positions 1 to 5.
        lvTrends.addHeaderView(headView);
    }

    private void initClick() {
        lvTrends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so taps on it are ignored. A tap on any trend row, for
                // example position 3, opens the same book detail page with the arguments "", ""
                // and "0".
                if (position == 0) {
                    return;
                }
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance("", "", "0");
                startActivityWithFragment(fragment);
            }
        });
        gvCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every collection grid cell opens the same book detail page, whatever its
                // position.
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance("", "", "0");
                startActivityWithFragment(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five injected views; the header fields and the adapter stay referenced until
        // the fragment itself goes.
        ButterKnife.reset(this);
    }
}
