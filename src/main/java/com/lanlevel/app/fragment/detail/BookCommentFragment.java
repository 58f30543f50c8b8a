/*
 * Shows a book's comments in a list and lets the user like one. The like callback sends a digg
 * request for the comment at the tapped position. When the reply has status "1", it writes the
 * returned count into the stored comment, copies tempCommentList into the adapter's list and
 * refreshes it. onCreateView binds the views, then creates the lists and adapter, and only then
 * registers the like listener, since initClick uses commentAdapter. The two string arguments read
 * in onCreate are forwarded when the community row opens CommunityFragment, and onDestroy cancels
 * pending requests and drops the lists and adapter.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.response.BookBook_comment_diggResponse;
import com.quanenor.api.table.Book_commentTable;
import com.lanlevel.app.adapter.home.user.comment.CommentAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyListView2;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class BookCommentFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    MyListView2 lvComment;
    NestedScrollView idStickynavlayoutInnerscrollview;
    LinearLayout llGoCommunity;
    TextView llEmptyText;
    LinearLayout llEmpty;

    ArrayList commentModels;
    CommentAdapter commentAdapter;
    ArrayList tempCommentList;
    private BookBook_comment_diggRequest bookBookCommentDiggRequest;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null and reach CommunityFragment
        // as null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_comment_fragment, container, false);
        // Binding must come before initData, which sets the adapter on lvComment.
        ButterKnife.inject(this, view);

        initData();

        initClick();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded against a null apiClient; cancelling here stops replies to requests from
        // arriving after the fragment is destroyed.
        if(apiClient!=null){
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        commentModels = null;
        tempCommentList = null;
        commentAdapter = null;
        bookBookCommentDiggRequest = null;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        commentModels = new ArrayList();
        // The adapter keeps this list instance; later updates change its contents and call
        // notifyDataSetChanged instead of replacing it.
        commentAdapter = new CommentAdapter(commentModels, getContext());
        lvComment.setAdapter(commentAdapter);
        tempCommentList = new ArrayList();
    }

    private void initClick() {
        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(int position) {
                bookBookCommentDiggRequest = new BookBook_comment_diggRequest();
                // The position picks the comment id from commentModels, and the same index is used
                // in tempCommentList on success, so both lists must hold the comments in the same
                // order.
                bookBookCommentDiggRequest.id =((Book_commentTable) commentModels.get(position)).id;
                apiClient.doBookBook_comment_digg(bookBookCommentDiggRequest,
                        new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject result) {
                                // Both checks return before the reply is parsed, so a reply that
                                // arrives once the activity is gone or finishing changes nothing
                                // and cancels remaining requests.
                                if (getActivity() == null) {
                                    //防止该页面已经finish掉后,请求回调还在继续
                                    if (apiClient != null) {
                                        apiClient.cancelRequests();
                                    }
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    //防止该页面已经finish掉后,请求回调还在继续
                                    if (apiClient != null) {
                                        apiClient.cancelRequests();
                                    }
                                    return;
                                }
                                BookBook_comment_diggResponse bookBookCommentDiggResponse=new BookBook_comment_diggResponse(result);
                                // Only status "1" updates the list; any other status is ignored
                                // without a message.
                                if (bookBookCommentDiggResponse.status.equals("1")){
                                    ((Book_commentTable) tempCommentList.get(position)).digg = bookBookCommentDiggResponse.data.data;
                                    // Clearing and re-adding keeps the adapter bound to the same
                                    // list object while replacing its contents with
                                    // tempCommentList.
                                    commentModels.clear();
                                    commentModels.addAll(tempCommentList);
                                    commentAdapter.notifyDataSetChanged();
                                    toast("点赞成功");
                                }
                            }
                        });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the injector's reset once the view is destroyed.
        ButterKnife.reset(this);
    }

    public void onClick() {
        // Forwards both arguments, with "0" as the third argument.
        startActivityWithFragment(CommunityFragment.newInstance(mParam1, mParam2,"0"));
    }
}
