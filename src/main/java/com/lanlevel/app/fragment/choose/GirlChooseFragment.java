/*
 * Girl channel page of the book home screen: it requests the channel index with sex "0", fills
 * three book sections (recommended, main and hot) plus a category grid from the response, and
 * opens detail, category or list screens on taps. Data can come from two places: a cached copy of
 * the last successful JSON response under the key "recommend-0", shown first, and a live request
 * whose success both redraws the views and overwrites that cache. Setup order matters: views are
 * injected, adapters and their backing lists created in initData, and only then can initUI fill
 * them. Pull to refresh and tapping the girl tab repeat the request, other tabs post
 * ChooseIconEvent, and an EventBus subscription reloads the avatar.
 */
package com.lanlevel.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.IndexChannelData;
import com.quanenor.api.data.Index_bookData;
import com.quanenor.api.request.IndexChannelRequest;
import com.quanenor.api.response.IndexChannelResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.adapter.home.user.category.ChannelGirlAdapter;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.MainAdapter;
import com.lanlevel.app.adapter.home.user.choose.RVMainRecommendAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.event.ChooseIconEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.category.CategoryChannelFragment;
import com.lanlevel.app.fragment.category.CategoryNoticeFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.MyRecyclerView2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.WeixinUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the API success listener for the index request and as the pull to refresh listener; it
 * also receives onClick for the three "more" headers via setOnClickListener(this).
 */
