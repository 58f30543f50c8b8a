/*
 * Shows a ranking list from doBookRank_list one page at a time, with the title taken from the
 * first argument and the ranking type from the third. onCreateView binds the views, shows a
 * loading dialog, creates the list and adapter, and asks for page "1" with ten rows. callback
 * records the total page count, appends rows, and sets haveNext from whether the returned page
 * equals the total. loadMore, driven by the pull-to-refresh layout, asks for the next page only
 * while haveNext holds and the current page is below maxPage. refresh restarts at page 1 with an
 * emptied list.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.response.BookRank_listResponse;
import com.lanlevel.app.adapter.home.user.category.CateAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * 新分类 本周周排行等列表解析
 */
public class NewCategoryBangFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {



    /**
     * List view backed by cateAdapter, which reads the same cateNoticeModels list.
     */
    MyListView2 rvCateNotice;

    PullToRefreshLayout ptrlSv;

    TextView llEmptyText;

    TextView llEmptySubtext;

    LinearLayout llEmpty;
    TextView ivTitle;
    ImageView ivBtn;
    ImageView ivSearch;

    /**
     * Rows from every page accumulate here; the adapter holds this same object.
     */
    ArrayList cateNoticeModels;
    CateAdapter cateAdapter;



    /**
     * param1 becomes the title, and param3 is sent as the ranking type with every request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;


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
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_cate_newbang_fragment, container, false);
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);

        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        initData();
        initNavClick();
        //初始化推荐书籍请求



        bookRankListRequest = new BookRank_listRequest();
        // page and perPage are strings; loadMore parses page back with Integer.valueOf, so it must
        // stay numeric.
        bookRankListRequest.type = mParam3;
        bookRankListRequest.pageParams = new PageParamsData();
        bookRankListRequest.pageParams.page="1";
        bookRankListRequest.pageParams.perPage="10";
        apiClient.doBookRank_list(bookRankListRequest, this);

        return view;
    }

    /**
     * The page in this request is the last page asked for, and loadMore derives the next one from
     * it.
     */
    private BookRank_listRequest bookRankListRequest;
    private BookRank_listResponse bookRankListResponse;
    /**
     * Stays true until a response reports its page equal to totalPage.
     */
    boolean haveNext = true;
    private int maxPage = 0;

    private void initData() {
        ivTitle.setText(mParam1);
        cateNoticeModels = new ArrayList<>();

        cateAdapter = new CateAdapter(getContext(), cateNoticeModels);
        rvCateNotice.setAdapter(cateAdapter);

    }

    private void initNavClick() {

    }


    private void initClick() {

    }

    /**
     * Dismissing the dialog here keeps it from outliving the view. reset then nulls the bound
     * fields, which is what callback's ptrlSv check detects.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        ButterKnife.reset(this);
    }


    @Override
    public void callback(JSONObject object) {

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

        // A null ptrlSv means the bindings were reset, so none of the view fields below can be
        // used.
        if (ptrlSv == null) {
            return;
        }

        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        bookRankListResponse = new BookRank_listResponse(object);

        //记录最大的页数
        maxPage = Integer.parseInt(bookRankListResponse.data.pageInfo.totalPage);


        if (bookRankListResponse.data.list != null && bookRankListResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);

            // The pages are compared as strings: page "3" of totalPage "3" ends paging, while "2"
            // of "3" keeps haveNext true.
            if (bookRankListResponse.data.pageInfo.totalPage.equals(bookRankListResponse.data.pageInfo.page)) {
                haveNext = false;
                ptrlSv.finishRefresh();
            } else {
                haveNext = true;
            }


            // Rows are appended before the page test so that the adapter built for page 1 already
            // sees them.
            cateNoticeModels.addAll(bookRankListResponse.data.list);

            // Page 1 gets a new adapter over the same list, while later pages only notify the
            // existing adapter.
            if ("1".equals(bookRankListResponse.data.pageInfo.page)) {

                cateAdapter = new CateAdapter(getContext(), cateNoticeModels);
                rvCateNotice.setAdapter(cateAdapter);
                ptrlSv.finishRefresh();

                if (Integer.valueOf(bookRankListResponse.data.pageInfo.totalPage) == 1) {

                }


            } else {
                cateAdapter.notifyDataSetChanged();
            }

            ptrlSv.finishLoadMore();
        } else {
            // An empty result uses the requested page: on page 1 it shows the empty view, and on
            // later pages it only ends loading and keeps the rows already shown.
            if ("1".equals(bookRankListRequest.pageParams.page)) {
                llEmpty.setVisibility(View.VISIBLE);
                rvCateNotice.setVisibility(View.GONE);
                ptrlSv.finishRefresh();
            }
            ptrlSv.finishLoadMore();
        }

        initClick();
    }


    @Override
    public void refresh() {
        // Rebuilds the request at page 1 and empties the list, redrawing it before sending so old
        // rows vanish at once.
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type = mParam3;
        bookRankListRequest.pageParams = new PageParamsData();
        bookRankListRequest.pageParams.page="1";
        bookRankListRequest.pageParams.perPage="10";
        cateNoticeModels.clear();
        cateAdapter.notifyDataSetChanged();
        apiClient.doBookRank_list(bookRankListRequest, this);
    }

    /**
     * Example: with page "2", maxPage 5 and haveNext true, a new PageParamsData for page "3" with
     * ten rows is sent. Otherwise load-more is switched off on ptrlSv.
     */
    @Override
    public void loadMore() {
        int currentPage = Integer.valueOf(bookRankListRequest.pageParams.page);
        if (haveNext) {
            if (currentPage < maxPage) {
                bookRankListRequest.pageParams = new PageParamsData();
                bookRankListRequest.type = mParam3;
                bookRankListRequest.pageParams.page = String.valueOf(currentPage + 1);
                bookRankListRequest.pageParams.perPage = "10";
                apiClient.doBookRank_list(bookRankListRequest, this);
            } else {
                // maxPage is 0 until the first response arrives, so a load-more before then lands
                // here and switches loading off.
                ptrlSv.setCanLoadMore(false);

            }
        } else {
            ptrlSv.setCanLoadMore(false);

        }
    }

    /**
     * Cancels pending requests on apiClient, then nulls the list, adapter, request and response,
     * and sets haveNext back to true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        cateNoticeModels = null;
        cateAdapter = null;
        bookRankListRequest = null;
        bookRankListResponse = null;
        haveNext = true;
    }


    /**
     * Opens SearchFragment with two empty arguments.
     */
    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }

    /**
     * Reached through the debounced listener on ivBtn; finishes the host activity.
     */
    public void clickFinish(){
        getActivity().finish();
    }
}
