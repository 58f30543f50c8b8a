/*
 * Shows one category's books as a paged list, filtered by four single-choice tag groups: word
 * count, serial state, sort order and price. A tag selection stores an API value in words, isEnd,
 * order or isFree, then calls refreshData, which clears the list and requests page 1. callback
 * appends each response to cateNoticeModels and moves page forward, and loadMore asks for that
 * page with the same filters. refreshAdapter rebuilds a read-only summary row from the first
 * selected label of each group. A scroll listener switches between the full filter panel and that
 * summary row.
 */
package com.lanlevel.app.fragment.bookstore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.response.BookListsResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.CateAllAdapter;
import com.lanlevel.app.adapter.home.user.category.CateHotAdapter;
import com.lanlevel.app.adapter.home.user.category.CatePriceAdapter;
import com.lanlevel.app.adapter.home.user.category.CateStateAdapter;
import com.lanlevel.app.adapter.home.user.category.CateWordsAdapter;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.view.evaluate.OnTagSelectListener;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

import org.json.JSONObject;

public class BookStoreCategoryChannelFragment extends BaseFrameFragment
	implements ApiClient.OnSuccessListener, BaseRefreshListener{
	/**
	 * Bundle keys. param1 is the column title, param2 is sent as cate_id, and param3 is the sort
	 * order used whenever no sort tag is chosen.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final String ARG_PARAM3 = "param3";

	private String mParam1;
	private String mParam2;
	private String mParam3;

	@InjectView(R.id.rv_cate_channel)
	RecyclerView mRecycleView;
	@InjectView(R.id.ftl_words)
	FlowTagLayout ftlWords;
	@InjectView(R.id.ftl_state)
	FlowTagLayout ftlState;
	@InjectView(R.id.ftl_hot)
	FlowTagLayout ftlHot;
	@InjectView(R.id.ftl_price)
	FlowTagLayout ftlPrice;
	@InjectView(R.id.ll_all_sort)
	LinearLayout llAllSort;
	@InjectView(R.id.ftl_selected)
	FlowTagLayout ftlSelected;
	@InjectView(R.id.rl_selected_sort)
	RelativeLayout rlSelectedSort;
	@InjectView(R.id.tv_all_words)
	TextView tvAllWords;
	@InjectView(R.id.tv_all_state)
	TextView tvAllState;
	@InjectView(R.id.tv_all_hot)
	TextView tvAllHot;
	@InjectView(R.id.tv_all_price)
	TextView tvAllPrice;
	@InjectView(R.id.ll_top)
	LinearLayout llTop;
	@InjectView(R.id.view_bottom)
	View viewBottom;
	@InjectView(R.id.iv_switch)
	ImageView ivSwitch;
	@InjectView(R.id.tv_all)
	TextView tvAll;
	@InjectView(R.id.ptrl_sv)
	PullToRefreshLayout ptrlSv;


	private boolean haveNext = true;// 是否有下一页

	/**
	 * Both values come from the last response's pageInfo. After a non-empty response that has more
	 * pages, page holds the next page to request. Example: page "1" with totalPage "3" leaves page
	 * at 2.
	 */
	private int maxPage = 0;

	private int page = 0;

	RVCateNoticeAdapter cateNoticeAdapter;
	ArrayList cateNoticeModels;

	CateWordsAdapter cateWordsAdapter;
	ArrayList cateWordsList;

	CateStateAdapter cateStateAdapter;
	ArrayList cateStateList;

	CateHotAdapter cateHotAdapter;
	ArrayList cateHotList;

	CatePriceAdapter catePriceAdapter;
	ArrayList catePriceList;

	CateAllAdapter cateAllAdapter;
	ArrayList  allSelectedList;


	ArrayList wordsSelectedList;
	ArrayList stateSelectedList;
	ArrayList hotSelectedList;
	ArrayList priceSelectedList;

	/**
	 * The scroll listener sets this before calling loadMore, and callback clears it. While it is
	 * set, further scrolls past the threshold do not send another page request.
	 */
	private boolean isLoading = false;
	private LinearLayoutManager mRecyclerManager;
	private boolean isTop = true;
	private BookListsRequest bookListsRequest;//图书列表
	private BookListsResponse bookListsResponse;//图书列表

	/**
	 * Filter values sent with every request; null means that group is not filtered. When order is
	 * null, requests use mParam3 instead.
	 */
	private String words;
	private String isEnd;
	private String order;
	private String isFree;

	public BookStoreCategoryChannelFragment() {
	}

	/**
	 * @param param1 栏目名字
	 * @param param2 栏目id
	 * @param param3 排序
	 * @return A new instance of fragment BookStoreCategoryChannelFragment.
	 */
	public static BookStoreCategoryChannelFragment newInstance(String param1,String param2,String param3) {
		// These assignments write static fields on other classes before the instance exists, so
		// they affect any code that reads those fields, not just this fragment.
		PopActivity.gShowNavigationBar=true;
		BackHandledFragment.title= param1;
		BackHandledFragment.titleResId=0;
		BackHandledFragment.topRightText="";
		BookStoreCategoryChannelFragment fragment = new BookStoreCategoryChannelFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		args.putString(ARG_PARAM3, param3);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, all three params stay null, so cate_id and the fallback order are
		// sent as null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
			mParam3 = getArguments().getString(ARG_PARAM3);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_novel_book_channel_fragment, container, false);
		// Injection must come first, because every line below uses injected views.
		ButterKnife.inject(this, view);
		ptrlSv.setRefreshListener(this);

		// The inherited progress dialog stays up until callback dismisses it.
		myProgressDialog=new MyProgressDialog2(getContext(),getContext().getResources().getString(R.string.text_load));
		myProgressDialog.show();

		viewBottom.setVisibility(View.GONE);
		allSelectedList = new ArrayList<>();
		cateAllAdapter = new CateAllAdapter(getContext());
		// 0: 不可选中
		ftlSelected.setTagCheckedMode(0);
		ftlSelected.setAdapter(cateAllAdapter);
		ftlSelected.clearAllOption();
		cateAllAdapter.onlyAddAll(allSelectedList);
		wordsSelectedList = new ArrayList();
		stateSelectedList = new ArrayList();
		hotSelectedList = new ArrayList();
		priceSelectedList = new ArrayList();

		// initData must run before the request and before initSelected. It creates
		// cateNoticeModels and its adapter, which callback fills, and the label lists that the tag
		// listeners index into.
		initData();
		bookListsRequest = new BookListsRequest();
		bookListsRequest.cate_id = mParam2;
		bookListsRequest.is_end = isEnd;
		bookListsRequest.words = words;
		bookListsRequest.is_free = isFree;
		bookListsRequest.order = order != null ? order : mParam3;
		bookListsRequest.pageParams = new PageParamsData();
		// Every fresh load asks for page "1" with 10 items per page, sent as strings.
		bookListsRequest.pageParams.page = "1";
		bookListsRequest.pageParams.perPage = "10";
		// Passing this routes the response to callback.
		apiClient.doBookLists(bookListsRequest,this);
		initSelected();
		return view;
	}

	/**
	 * Sets up four tag groups in single-choice mode, and the list and adapter for the results.
	 * Selection indices map to positions in these label lists, so the label order here must match
	 * the order the listeners expect.
	 */
	private void initData(){
		cateWordsList = new ArrayList();
		cateWordsList.add("30万字以下");
		cateWordsList.add("30-50万字");
		cateWordsList.add("50-100万字");
		cateWordsList.add("100万字以上");
		cateWordsAdapter = new CateWordsAdapter(getContext());
		// 1: 单选
		ftlWords.setTagCheckedMode(1);

		ftlWords.setAdapter(cateWordsAdapter);

		ftlWords.clearAllOption();
		cateWordsAdapter.onlyAddAll(cateWordsList);

		cateStateList = new ArrayList();
		cateStateList.add("连载");
		cateStateList.add("完结");
		cateStateAdapter = new CateStateAdapter(getContext());
		ftlState.setTagCheckedMode(1);

		ftlState.setAdapter(cateStateAdapter);

		ftlState.clearAllOption();
		cateStateAdapter.onlyAddAll(cateStateList);

		cateHotList = new ArrayList();
		cateHotList.add("人气");
		cateHotList.add("更新时间");
		cateHotList.add("上架时间");
		cateHotAdapter = new CateHotAdapter(getContext());
		ftlHot.setTagCheckedMode(1);

		ftlHot.setAdapter(cateHotAdapter);

		ftlHot.clearAllOption();
		cateHotAdapter.onlyAddAll(cateHotList);

		catePriceList = new ArrayList();
		catePriceList.add("付费");
		catePriceAdapter = new CatePriceAdapter(getContext());
		ftlPrice.setTagCheckedMode(1);

		ftlPrice.setAdapter(catePriceAdapter);

		ftlPrice.clearAllOption();
		catePriceAdapter.onlyAddAll(catePriceList);

		cateNoticeModels = new ArrayList<>();
		mRecycleView.setHasFixedSize(true);
		mRecyclerManager = new LinearLayoutManager(getContext());
		mRecycleView.setLayoutManager(mRecyclerManager);
		// The same listener drives load-more and the panel/summary toggle.
		mRecycleView.addOnScrollListener(onScrollListener);
		cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels,getContext());
		mRecycleView.setAdapter(cateNoticeAdapter);
	}
	/**
	 * Each listener copies the selected labels by index, rebuilds the summary, maps the first
	 * label to an API value, and reloads page 1. Example: index 1 in ftlWords gives "30-50万字", so
	 * words becomes "30-50". An empty selection only resets the "all" label's colour. The filter
	 * keeps its old value and no request is sent.
	 */
	private void initSelected(){
		ftlWords.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List selectedList) {
				// Setting text_color marks the "all" label inactive; onClick(View) sets it back to
				// bg_Main.
				tvAllWords.setTextColor(getResources().getColor(R.color.text_color));
				if (selectedList != null && selectedList.size() > 0) {
					wordsSelectedList.clear();
					// The raw list holds Integer indices into cateWordsList.
					for (int index : (List<Integer>) selectedList) {
						wordsSelectedList.add(cateWordsList.get(index));
					}
					refreshAdapter();
					// If no label matches, words keeps its previous value.
					if(((String)wordsSelectedList.get(0)).equals("30万字以下")){
						words = "30-";
					}else if(((String)wordsSelectedList.get(0)).equals("30-50万字")){
						words = "30-50";
					}else if(((String)wordsSelectedList.get(0)).equals("50-100万字")){
						words = "50-100";
					}else if(((String)wordsSelectedList.get(0)).equals("100万字以上")){
						words = "100+";
					}
					myProgressDialog.show();
					refreshData();
				}
			}
		});
		ftlState.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List selectedList) {
				tvAllState.setTextColor(getResources().getColor(R.color.text_color));
				if (selectedList != null && selectedList.size() > 0) {
					stateSelectedList.clear();
					for (int index : (List<Integer>) selectedList) {
						stateSelectedList.add(cateStateList.get(index));
					}
					refreshAdapter();
					// Serialising sends is_end "0" and finished sends "1".
					if(((String)stateSelectedList.get(0)).equals("连载")){
						isEnd = "0";
					}else if(((String)stateSelectedList.get(0)).equals("完结")){
						isEnd = "1";
					}
					myProgressDialog.show();
					refreshData();
				}
			}
		});
		ftlHot.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List selectedList) {
				tvAllHot.setTextColor(getResources().getColor(R.color.text_color));
				if (selectedList != null && selectedList.size() > 0) {
					hotSelectedList.clear();
					for (int index : (List<Integer>) selectedList) {
						hotSelectedList.add(cateHotList.get(index));
					}
					refreshAdapter();
					// The sort labels map to hits, update_time or add_time. Choosing one overrides
					// mParam3 until the "all" label clears it.
					if(((String)hotSelectedList.get(0)).equals("人气")){
						order = "hits";
					}else if(((String)hotSelectedList.get(0)).equals("更新时间")){
						order = "update_time";
					}else if(((String)hotSelectedList.get(0)).equals("上架时间")){
						order = "add_time";
					}
					myProgressDialog.show();
					refreshData();
				}
			}
		});
		ftlPrice.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List selectedList) {
				tvAllPrice.setTextColor(getResources().getColor(R.color.text_color));
				if (selectedList != null && selectedList.size() > 0) {
					priceSelectedList.clear();
					for (int index : (List<Integer>) selectedList) {
						priceSelectedList.add(catePriceList.get(index));
					}
					refreshAdapter();
					// catePriceList holds only the paid label, so in practice isFree is set to
					// "1".
					if(((String)priceSelectedList.get(0)).equals("付费")){
						isFree = "1";
					}else if(((String)priceSelectedList.get(0)).equals("免费")){
						isFree = "0";
					}
					myProgressDialog.show();
					refreshData();
				}
			}
		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onClick(View view){
		switch (view.getId()){
			case R.id.tv_all_hot:
				tvAllHot.setTextColor(getResources().getColor(R.color.bg_Main));
				ftlHot.clearAllOption();
				hotSelectedList.clear();
				refreshAdapter();
				myProgressDialog.show();
				order = null;
				refreshData();
				break;
			case R.id.tv_all_price:
				tvAllPrice.setTextColor(getResources().getColor(R.color.bg_Main));
				ftlPrice.clearAllOption();
				priceSelectedList.clear();
				refreshAdapter();
				myProgressDialog.show();
				isFree = null;
				refreshData();
				break;
			case R.id.tv_all_state:
				tvAllState.setTextColor(getResources().getColor(R.color.bg_Main));
				ftlState.clearAllOption();
				stateSelectedList.clear();
				refreshAdapter();
				myProgressDialog.show();
				isEnd = null;
				refreshData();
				break;
			case R.id.tv_all_words:
				tvAllWords.setTextColor(getResources().getColor(R.color.bg_Main));
				ftlWords.clearAllOption();
				wordsSelectedList.clear();
				refreshAdapter();
				myProgressDialog.show();
				words = null;
				refreshData();
				break;
		}
	}

	/**
	 * Takes the first item of each non-empty group in a fixed order: words, state, hot, price.
	 * Example: "30-50万字" and "付费" chosen gives the summary [30-50万字, 付费].
	 */
	private void refreshAdapter() {
		allSelectedList.clear();
		if(wordsSelectedList.size()!=0){
			allSelectedList.add(wordsSelectedList.get(0));
		}
		if(stateSelectedList.size()!=0){
			allSelectedList.add(stateSelectedList.get(0));
		}
		if(hotSelectedList.size()!=0){
			allSelectedList.add(hotSelectedList.get(0));
		}
		if(priceSelectedList.size()!=0){
			allSelectedList.add(priceSelectedList.get(0));
		}
		cateAllAdapter.clearAndAddAll(allSelectedList);
	}

	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// getItemCount returns the adapter's total item count, not only the visible items.
			int visibleItemCount = mRecyclerManager.getItemCount();
			int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
			// findFirstVisibleItemPosition also counts a partly visible item.
			int firstCompletelyVisibleItemPosition = mRecyclerManager.findFirstVisibleItemPosition();
			// Equality test: with 10 items, loading starts only when position 8 is the last
			// visible one.
			if (visibleItemCount >0 && lastVisibleItem + 2 == visibleItemCount) {
				if(!isLoading){
					isLoading = true;
					loadMore();
				}
			}
				//系统认定的最小滑动距离
				final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				// While the first item is visible (position 0), the panel and summary are left as
				// they are.
				if(firstCompletelyVisibleItemPosition != 0){
					// Scrolling down shows the summary row. Scrolling up beyond touch slop with
					// position 1 first shows the full panel. Any other upward scroll keeps the
					// summary.
					if(dy > 0){
						llAllSort.setVisibility(View.GONE);
						rlSelectedSort.setVisibility(View.VISIBLE);
						viewBottom.setVisibility(View.GONE);
					}else if(firstCompletelyVisibleItemPosition<2 && Math.abs(dy)>touchSlop ){
						llAllSort.setVisibility(View.VISIBLE);
						rlSelectedSort.setVisibility(View.GONE);
						viewBottom.setVisibility(View.GONE);
					}else {
						llAllSort.setVisibility(View.GONE);
						rlSelectedSort.setVisibility(View.VISIBLE);
						viewBottom.setVisibility(View.GONE);
					}
				}
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		}
	};
	private void initClick(){
		cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
			@Override
			public void onItemClick(int position) {
				// Ignores positions that no longer exist, for example after a reload has cleared
				// the list.
				if (cateNoticeModels == null || cateNoticeModels.size() == 0 || position >= cateNoticeModels.size()) {
					return;
				}
				// Opens the detail screen with the book's title and id, plus the constant "0".
				BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(
					((BookTable)cateNoticeModels.get(position)).title
					,((BookTable)cateNoticeModels.get(position)).id,"0");
				startActivityWithFragment(bookDetailTotalFragment);


			}
		});
	}

	@OnClick(R.id.iv_switch)
	public void onClick(){
		isTop = false;
		rlSelectedSort.setVisibility(View.GONE);
		llAllSort.setVisibility(View.VISIBLE);
		viewBottom.setVisibility(View.GONE);
	}

	@Override
	public void callback(JSONObject result) {
		// When the activity is gone or finishing, pending requests are cancelled and the result is
		// dropped before any view is touched.
		if (getActivity() == null) {
			if (apiClient != null) {
				apiClient.cancelRequests();
			}
			return;
		} else if (getActivity().isFinishing()) {
			if (apiClient != null) {
				apiClient.cancelRequests();
			}
			return;
		}
		if(myProgressDialog.isShowing()){
			myProgressDialog.dismiss();
		}
		isLoading = false;
		bookListsResponse = new BookListsResponse(result);
		// Integer.parseInt throws NumberFormatException if either pageInfo field is not numeric.
		maxPage = Integer.parseInt(bookListsResponse.data.pageInfo.totalPage);
		page = Integer.parseInt(bookListsResponse.data.pageInfo.page);
		// When the list is empty, nothing is appended, but the refresh and load-more indicators are
		// still finished.
		if(bookListsResponse.data.list.size()!= 0){
			mRecycleView.setVisibility(View.VISIBLE);
			// Example: page "2" with totalPage "3" sets page to 3 and keeps loading on. A later
			// page "3" sets haveNext false and turns load-more off.
			if(page<maxPage){
				haveNext = true;
				page++;
			}else {
				haveNext = false;
				ptrlSv.setCanLoadMore(false);
			}
			// Appends. refreshData and refresh clear the list before their request, so a page-1
			// response replaces the earlier results.
			cateNoticeModels.addAll(bookListsResponse.data.list);
			cateNoticeAdapter.notifyDataSetChanged();
			ptrlSv.finishRefresh();
			ptrlSv.finishLoadMore();
		} else {
			ptrlSv.finishRefresh();
			ptrlSv.finishLoadMore();
		}
        // Item-click handling is set up here, after a response, not when the view is created.
        initClick();
	}
	/**
	 * Called on filter changes. It clears the list, then requests page 1 with the current filters.
	 */
	private void refreshData(){
		cateNoticeModels.clear();
		cateNoticeAdapter.notifyDataSetChanged();
		bookListsRequest = new BookListsRequest();
		bookListsRequest.cate_id = mParam2;
		bookListsRequest.words = words;
		bookListsRequest.is_end = isEnd;
		bookListsRequest.is_free = isFree;
		bookListsRequest.order = order != null ? order : mParam3;
		bookListsRequest.pageParams = new PageParamsData();
		bookListsRequest.pageParams.page = "1";
		bookListsRequest.pageParams.perPage = "10";
		apiClient.doBookLists(bookListsRequest,this);
	}
	@Override
	public void refresh() {
		bookListsRequest = new BookListsRequest();
		bookListsRequest.cate_id = mParam2;
		bookListsRequest.words = words;
		bookListsRequest.is_end = isEnd;
		bookListsRequest.is_free = isFree;
		bookListsRequest.order = order != null ? order : mParam3;
		bookListsRequest.pageParams = new PageParamsData();
		bookListsRequest.pageParams.page = "1";
		bookListsRequest.pageParams.perPage = "10";
		cateNoticeModels.clear();
		cateNoticeAdapter.notifyDataSetChanged();
		apiClient.doBookLists(bookListsRequest,this);
	}

	@Override
	public void loadMore() {
		// Reuses the request built by the last load and changes only its fields. page already
		// holds the next page number, because callback advanced it.
		if (haveNext) {
			if (page<=maxPage) {
			bookListsRequest.pageParams = new PageParamsData();
			bookListsRequest.cate_id = mParam2;
			bookListsRequest.words = words;
			bookListsRequest.is_end = isEnd;
			bookListsRequest.is_free = isFree;
			bookListsRequest.order = order != null ? order : mParam3;
			bookListsRequest.pageParams.page = String.valueOf(page);
			bookListsRequest.pageParams.perPage = "10";
				apiClient.doBookLists(bookListsRequest, this);
			} else {
				// With no further page, this ends the refresh indicator and turns off load-more.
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
		super.onDestroy();
		// Pending requests are cancelled before fields are nulled, so a late response does not
		// reach the cleared lists through callback.
		if (apiClient != null) {
			apiClient.cancelRequests();
		}
		mParam1 = null;
		mParam2 = null;
		mParam3 = null;
		cateNoticeModels = null;
		cateNoticeAdapter = null;
		cateWordsAdapter = null;
		cateWordsList = null;
		cateStateAdapter = null;
		cateStateList = null;
		cateHotAdapter = null;
		cateHotList = null;
		catePriceAdapter = null;
		catePriceList = null;
		allSelectedList = null;
		cateAllAdapter = null;
		bookListsRequest = null;
		bookListsResponse = null;
		words = null;
		isEnd = null;
		order = null;
		isFree = null;
		haveNext = true;
	}
}
