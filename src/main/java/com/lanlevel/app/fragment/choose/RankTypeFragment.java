/*
 * One rank type's screen inside PopActivity. newInstance turns PopActivity's bar off because this
 * layout draws its own. onCreateView sets the title from the first argument and adds a
 * RankTypeListFragment for both arguments as a child. The back icon finishes the host, and the
 * search icon opens SearchFragment in a new PopActivity.
 */
package com.lanlevel.app.fragment.choose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.search.SearchFragment;

import my.goodnovel.app.R;

/**
 * One rank type's screen: a top bar (back, the rank's title, search) over RankTypeListFragment,
 * which hides its own bar.
 */
public class RankTypeFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;

    public static RankTypeFragment newInstance(String param1, String param2) {
        // This must be set before PopActivity.onCreate runs, because the flag is static and read
        // only there; otherwise two bars would show.
        PopActivity.gShowNavigationBar = false;
        RankTypeFragment fragment = new RankTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments bundle is kept across fragment recreation, unlike fields, so onCreate
        // reads them back.
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.layout_rank_type_fragment, container, false);
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText(mParam1);
        // After recreation the child fragment manager restores the list fragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_rank_type, RankTypeListFragment.newInstance(mParam1, mParam2, ""))
                    .commit();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls topMenuTextTitle so nothing holds the destroyed view.
        ButterKnife.reset(this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The screen is PopActivity's only content, so back here finishes the whole
                // activity rather than popping a fragment.
                getActivity().finish();
                break;
            case R.id.iv_search:
                startActivityWithFragment(SearchFragment.newInstance("", ""));
                break;
        }
    }
}
