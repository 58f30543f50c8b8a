/*
 * Shows the message list with pull-to-refresh, paged loading and local removal of entries. When
 * UserController reports a ready user, onCreateView binds the views, shows a progress dialog and
 * requests page 1. Every response comes back through callback, which appends the page to mList and
 * either builds or refreshes the adapter. onRefresh and onLoadMore resend the shared request with
 * the page reset or advanced. haveNext, set by callback from the page info, decides whether more
 * pages are requested.
 */
package com.lanlevel.app.fragment.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.MessageListsData;
import com.quanenor.api.data.PageInfoData;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.MessageListsRequest;
import com.quanenor.api.response.MessageListsResponse;
import com.quanenor.api.table.MessageTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.message.MessageAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.lanlevel.app.view.scaleview.MySwipListView;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * Use the {@link MessageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MessageFragment extends BaseFrameFragment implements AbOnItemClickListener, ApiClient.OnSuccessListener, MySwipListView.IXListViewListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.collect_list)
    MySwipListView mMessages;
    @InjectView(R.id.ll_empty)
    LinearLayout mEmptyLayout;
    /**
     * Stays true until a response's page equals its totalPage; while it is false, onLoadMore
     * requests nothing.
     */
    boolean haveNext = true;
    @InjectView(R.id.ll_empty_text)
    TextView mEmptyText;

    MessageAdapter mMessageAdapter;

    @InjectView(R.id.ll_empty_subtext)
    TextView mEmptySubtext;

    List mList;
    private String mParam1;
    private String mParam2;
    private int position;
    private OnFragmentInteractionListener mListener;
    private boolean hadIntercept;
    /**
     * Shared by the first load, onRefresh and onLoadMore; its page string is the only record of
     * which page was last requested.
     */
    MessageListsRequest request;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MessageFragment.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = Boolean.FALSE;
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MessageFragment() {
        // Required empty public constructor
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_message, container, false);
        ButterKnife.inject(this, view);
        mEmptyText.setText("您还没有任何消息");
        mEmptySubtext.setText("");

        // Only a ready user triggers a request. Otherwise the empty layout is shown and no
        // listener is registered, so pull actions never reach onRefresh or onLoadMore.
        if (UserController.getInstance().isUserReady()) {
            myProgressDialog = new MyProgressDialog2(getActivity(),
                    getActivity().getString(R.string.text_load));
            myProgressDialog.show();
            mList = new ArrayList();
            request = new MessageListsRequest();
            request.pageParams = new PageParamsData();
            request.pageParams.page = "1";
            request.pageParams.perPage = 30 + "";
            apiClient.doMessageLists(request, this);
            initUI(true);
        } else {
            initUI(false);
        }
        return view;
    }

    /**
     * With true, it hides the empty layout, enables pull-to-load, stamps the refresh time and
     * registers this fragment as the list's listener. With false, it only shows the empty layout
     * and leaves the list's settings as they were.
     */
    private void initUI(boolean show) {
        if (show) {
            mEmptyLayout.setVisibility(View.GONE);
            mMessages.setPullLoadEnable(true);
            mMessages.setRefreshTime();
            mMessages.setXListViewListener(this);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the request and the list and restoring haveNext keeps no earlier paging state.
        request = null;
        haveNext = true;
        mList = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // A response that arrives with no activity, or with a finishing one, cancels all pending
        // requests and is dropped before any view is touched.
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog != null) {
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        }

        // ButterKnife.reset nulls mMessages in onDestroyView, so a response that arrives after the
        // view is gone stops here.
        if (mMessages == null) {
            return;
        }
        mMessages.stopLoadMore();
        MessageListsResponse response = new MessageListsResponse(jsonObject);
        // This check runs for every page, not only the first: any response with no data or an
        // empty list switches to the empty layout.
        if (response.data == null || response.data.list.size() == 0) {
            mMessages.stopRefresh();
            initUI(false);
        } else {
            // page and totalPage are compared as strings. Page "2" of "3" keeps haveNext true,
            // while "3" of "3" clears it and disables pull-to-load.
            if (!response.data.pageInfo.totalPage.equals(response.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                mMessages.setPullLoadEnable(false);
            }
            mList.addAll(response.data.list);
            // Page "1" comes from the first load or a refresh, so a new adapter is built over
            // mList, with the list's right view width and this fragment as click listener. Later
            // pages only notify the existing adapter.
            if ("1".equals(response.data.pageInfo.page)) {
                mMessageAdapter = new MessageAdapter(getActivity(), mList, mMessages.getRightViewWidth(),this);
                mMessages.setRefreshTime();
                mMessages.stopRefresh();
                mMessages.setAdapter(mMessageAdapter);
                // totalPage is parsed as an integer here, so a non-numeric value throws. With more
                // than one page, pull-to-load is switched back on even if an earlier last page
                // turned it off.
                if (Integer.valueOf(response.data.pageInfo.totalPage) > 1) {
                    mMessages.setPullLoadEnable(true);
                }
            } else {
                mMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts a fresh request at page "1" with 10 per page, so later onLoadMore calls
        // page through in tens rather than the 30 of the first load.
        request = new MessageListsRequest();
        request.pageParams = new PageParamsData();
        request.pageParams.page = "1";
        request.pageParams.perPage = 10 + "";
        // Clearing before the request empties the shown list at once; callback rebuilds the
        // adapter when page "1" returns.
        mList.clear();
        if (mMessageAdapter != null) {
            mMessageAdapter.notifyDataSetChanged();
        }
        apiClient.doMessageLists(request, this);
    }

    @Override
    public void onLoadMore() {
        if (haveNext) {
            // Advances the shared request's page, for example from "1" to "2", and sends it again
            // with the same page size.
            int currentPage = Integer.valueOf(request.pageParams.page);
            currentPage++;
            request.pageParams.page = String.valueOf(currentPage);
            apiClient.doMessageLists(request, this);
        }
    }

    @Override
    public void onClick(int position) {
        // Removes the clicked entry from mList and redraws the list; no request is sent here, so
        // the change stays in this list.
        MessageTable messageTable = (MessageTable) mMessageAdapter.getItem(position);
        if (messageTable != null) {
            mList.remove(position);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
