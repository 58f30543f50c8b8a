/*
 * Builds a channel's home screen from a single index-channel API response: a recommended grid, a
 * main grid, a best-selling list and a category grid. onCreateView binds the views, creates empty
 * backing lists with their adapters, sends the request and, meanwhile, shows the last response
 * saved under the key recommend-1. Both the network callback and the cached path store the
 * response in indexChannelResponse and, when status is "1", run initUI to copy each section into
 * its backing list and initClick to open detail or category screens. Pull-to-refresh and the llBoy
 * tab resend the same request; the other tabs and avatar refreshes go through EventBus.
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
 * BaseRefreshListener provides refresh and loadMore for ptrlSv; ApiClient.OnSuccessListener
 * provides callback for doIndexChannel.
 */
public class BoyChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    /**
     * These view fields are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so code that can run after the view is gone must check
     * them for null.
     */
    ImageView userAvatar;
    MyGridView gvGirlChannel;
    PullToRefreshLayout ptrlSv;
    FrameLayout fmSearchFrame;
    GridView gvMain;
    TextView tvMain;
    TextView tvMainMore;
    ImageView ivMainRight;
    RelativeLayout rlMainMore;
    LinearLayout llMain;
    ImageView ivHotRight;
    TextView tvHotMore;
    TextView tvHot;
    RelativeLayout rlHotMore;
    MyRecyclerView2 gvHot;
    LinearLayout llChangxiao;
    ImageView ivRecommendRight;
    TextView tvRecommendMore;
    TextView tvRecommend;
    RelativeLayout rlRecommendMore;
    LinearLayout llRecommend;
    GridView gvRecommend;
    RelativeLayout llIndex;
    TextView txtIndex;
    RelativeLayout llGirl;
    TextView txtRank;
    ImageView txtGirlLine;
    RelativeLayout llBoy;
    TextView txtBoy;
    ImageView txtBoyLine;
    RelativeLayout llEnd;
    TextView txtEnd;
    View viewBottom;

    /**
     * Each list is created once in initData and handed to its adapter, which keeps that same
     * instance; initUI refills the lists in place with clear and addAll rather than replacing
     * them.
     */
    ArrayList girlCatagoryModels;
    ArrayList recommendModels;
    ArrayList mainModels;
    ArrayList hotModels;
    ChannelGirlAdapter channelGirlAdapter;
    RecommendAdapter recommendAdapter;
    MainAdapter mainAdapter;
    HotAdapter hotAdapter;
    RVMainRecommendAdapter mainRecommendAdapter;
    MyProgressDialog2 myProgressDialog;
    IndexChannelRequest indexChannelRequest;
    /**
     * The last response applied, whether it came from the cache or the network; the More buttons
     * read their section text and type from it.
     */
    IndexChannelResponse indexChannelResponse;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public BoyChooseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both parameters are optional; with no arguments they stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取view
        View view = inflater.inflate(R.layout.layout_novel_choose_boy_fragment, container, false);
        // The views must be bound before anything below touches them.
        ButterKnife.inject(this, view);
        // The fragment stays registered until onDestroy, while onCreateView can run again for the
        // same instance, and EventBus refuses a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //按钮点击事件
        rlRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);
        // The dialog is dismissed by callback, by useViewCache when a cached copy exists, or by
        // onDestroyView.
        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();
        initPtr();
        // initData must run before a response can be applied, because initUI fills the lists and
        // notifies the adapters created there.
        initData();
        initNavClick();

        indexChannelRequest = new IndexChannelRequest();
        // refresh sends the same sex value, so a pull-to-refresh reloads exactly this channel.
        indexChannelRequest.sex = "1";
        apiClient.doIndexChannel(indexChannelRequest, this);

        // This runs after the request is sent, so cached content fills the screen while the
        // network call is in flight.
        useViewCache();

        return view;
    }

    // Shows the last cached response while the request is running
    private void useViewCache() {
        // recommend-1 is the key under which callback writes each successful response, since
        // "recommend-" + 1 gives recommend-1.
        final String data = WeixinUtil.getJson(this, "recommend-1");
        // No earlier response is cached, so the progress dialog stays up until callback or
        // onDestroyView dismisses it.
        if (data.isEmpty()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        // Posting to ptrlSv defers parsing and rendering to a later main-thread pass, after
        // onCreateView has returned the view.
        ptrlSv.post(new Runnable()
        {
            @Override
            public void run() {
                try {
                    // Only parse errors are caught here; a cached copy with a status other than
                    // "1" is still stored in indexChannelResponse, but the screen is not filled.
                    indexChannelResponse = new IndexChannelResponse(new JSONObject(data));
                    if (indexChannelResponse.status.equals("1")) {
                        initUI(indexChannelResponse);
                        initClick();
                    }
                } catch (JSONException e) {
                }
            }
        });

    }

    /**
     * Loading more is turned off, so only pulling down to refresh is offered, and that leads to
     * refresh().
     */
    private void initPtr() {
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
        rlRecommendMore.setOnClickListener(this);
        rlMainMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);
    }

    /**
     * Each of the three book sections is hidden when its list is null or empty and shown with its
     * header text otherwise. The category grid is refilled only when the response has categories,
     * so an empty book_cate leaves the previous ones on screen.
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
        if (indexChannelResponse.data.book_cate != null && indexChannelResponse.data.book_cate.size() != 0) {
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(indexChannelResponse.data.book_cate);
            channelGirlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list is never passed here, because initUI checks for null and empty first.
     */
    private void initRecommends(ArrayList lis) {
        recommendModels.clear();
        recommendModels.addAll(lis);
        recommendAdapter.notifyDataSetChanged();
    }

    private void initMain(ArrayList lis) {
        mainModels.clear();
        mainModels.addAll(lis);
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * The best-selling section is a RecyclerView backed by mainRecommendAdapter, which shares
     * hotModels; hotAdapter is not involved.
     */
    private void initChangXiao(ArrayList lis) {
        hotModels.clear();
        hotModels.addAll(lis);
        mainRecommendAdapter.notifyDataSetChanged();
    }


    /**
     * Marks the boy tab as selected by showing its underline and coloring its label, then attaches
     * empty lists to every grid so that later responses only need to refill them.
     */
    private void initData() {
        txtBoyLine.setVisibility(View.VISIBLE);
        txtBoy.setTextColor(this.getResources().getColor(R.color.bg_Main));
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
        //创建布局管理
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
     * Runs after each applied response and replaces the listeners set the time before. Until the
     * first response applies, the item views have no listeners, so tapping a book does nothing.
     * Each book opens BookDetailTotalFragment with that book's title and id.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (recommendModels != null && recommendModels.size() != 0) {
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) recommendModels.get(position)).title, ((BookTable) recommendModels.get(position)).id, "0");
                    startActivityWithFragment(fragment);
                }
            }
        });

        gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (mainModels != null && mainModels.size() != 0) {
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) mainModels.get(position)).title, ((BookTable) mainModels.get(position)).id, "0");
                    startActivityWithFragment(fragment);
                }
            }
        });

        mainRecommendAdapter.setOnRecyclerViewListener(new RVMainRecommendAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position from a row that is still shown after hotModels has
                // been refilled with fewer books.
                if (position < hotModels.size()) {
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) hotModels.get(position)).title, ((BookTable) hotModels.get(position)).id, "0");
                    startActivityWithFragment(fragment);
                }
            }
        });

        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Opens the category listing for the tapped category's name and id.
                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(((Book_cateTable) girlCatagoryModels.get(position)).name, ((Book_cateTable) girlCatagoryModels.get(position)).id);
                startActivityWithFragment(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // After this the view fields are null; callback and the avatar event handler check for
        // that before touching views.
        ButterKnife.reset(this);
    }

    /**
     * Each More header opens CategoryNoticeFragment with that section's text, "1" and the section
     * type. Until a response has been stored in indexChannelResponse, a tap is silently ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hot_more: {
                if (indexChannelResponse == null) {
                    return;
                }
                if (indexChannelResponse.data == null) {
                    return;
                }
                if (indexChannelResponse.data.hots_list == null) {
                    return;
                }
                Index_bookData item = indexChannelResponse.data.hots_list;
                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(item.text, "1", item.type);
                startActivityWithFragment(fragment);
            }
            break;
            case R.id.rl_main_more: {
                if (indexChannelResponse == null) {
                    return;
                }
                if (indexChannelResponse.data == null) {
                    return;
                }
                if (indexChannelResponse.data.int_list == null) {
                    return;
                }
                Index_bookData item = indexChannelResponse.data.int_list;
                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(item.text, "1", item.type);
                startActivityWithFragment(fragment);
            }
            break;
            case R.id.rl_recommend_more: {
                if (indexChannelResponse == null) {
                    return;
                }
                if (indexChannelResponse.data == null) {
                    return;
                }
                if (indexChannelResponse.data.news_list == null) {
                    return;
                }
                Index_bookData item = indexChannelResponse.data.news_list;
                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(item.text, "1", item.type);
                startActivityWithFragment(fragment);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, and not in onDestroyView, matches the isRegistered check in
        // onCreateView, so the fragment keeps receiving avatar events while its view is rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling pending requests keeps callback from running for a fragment that has been
        // destroyed.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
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
     * The first two checks stop requests when the fragment is detached or its activity is
     * finishing. The check on ptrlSv covers the case where the activity is still alive but this
     * fragment's view has already been reset.
     */
    @Override
    public void callback(JSONObject jo) {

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
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (ptrlSv == null) {
            return;
        }
        // The response is stored before its status is checked, so the More buttons can use it even
        // when status is not "1".
        indexChannelResponse = new IndexChannelResponse(jo);
        if (indexChannelResponse.status.equals("1")) {
            // Only successful responses are cached, so useViewCache never shows a failed one.
            WeixinUtil.writeJson(this, "recommend-" + 1, jo.toString());
            initUI(indexChannelResponse);
            initClick();
        }
        // This runs for every response that gets this far, including failed ones, so the
        // pull-to-refresh indicator always stops.
        ptrlSv.finishRefresh();
    }

    @Override
    public void refresh() {
        indexChannelRequest = new IndexChannelRequest();
        indexChannelRequest.sex = "1";
        apiClient.doIndexChannel(indexChannelRequest, this);
    }

    /**
     * Never called here, because initPtr turns off loading more.
     */
    @Override
    public void loadMore() {

    }

    /**
     * The index, girl and end tabs post ChooseIconEvent with 1, 2 and 4 for another subscriber to
     * handle. The boy tab is this screen, so it reloads the data instead of posting.
     */
    private void initNavClick() {
        llIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChooseIconEvent(1));
            }
        });
        llBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChooseIconEvent(2));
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
        SearchFragment fragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(fragment);
    }

    /**
     * UserFragment receives null for both of its arguments.
     */
    public void clickAvatar() {
        UserFragment fragment = UserFragment.newInstance(null, null);
        startActivityWithFragment(fragment);
    }

    /**
     * Runs on the main thread because it updates an ImageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshAvatarEvent(ReFreshAvatarEvent event) {
        // The fragment stays registered after onDestroyView has nulled the views, so an event can
        // arrive while userAvatar is null.
        if (userAvatar == null) {
            return;
        }
        setAvatar();
    }

    private void setAvatar() {
        // The avatar image is loaded from the stored login avatar only when that value is non-null
        // and non-empty; otherwise the default icon is shown.
        if (SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar() != null && SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar().length() > 0) {
            ImageUtil.loadImage(userAvatar, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
        } else {
            userAvatar.setImageResource(R.drawable.choose_top_my);
        }
    }

    @Override
    public void onResume() {
        // Reloading on each resume picks up an avatar that changed while another screen was in
        // front.
        setAvatar();
        super.onResume();
    }
}
