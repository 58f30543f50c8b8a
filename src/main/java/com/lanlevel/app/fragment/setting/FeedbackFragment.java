/*
 * Collects feedback text and sends it with doFeedbackAdd. newInstance sets the shared bar state:
 * shown, titled text_feedback, with no top-right text. onClick checks the trimmed text and submits
 * it. On success it shows a toast and finishes the activity.
 */
package com.lanlevel.app.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.FeedbackAddRequest;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.Utils;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * A text box sent to the server with doFeedbackAdd, under PopActivity's bar.
 */
public class FeedbackFragment extends BaseFrameFragment {
    @InjectView(R.id.feedback_info)
    EditText info;

    public static FeedbackFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = R.string.text_feedback;
        BackHandledFragment.topRightText = "";
        // Both top-right fields are cleared because they are static and otherwise keep whatever an
        // earlier fragment set.
        BackHandledFragment.topRightTextResId = 0;
        return new FeedbackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_feedback, container, false);
        ButterKnife.inject(this, myView);
        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    @OnClick(R.id.sure_btn)
    public void onClick(View v) {
        // Whitespace-only input is empty after trim, so it is stopped with a toast before any
        // request is made.
        if (Utils.isEmpty(info.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入反馈内容！");
            return;
        }
        FeedbackAddRequest request = new FeedbackAddRequest();
        // The trimmed text is sent, so leading and trailing spaces never reach the server.
        request.info = info.getText().toString().trim();
        apiClient.doFeedbackAdd(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // The reply can arrive after the user has left, and this check avoids toasting
                // into or finishing an activity that is gone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastView.showMessage(getActivity(), "提交成功！");
                getActivity().finish();
            }
        });
    }

    /**
     * Returns false for every back press and leaves handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
