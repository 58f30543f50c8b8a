/*
 * Inflates the shared homepage list layout and fills it with five AttentionModel objects made with
 * the no-argument constructor, built in onCreateView. No request is made, and the rows never
 * change after the view is created.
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
import com.lanlevel.app.adapter.home.user.homepage.AttentionListAdapter;
import com.lanlevel.app.bean.AttentionModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import java.util.ArrayList;
import my.goodnovel.app.R;

/**
 * 关注: the user home page's attention list. There is no endpoint for it, so it shows the same
 * demo rows as UserHomePageFragment.
 */
public class AttentionListFragment extends BaseFrameFragment {

    @InjectView(R.id.lv_homepage_list)
    ListView lvList;

    /**
     * Sets the static navigation flag and title resource used by the hosting screen, then returns
     * a fragment with no arguments attached.
     */
    public static AttentionListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = Boolean.TRUE;
        BackHandledFragment.titleResId = R.string.text_attention;
        BackHandledFragment.topRightText = "";
        return new AttentionListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_homepage_list, container, false);
        // Injection must come before lvList is used below.
        ButterKnife.inject(this, view);
        ArrayList models = new ArrayList();
        // The count is fixed at five; each model is a fresh default instance, so all rows show the
        // same default content.
        for (int i = 0; i < 5; i++) {
            models.add(new AttentionModel());
        }
        lvList.setAdapter(new AttentionListAdapter(getContext(), models));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvList after the view is destroyed so the fragment holds no stale view.
        ButterKnife.reset(this);
    }
}