public class GirlChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    LinearLayout llRecommend;
    RelativeLayout rlRecommendMore;
    TextView tvRecommend;
    TextView tvRecommendMore;
    ImageView ivRecommendRight;
    GridView gvRecommend;

    LinearLayout llChangxiao;
    RelativeLayout rlHotMore;
    TextView tvHot;
    TextView tvHotMore;
    ImageView ivHotRight;
    MyRecyclerView2 gvHot;

    LinearLayout llMain;
    RelativeLayout rlMainMore;
    TextView tvMain;
    TextView tvMainMore;
    ImageView ivMainRight;
    GridView gvMain;

    MyGridView gvGirlChannel;
    PullToRefreshLayout ptrlSv;

    FrameLayout fmSearchFrame;
    ImageView userAvatar;

    RelativeLayout llIndex;
    TextView txtIndex;
    RelativeLayout llGirl;
    TextView txtGirl;
    ImageView txtGirlLine;
    RelativeLayout llBoy;
    TextView txtBoy;
    ImageView txtBoyLine;
    RelativeLayout llEnd;
    TextView txtEnd;

    View viewBottom;

    /**
     * Created and shown in onCreateView; dismissed by whichever arrives first of the cache display
     * and the network callback.
     */
    MyProgressDialog2 myProgressDialog;

    /**
     * Each section pairs a raw list with its adapter; the lists are refilled in place by the init*
     * helpers rather than replaced, so the reference handed to the adapter in initData stays the
     * one being updated.
     */
    RecommendAdapter recommendAdapter;
    ArrayList recommendModels;

    MainAdapter mainAdapter;
    ArrayList mainModels;

    /**
     * hotModels feeds mainRecommendAdapter on the gvHot recycler; hotAdapter is declared and
     * nulled in onDestroy but never created here.
     */
    HotAdapter hotAdapter;
    ArrayList hotModels;
    RVMainRecommendAdapter mainRecommendAdapter;

    ChannelGirlAdapter channelGirlAdapter;
    ArrayList girlCatagoryModels;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The last response is kept so the "more" headers can read each section's text and type when
     * tapped.
     */
    IndexChannelRequest indexChannelRequest;
    IndexChannelResponse indexChannelResponse;

    public GirlChooseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle the two params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_choose_girl_fragment, container, false);
        // Injection must happen before any field below is touched; the fields stay valid until
        // ButterKnife.reset in onDestroyView.
        ButterKnife.inject(this, view);
        // EventBus rejects a second registration of the same subscriber, so the check prevents a
        // crash when the view is recreated while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rlRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);

        // The dialog stays up until either useViewCache finds cached data or the network callback
        // arrives.
        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();

        initPtr();

        // initData must run before useViewCache and the request, because initUI relies on the
        // adapters and lists it creates.
        initData();

        initNavClick();

        // sex "0" selects this channel's data; refresh builds the same request so both paths fetch
        // identical content.
        indexChannelRequest = new IndexChannelRequest();
        indexChannelRequest.sex = "0";
        apiClient.doIndexChannel(indexChannelRequest, this);

        // Runs after the request is sent, so the page shows the previous result while the live
        // response is still pending.
        useViewCache();

        return view;
    }

    // Shows the last cached channel response while the fresh request is pending
    private void useViewCache() {
        // A non-empty string means an earlier successful callback stored its response; an empty
        // one means nothing has been cached, and the page waits with the dialog showing.
        final String data = WeixinUtil.getJson(this, "recommend-0");
        if (data.isEmpty()) {
            return;
        }else{
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            // Posting to the refresh layout defers parsing and drawing to the UI thread's queue,
            // after the current view setup finishes.
            ptrlSv.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        indexChannelResponse = new IndexChannelResponse(new JSONObject(data));
                        // Only a status of "1" is drawn; a cached entry that fails to parse or has
                        // another status leaves the sections empty until the live response
                        // arrives.
                        if (indexChannelResponse.status.equals("1")) {
                            initUI(indexChannelResponse);
                            initClick();
                        }
                    }catch (JSONException e){

                    }

                }
            });
        }
    }

    /**
     * Load-more is disabled, so only refresh is ever triggered by the layout; the header listeners
     * here overlap those set in onCreateView, and setting the same listener again just replaces
     * it.
     */
    private void initPtr() {
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
        rlRecommendMore.setOnClickListener(this);
        rlMainMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);
    }

    /**
     * Expects data and the three section wrappers to be non-null; only the inner lists are
     * checked. Each section is hidden when its list is null or empty, otherwise filled, titled
     * from the wrapper's text and shown, so a section emptied by a later response disappears.
     */
    private void initUI(IndexChannelResponse indexChannelResponse) {
        if (indexChannelResponse.data.news_list.list == null || indexChannelResponse.data.news_list.list.size() == 0) {
            llRecommend.setVisibility(View.GONE);
        } else {
            initRecommends(indexChannelResponse.data.news_list.list);
            tvRecommend.setText(indexChannelResponse.data.news_list.text);
            llRecommend.setVisibility(View.VISIBLE);
        }

        if (indexChannelResponse.data.int_list.list == null || indexChannelResponse.data.int_list.list.size() == 0) {
            llMain.setVisibility(View.GONE);
        } else {
            initMain(indexChannelResponse.data.int_list.list);
            tvMain.setText(indexChannelResponse.data.int_list.text);
            llMain.setVisibility(View.VISIBLE);
        }

        if (indexChannelResponse.data.hots_list.list == null || indexChannelResponse.data.hots_list.list.size() == 0) {
            llChangxiao.setVisibility(View.GONE);
        } else {
            initChangXiao(indexChannelResponse.data.hots_list.list);
            tvHot.setText(indexChannelResponse.data.hots_list.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }

        // Unlike the sections, an empty or null category list leaves the previous categories
        // displayed rather than clearing the grid.
        if (indexChannelResponse.data.book_cate != null && indexChannelResponse.data.book_cate.size() != 0) {
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(indexChannelResponse.data.book_cate);
            channelGirlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing before adding keeps a refresh from appending duplicates; notifyDataSetChanged then
     * redraws the grid from the new contents.
     */
    private void initRecommends(ArrayList bookTables) {
        recommendModels.clear();
        recommendModels.addAll(bookTables);
        recommendAdapter.notifyDataSetChanged();
    }

    private void initMain(ArrayList bookTables) {
        mainModels.clear();
        mainModels.addAll(bookTables);
        mainAdapter.notifyDataSetChanged();
    }

    private void initChangXiao(ArrayList bookTables) {
        hotModels.clear();
        hotModels.addAll(bookTables);
        // The hot section is drawn by mainRecommendAdapter, which was built over hotModels, so
        // that is the adapter notified.
        mainRecommendAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // Highlights the girl tab in the top bar to mark this page as the active tab.
        txtGirlLine.setVisibility(View.VISIBLE);
        txtGirl.setTextColor(getResources().getColor(R.color.bg_Main));


        // Each list is created before its adapter so the adapter is built over the list the init*
        // helpers later refill.
        girlCatagoryModels = new ArrayList();
        channelGirlAdapter = new ChannelGirlAdapter(getContext(), girlCatagoryModels);
        gvGirlChannel.setAdapter(channelGirlAdapter);

        recommendModels = new ArrayList();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);

        mainModels = new ArrayList();
        mainAdapter = new MainAdapter(getContext(), mainModels);
        gvMain.setAdapter(mainAdapter);

        hotModels = new ArrayList();
        gvHot.setHasFixedSize(true);
        // Vertical scrolling is turned off so the hot list does not scroll on its own inside the
        // page; with setHasFixedSize the recycler's own size is not recomputed when its items
        // change.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gvHot.setLayoutManager(layoutManager);
        mainRecommendAdapter = new RVMainRecommendAdapter(hotModels, getContext());
        gvHot.setAdapter(mainRecommendAdapter);
    }

    /**
     * Called after every successful display, cached or live; each call installs fresh listeners
     * that replace the previous ones, so taps always read the current lists.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard ignores taps whose position is past the current list, for example when
                // the list was refilled with fewer items.
                if (null == recommendModels || recommendModels.size() ==0 || position >= recommendModels.size()) return;

                BookDetailTotalFragment fragment= BookDetailTotalFragment.newInstance(
                        ((BookTable) recommendModels.get(position)).title,
                        ((BookTable) recommendModels.get(position)).id, "0");
                startActivityWithFragment(fragment);
            }
        });

        gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == mainModels || mainModels.size() ==0 || position >= mainModels.size()) return;

                BookDetailTotalFragment fragment= BookDetailTotalFragment.newInstance(
                        ((BookTable) mainModels.get(position)).title,
                        ((BookTable) mainModels.get(position)).id, "0");
                startActivityWithFragment(fragment);
            }
        });

        mainRecommendAdapter.setOnRecyclerViewListener(new RVMainRecommendAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The hot list's callback gives only a position, so it is checked against
                // hotModels before lookup.
                if (position >= hotModels.size()) return;

                BookDetailTotalFragment fragment= BookDetailTotalFragment.newInstance(
                        ((BookTable) hotModels.get(position)).title,
                        ((BookTable) hotModels.get(position)).id, "0");
                startActivityWithFragment(fragment);
            }
        });

        // Opens the category screen with the tapped category's name and id, read from
        // girlCatagoryModels.
        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CategoryChannelFragment fragment= CategoryChannelFragment.newInstance(
                        ((Book_cateTable) girlCatagoryModels.get(position)).name,
                        ((Book_cateTable) girlCatagoryModels.get(position)).id);
                startActivityWithFragment(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown runs whenever the view is destroyed: the dialog is closed, events and pending
        // requests stopped so no callback touches views that reset is about to null.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        // Nulls the injected view fields; any later callback reaching initUI would need a new view
        // first.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Each "more" header opens a list screen for its own section, passing the section's text
        // and type along with the fixed value "2".
        switch (v.getId()) {
            case R.id.rl_recommend_more:
                // Before any response has arrived, or if the section is missing from it, the tap
                // is ignored rather than opening an empty list.
                if (indexChannelResponse == null) return;

                IndexChannelData indexChannelData = indexChannelResponse.data;
                if (indexChannelData == null) return;

                Index_bookData index_bookData = indexChannelData.news_list;
                if (index_bookData == null) return;

                CategoryNoticeFragment newFragment = CategoryNoticeFragment.newInstance(index_bookData.text, "2", index_bookData.type);
                startActivityWithFragment(newFragment);
                break;
            case R.id.rl_main_more:
                if (indexChannelResponse == null) return;

                indexChannelData = indexChannelResponse.data;
                if (indexChannelData == null) return;

                index_bookData = indexChannelData.int_list;
                if (index_bookData == null) return;

                newFragment = CategoryNoticeFragment.newInstance(index_bookData.text, "2", index_bookData.type);
                startActivityWithFragment(newFragment);
                break;
            case R.id.rl_hot_more:
                if (indexChannelResponse == null) return;

                indexChannelData = indexChannelResponse.data;
                if (indexChannelData == null) return;

                index_bookData = indexChannelData.hots_list;
                if (index_bookData == null) return;

                newFragment = CategoryNoticeFragment.newInstance(index_bookData.text, "2", index_bookData.type);
                startActivityWithFragment(newFragment);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView usually unregistered and cancelled already; the isRegistered and null
        // checks make repeating the steps here harmless.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        // Dropping the lists and adapters releases the book data; System.gc below only requests a
        // collection, it does not force one.
        recommendAdapter = null;
        recommendModels = null;

        mainAdapter = null;
        mainModels = null;

        hotAdapter = null;
        hotModels = null;

        mParam1 = null;
        mParam2 = null;

        indexChannelRequest = null;
        indexChannelResponse = null;

        System.gc();
    }

    /**
     * Left empty because initPtr disables load-more, so the layout never calls it.
     */
    @Override
    public void loadMore() {


    }

    @Override
    public void callback(JSONObject jsonObject) {
        // A response arriving after the fragment detached or while the activity is finishing is
        // discarded and any further requests cancelled, so no view is touched after teardown.
        if (getActivity() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }

        if (getActivity().isFinishing()) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }

        // Unlike useViewCache, this call assumes the dialog was created in onCreateView, which
        // always happens before the request is sent.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        indexChannelResponse = new IndexChannelResponse(jsonObject);
        // Only status "1" responses are cached and drawn; other statuses leave the current
        // display, cached or earlier live, unchanged.
        if (indexChannelResponse.status.equals("1")) {
            // Stores the raw JSON under the key useViewCache reads, so the next view creation can
            // show this result immediately.
            WeixinUtil.writeJson(this, "recommend-0", jsonObject.toString());

            initUI(indexChannelResponse);

            initClick();
        }

        // Called for any status so the pull to refresh header always collapses once a response
        // arrives.
        ptrlSv.finishRefresh();

    }

    /**
     * Invoked by the refresh layout on a pull gesture and by tapping the girl tab; the response
     * returns through callback like the initial load.
     */
    @Override
    public void refresh() {
        indexChannelRequest = new IndexChannelRequest();
        indexChannelRequest.sex = "0";
        apiClient.doIndexChannel(indexChannelRequest, this);
    }

    /**
     * Tabs for other channels post ChooseIconEvent with their own number for a subscriber
     * elsewhere to switch pages; tapping this page's own tab reloads it instead.
     */
    private void initNavClick(){
        llIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChooseIconEvent(1));
            }
        });
        // The girl tab is the current page, so it reloads data rather than posting an event.
        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        llBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChooseIconEvent(3));
            }
        });
        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChooseIconEvent(4));
            }
        });
    }

    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }

    public void clickAvatar() {
        startActivityWithFragment(UserFragment.newInstance(null, null));
    }


    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++
     * Update Avatar
     * <p/>
     * ++++++++++++++++++++++++++++++++++++++++++++++++++
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshAvatarEvent(ReFreshAvatarEvent event) {
        setAvatar();
    }

    /**
     * A stored login avatar that is non-null and non-empty is loaded into the view; otherwise the
     * default top-bar icon is shown, which also clears a previous user's picture after logout.
     */
    private void setAvatar() {
        if (SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar() != null &&
                SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar().length() > 0) {
            ImageUtil.loadImage(userAvatar, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
        } else {
            userAvatar.setImageResource(R.drawable.choose_top_my);
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up an avatar changed on another screen even if no
        // ReFreshAvatarEvent reached this fragment.
        setAvatar();
        super.onResume();
    }
}
