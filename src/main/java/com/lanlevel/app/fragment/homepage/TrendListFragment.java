/*
 * Shows a trend list of five identical hard-coded TrendModel rows through TrendListAdapter.
 * newInstance first writes static PopActivity and BackHandledFragment fields that describe the
 * surrounding bar. onCreateView then inflates the layout, binds it and fills the list.
 * onDestroyView unbinds the views again.
 */
package com.lanlevel.app.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import butterknife.ButterKnife;
import butterknife.InjectView;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.homepage.TrendListAdapter;
import com.lanlevel.app.bean.TrendModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import java.util.ArrayList;
import my.goodnovel.app.R;

/**
 * 动态: the user home page's trend list. There is no endpoint for it, so it shows the same
 * demo rows as UserHomePageFragment.
 */
public class TrendListFragment extends BaseFrameFragment {

    @InjectView(R.id.lv_homepage_list)
    ListView lvList;

    /**
     * These static fields are shared by every fragment that writes them, so the bar state (shown,
     * titled text_trends, empty top-right text) must be set here, before the fragment is
     * displayed.
     */
    public static TrendListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = Boolean.TRUE;
        BackHandledFragment.titleResId = R.string.text_trends;
        BackHandledFragment.topRightText = "";
        return new TrendListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_homepage_list, container, false);
        ButterKnife.inject(this, view);
        // The loop count alone sets the list length: five rows, all with the same demo values.
        ArrayList models = new ArrayList();
        for (int i = 0; i < 5; i++) {
            TrendModel trendModel = new TrendModel();
            trendModel.username = "示例用户";
            trendModel.commentBook = "《董小姐》";
            trendModel.trendTime = "16天前";
            trendModel.trendContent = "骗子";
            trendModel.bookTitle = "董小姐";
            trendModel.bookAuthor = "木瓜牛奶";
            models.add(trendModel);
        }
        lvList.setAdapter(new TrendListAdapter(getContext(), models, true));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears lvList, so a fragment that outlives its view does not keep
        // the old ListView.
        ButterKnife.reset(this);
    }
}
