/*
 * Shows a paged ranking list of books loaded through the BookRank_list API, with the ranking type
 * taken from the third argument. newInstance writes shared static title and navigation state and
 * packs three strings into the arguments, which onCreate reads back. onCreateView binds the views,
 * builds the list in initData, shows a progress dialog and requests page 1 at 10 rows per page.
 * callback parses each response, appends its rows and updates the paging flags; it rebuilds the
 * adapter on page 1 and only notifies it on later pages. A pull to refresh clears the rows and
 * requests page 1 again, while loadMore, fired by the pull layout or by the scroll listener, asks
 * for the next page and uses isLoading so that only one such request runs at a time.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.response.BookRank_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateBangAdapter;
import com.lanlevel.app.event.ChooseIconEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.choose.ChooseFragment;
import com.lanlevel.app.fragment.choose.GirlChooseFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CategoryBangFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    FrameLayout fmSearchFrame;

    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    ChooseFragment chooseFragment;
    GirlChooseFragment girlChooseFragment;
    CategoryBangFragment categoryBangFragmentEnd;

    private String mParam1;

    private String mParam2;
    private String mParam3;

    private  BookRank_listResponse bookRankListResponse;
    private BookRank_listRequest bookRankListRequest;
    RecyclerView rvCateNotice;
    PullToRefreshLayout ptrlSv;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    /**
     * Raw list of the rows from every page loaded so far; item clicks cast its entries to
     * BookTable.
     */
    ArrayList cateNoticeModels;
    RVCateBangAdapter cateNoticeAdapter;
    /**
     * Set to false once a response's page equals its totalPage, after which loadMore only disables
     * further loading.
     */
    boolean haveNext = true;
    /**
     * Set to true only when loadMore sends a request, and cleared in callback.
     */
    boolean isLoading = false;
    private LinearLayoutManager mRecyclerManager;

    //总页数
    private int maxPage = 0;

    ImageView userAvatar;

    /**
     * Writes static fields before creating the fragment: the navigation bar is hidden, the title
     * becomes param1, the title resource becomes 0 and the top-right text becomes empty. These
     * statics are shared, not held per instance; param3 becomes the request's ranking type.
     */
    public static CategoryBangFragment newInstance(String param1, String param2,String param3) {
        // set globals
        PopActivity.gShowNavigationBar = Boolean.FALSE;
        BackHandledFragment.title = param1;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.topRightText = "";
        CategoryBangFragment fragment = new CategoryBangFragment();

        // Supply params input
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public CategoryBangFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mParam3 must be present, because initData and callback call equals on it directly.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_novel_cate_bang_fragment, container, false);
        // Butter Knife is now setup
        ButterKnife.inject(this, v);


        ptrlSv.setRefreshListener(this);
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));

        if(chooseFragment==null){
            chooseFragment=new ChooseFragment();
        }
        if(girlChooseFragment==null){
            girlChooseFragment=new GirlChooseFragment();
        }
        if(categoryBangFragmentEnd==null){
            // Calling newInstance here rewrites the shared statics too, so the title becomes this
            // literal and the navigation bar flag is set again.
            categoryBangFragmentEnd=CategoryBangFragment.newInstance("完结","","end");
        }
        // initData has to run before the request, because callback appends to cateNoticeModels and
        // uses the adapter it creates.
        myProgressDialog.show();
        initData();

        // loadMore later reads the page number back from this same request object, so it must hold
        // page "1" before any scrolling.
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type=mParam3;
        bookRankListRequest.pageParams=new com.quanenor.api.data.PageParamsData();
        bookRankListRequest.pageParams.page="1";
        bookRankListRequest.pageParams.perPage="10";
        apiClient.doBookRank_list(bookRankListRequest, this);

        return v;
    }

    private void initData() {
        //初始化标签数据
        cateNoticeModels=new ArrayList();
        rvCateNotice .setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);

        rvCateNotice.addOnScrollListener(onScrollListener);

        cateNoticeAdapter = new RVCateBangAdapter(cateNoticeModels,getContext());
        // For "end" the adapter's isIndex is set to "3" and for "hots" to "4"; any other type
        // leaves isIndex unset here, whereas callback assigns "4" to every type except "end".
        if(mParam3.equals("end")){
            cateNoticeAdapter.isIndex="3";
        }else if(mParam3.equals("hots")){
            cateNoticeAdapter.isIndex="4";
        }
        rvCateNotice.setAdapter(cateNoticeAdapter);
    }

    /**
     * callback calls this after every response, so the listeners are attached again to whichever
     * adapter is current, including the new one built for a page-1 response.
     */
    private void initClick() {
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateBangAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Positions past the row count are ignored, so an extra item such as a header or
                // footer does not index out of range.
                if (position<cateNoticeModels.size()){
                    // Opens the book detail for the tapped row, passing its title, its id and the
                    // literal "0".
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) cateNoticeModels.get(position)).title,((BookTable) cateNoticeModels.get(position)).id,"0");
                    startActivityWithFragment(fragment);
                }
            }
        });
        cateNoticeAdapter.setOnRecyclerViewItemListener(new RVCateBangAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemIdClick(View v) {

                // Each navigation id posts a ChooseIconEvent, numbered 1 to 4, on the default
                // EventBus; only nav_end also changes local state.
                if (v.getId() == R.id.nav_index) {
                    EventBus.getDefault().post(new ChooseIconEvent(1));
                }

                if (v.getId() == R.id.nav_girl) {
                    EventBus.getDefault().post(new ChooseIconEvent(2));
                }

                if (v.getId() == R.id.nav_boy) {
                    EventBus.getDefault().post(new ChooseIconEvent(3));
                }

                // After this tap, refresh and loadMore request type "end", matching the adapter's
                // isIndex "3".
                if (v.getId() == R.id.nav_end) {
                    cateNoticeAdapter.isIndex="3";
                    mParam3="end";
                    EventBus.getDefault().post(new ChooseIconEvent(4));
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound views are released here; the list, request and adapter stay until
        // onDestroy.
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject response) {
        // A response that arrives after the fragment has left its activity, or while the activity
        // is finishing, cancels the pending requests and is dropped unread.
        if (getActivity() == null) {
            if (apiClient!=null){
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient!=null){
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog.isShowing()) myProgressDialog.dismiss();
        isLoading = false;
        // Without a view, the method returns after dismissing the dialog and clearing isLoading,
        // so no widget is touched.
        if (getView() == null) {
            return;
        }

        bookRankListResponse =new BookRank_listResponse(response);
        // Integer.parseInt throws on a totalPage that is not numeric; maxPage is the bound that
        // loadMore checks.
        maxPage=Integer.parseInt(bookRankListResponse.data.pageInfo.totalPage);
        // Only a non-empty page adds rows. An empty list stops the indicators and shows the empty
        // state if no rows are left.
        if (bookRankListResponse.data.list!=null&&bookRankListResponse.data.list.size()!=0){
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);
            // page and totalPage are compared as strings; for example page "3" with totalPage "3"
            // marks the last page and turns load more off.
            if (!bookRankListResponse.data.pageInfo.totalPage.equals(bookRankListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
            cateNoticeModels.addAll(bookRankListResponse.data.list);
            // Page "1" means a fresh list, from the first load or a refresh, so a new adapter is
            // installed and the refresh indicator stops; later pages only notify the existing
            // adapter.
            if ("1".equals(bookRankListResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateBangAdapter(cateNoticeModels,getContext());
                if(mParam3.equals("end")){
                    cateNoticeAdapter.isIndex="3";
                }else {
                    cateNoticeAdapter.isIndex="4";
                }
                rvCateNotice.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
                int totalPage = Integer.valueOf(bookRankListResponse.data.pageInfo.totalPage).intValue();
            } else {
                if(mParam3.equals("end")){
                    cateNoticeAdapter.isIndex="3";
                }else {
                    cateNoticeAdapter.isIndex="4";
                }
                cateNoticeAdapter.notifyDataSetChanged();
            }
            // The load-more indicator is stopped after every non-empty page, whichever page number
            // it carries.
            ptrlSv.finishLoadMore();
        } else {
            if (cateNoticeModels.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                rvCateNotice.setVisibility(View.GONE);
            }
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }

        initClick();


    }

    @Override
    public void refresh() {
        // A new page-1 request replaces the old one, so later loadMore calls count up from 1
        // again; rows are cleared before the response comes back.
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type=mParam3;
        bookRankListRequest.pageParams=new com.quanenor.api.data.PageParamsData();
        bookRankListRequest.pageParams.page="1";
        bookRankListRequest.pageParams.perPage="10";
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookRank_list(bookRankListRequest, this);
    }

    @Override
    public void loadMore() {
        // Skips the call while a previous page request is still waiting for its response.
        if (isLoading) {
            return;
        }
        // The next page number comes from the last request, not from the response; for example,
        // page "2" with maxPage 5 sends a request for page "3".
        int curPage = Integer.valueOf(bookRankListRequest.pageParams.page).intValue();
        if (haveNext) {
            if (curPage < maxPage) {
                bookRankListRequest.pageParams = new com.quanenor.api.data.PageParamsData();
                bookRankListRequest.type=mParam3;
                bookRankListRequest.pageParams.page = String.valueOf(curPage + 1);
                bookRankListRequest.pageParams.perPage="10";
                isLoading = true;
                apiClient.doBookRank_list(bookRankListRequest, this);
            } else {
                // Once curPage reaches maxPage there is nothing left to fetch, so the pull layout
                // stops offering load more.
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }

        } else {
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }

    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled first, then the list, adapter, request and response are
        // dropped, and haveNext is restored to its initial true.
        super.onDestroy();
        if (apiClient!=null){
            apiClient.cancelRequests();
        }
        mParam1=null;
        mParam2=null;
        mParam3=null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        bookRankListRequest=null;
        bookRankListResponse=null;
        haveNext=true;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int mAllItemCount = mRecyclerManager.getItemCount();
            int mLastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();

            // Loads more when the second-to-last row becomes the last visible one; with 10 rows, a
            // last visible index of 8 gives 8 + 1 + 1 = 10 and triggers loadMore.
            if (mAllItemCount > 0 && (mLastVisibleItem + 1 + 1) == mAllItemCount) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    public void clickSearch(){
        // Bound by the injector to both the search frame and the search text.
        startActivityWithFragment(SearchFragment.newInstance("",""));
    }

    public void clickAvatar(){
        // Bound to the avatar view; opens the user page with both arguments null.
        startActivityWithFragment(UserFragment.newInstance(null,null));
    }


}
