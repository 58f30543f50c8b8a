/*
 * Hosts a message screen with its own title bar. The shared navigation bar is turned off and the
 * title is set to text_my_message. A MessageFragment child is placed in R.id.fl_message and
 * receives the two params through this fragment's arguments. Back finishes the whole activity, not
 * just this fragment.
 */
package com.lanlevel.app.fragment.message;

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
import my.goodnovel.app.R;

/**
 * 我的消息: its own title bar with back, and the message list (MessageFragment) below it.
 */
public class MessageCenterFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;

    /**
     * The params are kept in the arguments bundle, so they survive recreation of the fragment and
     * can be read back in onCreateView when the child is created.
     */
    public static MessageCenterFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = Boolean.FALSE;
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_message_center, container, false);
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText(R.string.text_my_message);
        // The child is added only when fl_message is still empty. After recreation the child
        // fragment manager restores the earlier child, and adding again would stack a second
        // MessageFragment.
        if (getChildFragmentManager().findFragmentById(R.id.fl_message) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_message, MessageFragment.newInstance(getArguments().getString(ARG_PARAM1),
                            getArguments().getString(ARG_PARAM2)))
                    .commit();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        getActivity().finish();
    }
}
