/*
 * Builds the bookstore home screen, all from one index response: a banner, several book grids,
 * three category grids, two single-image ads and a tab bar. onCreateView binds views, prepares
 * empty lists with their adapters, shows a wait dialog and sends the index request, then renders
 * any JSON cached from an earlier successful reply. callback accepts only status "1" replies,
 * caches them, and passes them to initUI and initClick, which copy section data into the adapter
 * lists and set item handlers. Ad and banner taps go through commonSwitch, which picks a screen by
 * app_type. EventBus events update the avatar and badge, and the tab bar posts its own events.
 */
package com.lanlevel.app.fragment.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.IndexIndexRequest;
import com.quanenor.api.response.IndexIndexResponse;
import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.adapter.home.user.choose.BookMainAdapter;
import com.lanlevel.app.adapter.home.user.choose.GuessAdapter;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.NewAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendOneAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendThreeAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendTwoAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.ChooseIconEvent;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.FindEvent;
import com.lanlevel.app.event.OpenFindEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.RedTitleWebViewFragment;
import com.lanlevel.app.fragment.category.CategoryChannelFragment;
import com.lanlevel.app.fragment.category.CategoryNoticeFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.fragment.user.UserSalaryFragment;
import com.lanlevel.app.fragment.user.UserSignFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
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
 * Receives the index reply through callback and pull-to-refresh through refresh and loadMore.
 * onClick handles the five section 'more' rows, which are given this fragment as their listener.
 */
public class ChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    /**
     * The view fields below are assigned directly by the generated injector in this package, so
     * they cannot be private. They are null before injection and again after onDestroyView.
     */
    FrameLayout fmSearchFrame;

    RoundedImageView userAvatar;
    ImageView ivHotDot;

    //导航
    RelativeLayout llIndex;
    TextView txtIndex;
    ImageView txtIndexLine;

    RelativeLayout llGirl;
    TextView txtGirl;

    RelativeLayout llBoy;
    TextView txtBoy;

    RelativeLayout llEnd;
    TextView txtEnd;

    ImageView adLeft;

    ImageView adRight;

    RelativeLayout rlAd;
    AbSlidingPlayView abSlidingPlayView;

    ScrollView myScroll;

    LinearLayout llRecommend;

    RelativeLayout rlRecommendMore;

    TextView tvRecommend;

    TextView tvRecommendMore;

    ImageView ivRecommendRight;

    MyGridView gvRecommend;

    LinearLayout llMainRecommend;

    RelativeLayout rlMainRecommendMore;

    TextView tvMainRecommend;

    TextView tvMainRecommendMore;

    ImageView ivMainRecommendRight;

    MyGridView gvMainRecommend;


    LinearLayout llNew;

    RelativeLayout rlNewMore;

    TextView tvNew;

    TextView tvNewMore;

    ImageView ivNewRight;

    MyGridView gvNew;

    LinearLayout llChangxiao;

    RelativeLayout rlHotMore;

    TextView tvHot;

    TextView tvHotMore;

    ImageView ivHotRight;

    MyGridView gvHot;

    View viewBottom;

    LinearLayout llLike;

    RelativeLayout rlLikeMore;

    TextView tvLike;

    TextView tvLikeMore;

    ImageView ivLikeRight;

    MyGridView gvLike;


    LinearLayout ll_channel1;


    MyGridView gvChannel1;


    LinearLayout ll_channel2;


    MyGridView gvChannel2;


    LinearLayout ll_channel3;


    MyGridView gvChannel3;


    PullToRefreshLayout ptrlSv;

    /**
     * Page views for the banner, rebuilt from scratch on every initAds call.
     */
    ArrayList allListAbSlidingPlayView;
    ArrayList banners;

    /**
     * Each adapter is built over the list declared next to it and keeps that list object. Updates
     * must therefore go through clear and addAll on the same list; assigning a new list to the
     * field would leave the adapter showing the old one.
     */
    RecommendAdapter recommendAdapter;
    ArrayList recommendModels;
    NewAdapter newBookAdapter;
    ArrayList newBookModels;
    ArrayList adAppTables;
    BookMainAdapter mainRecommendAdapter;
    ArrayList mainRecommendModels;
    HotAdapter hotAdapter;
    ArrayList hotModels;
    GuessAdapter guessAdapter;
    ArrayList guessModels;

    RecommendOneAdapter recommenOnedAdapter;
    ArrayList recommendOneModels;

    RecommendTwoAdapter recommendTwoAdapter;
    ArrayList recommendTwoModels;

    RecommendThreeAdapter recommendThreeAdapter;
    ArrayList recommendThreeModels;
    /**
     * Ad lists for the two single-image slots; only element 0 of each is shown or acted on.
     */
    ArrayList adAppTablesLeft;
    ArrayList adAppTablesRight;



    /**
     * Copied from the arguments bundle in onCreate and cleared in onDestroy.
     */
    private String mParam1;
    private String mParam2;

    MyProgressDialog2 myProgressDialog;
    /**
     * indexIndexResponse holds the latest parsed reply, whatever its status. It stays null until a
     * reply or the cache is parsed, and the 'more' handlers in onClick read section text and type
     * from it.
     */
    IndexIndexRequest indexIndexRequest;
    IndexIndexResponse indexIndexResponse;

    ChooseFragment chooseFragment;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.layout_novel_bookstore_fragment,
                container, false);
        // Must run before any field access below; it throws if a required view is missing from
        // this layout.
        ButterKnife.inject(this, rootView);

        // The check is needed because onCreateView can run again on the same instance, while
        // registration lasts until onDestroy. Registering the same subscriber twice makes EventBus
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(chooseFragment == null){
            chooseFragment = new ChooseFragment();
        }

        // These five rows dispatch to onClick, which tells them apart by view id.
        rlRecommendMore.setOnClickListener(this);
        rlNewMore.setOnClickListener(this);
        rlMainRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);
        rlLikeMore.setOnClickListener(this);

        // Dismissed by useViewCache when a cache exists, by callback when the network reply
        // arrives, or in onDestroyView.
        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();

        // initData must run before either render path, because initUI fills the lists and adapters
        // it creates. getDotVisible and initNavClick only need the bound views.
        initPtr();
        initData();
        getDotVisible();
        initNavClick();
        indexIndexRequest = new IndexIndexRequest();
        // Asynchronous; the reply arrives later in callback.
        apiClient.doIndexIndex(indexIndexRequest, this);

        // Runs after the request is sent, so cached content appears at once. When the network
        // reply arrives, callback renders again over it.
        useViewCache();

        return rootView;
    }

    /**
     * Renders the last cached index JSON without waiting for the network.
     */
    private void useViewCache() {

        final String data = WeixinUtil.getJson(this, "recommend");
        // No cache: the dialog stays up until callback dismisses it.
        if(data.isEmpty()){
            return;
        }
        if(myProgressDialog != null && myProgressDialog.isShowing()){
            myProgressDialog.dismiss();
        }
        // Parsing and rendering are posted to the UI queue, so they run after onCreateView has
        // returned its view.
        myScroll.post(new Runnable() {
            @Override
            public void run() {
                try {
                    indexIndexResponse = new IndexIndexResponse(new JSONObject(data));
                    // Same status rule as callback; a cached body with another status renders
                    // nothing.
                    if(indexIndexResponse.status.equals("1")){
                        initUI(indexIndexResponse);
                        initClick();
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Handles each index reply, from the first load and from every refresh.
     */
    @Override
    public void callback(JSONObject data) {

        // With no activity, or one that is finishing, pending requests are cancelled and no view
        // is touched.
        if(getActivity() == null){
            if(apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if(getActivity().isFinishing()){
            if(apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }

        // Dismissed before the view check so the dialog is not left showing when the view is
        // already gone.
        if(myProgressDialog.isShowing()){
            myProgressDialog.dismiss();
        }

        // After onDestroyView the bound fields are null, so rendering would fail; it returns here
        // instead.
        if(getView() == null){
            return;
        }

        // Stored even when status is not "1", so the 'more' rows then read their data from this
        // reply.
        indexIndexResponse = new IndexIndexResponse(data);
        if(indexIndexResponse.status.equals("1")){
            // Only successful replies are written, under the same key that useViewCache reads.
            WeixinUtil.writeJson(this, "recommend", data.toString());
            initUI(indexIndexResponse);
            initClick();
        }

        // Reached for every status, ending any refresh in progress on the layout.
        ptrlSv.finishRefresh();
    }

    @Override
    public void onResume() {
        // Reloads the avatar on each resume, so a changed stored avatar shows up.
        setAvatar();
        super.onResume();
    }

    /**
     * Load-more is turned off, so the layout only ever triggers refresh.
     */
    private void initPtr() {
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }

    /**
     * Each section is shown only when its list has at least one entry and is hidden otherwise.
     * Data pairs with views as follows: main_list fills llRecommend, hots_list fills llNew,
     * best_list fills llMainRecommend, and changxiao_list fills the hot views.
     */
    private void initUI(IndexIndexResponse indexIndexResponse) {

        // Example: an ad_list1 with two entries builds two banner pages and shows rl_ad; an empty
        // list hides rl_ad.
        if(indexIndexResponse.data.ad_list1 == null || indexIndexResponse.data.ad_list1.size() == 0){
            rlAd.setVisibility(View.GONE);
        }else{
            initAds(indexIndexResponse.data.ad_list1);
            rlAd.setVisibility(View.VISIBLE);
        }

        if(indexIndexResponse.data.main_list.list == null || indexIndexResponse.data.main_list.list.size() == 0){
            llRecommend.setVisibility(View.GONE);
        }else{
            initRecommends(indexIndexResponse.data.main_list.list);
            tvRecommend.setText(indexIndexResponse.data.main_list.text);
            llRecommend.setVisibility(View.VISIBLE);
        }

        if(indexIndexResponse.data.hots_list.list == null || indexIndexResponse.data.hots_list.list.size() == 0){
            llNew.setVisibility(View.GONE);
        }else{
            initNews(indexIndexResponse.data.hots_list.list);
            tvNew.setText(indexIndexResponse.data.hots_list.text);
            llNew.setVisibility(View.VISIBLE);
        }

        if(indexIndexResponse.data.best_list.list == null || indexIndexResponse.data.best_list.list.size() == 0){
            llMainRecommend.setVisibility(View.GONE);
        }else{
            initMainRecommend(indexIndexResponse.data.best_list.list);
            tvMainRecommend.setText(indexIndexResponse.data.best_list.text);
            llMainRecommend.setVisibility(View.VISIBLE);
        }

        if(indexIndexResponse.data.changxiao_list.list == null || indexIndexResponse.data.changxiao_list.list.size() == 0){
            llChangxiao.setVisibility(View.GONE);
        }else{
            initChangXiao(indexIndexResponse.data.changxiao_list.list);
            tvHot.setText(indexIndexResponse.data.changxiao_list.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }

        if(indexIndexResponse.data.like_list.list == null || indexIndexResponse.data.like_list.list.size() == 0){
            llLike.setVisibility(View.GONE);
        }else{
            initGuess(indexIndexResponse.data.like_list.list);
            tvLike.setText(indexIndexResponse.data.like_list.text);
            llLike.setVisibility(View.VISIBLE);
        }

        // The three category grids have no show or hide step, so an empty or missing list leaves
        // whatever the grid held before.
        if(indexIndexResponse.data.cat1 == null || indexIndexResponse.data.cat1.size() == 0){
        }else{
            initRecOne(indexIndexResponse.data.cat1);
        }

        if(indexIndexResponse.data.cat2 == null || indexIndexResponse.data.cat2.size() == 0){
        }else{
            initRecTwo(indexIndexResponse.data.cat2);
        }
        if(indexIndexResponse.data.cat3 == null || indexIndexResponse.data.cat3.size() == 0){
        }else{
            initRecThree(indexIndexResponse.data.cat3);
        }

        // The left and right image ads hide independently, so one can show without the other.
        if(indexIndexResponse.data.ad_list2 == null || indexIndexResponse.data.ad_list2.size() == 0){
            adLeft.setVisibility(View.GONE);
        }else{
            initAds2(indexIndexResponse.data.ad_list2);
            adLeft.setVisibility(View.VISIBLE);
        }

        if(indexIndexResponse.data.ad_list3 == null || indexIndexResponse.data.ad_list3.size() == 0){
            adRight.setVisibility(View.GONE);
        }else{
            initAds3(indexIndexResponse.data.ad_list3);
            adRight.setVisibility(View.VISIBLE);
        }


        // Scrolls to 20 pixels from the top after each render.
        myScroll.smoothScrollTo(0,20);
        myScroll.setFocusable(true);

    }


    /**
     * Rebuilds the banner with one inflated page per ad, in list order, so a page's position
     * equals its list index. Example: three ads give pages 0, 1 and 2, and a tap on page 1 routes
     * list.get(1) through commonSwitch.
     */
    private void initAds(final ArrayList list) {
        // 设置切换和播放方式为默认
        abSlidingPlayView.setPlayType(1);
        abSlidingPlayView.setPageLineHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        /** 添加切换图片资源 */
        // 如果要更新数据就调用它
        if (abSlidingPlayView.getCount() > 0) {
            // Clears pages left from an earlier reply so a refresh replaces them rather than
            // appending.
            abSlidingPlayView.removeAllViews();
        }
        // The old page list is dropped and a fresh one is built on every call.
        if (allListAbSlidingPlayView != null) {
            allListAbSlidingPlayView.clear();
            allListAbSlidingPlayView = null;
        }
        allListAbSlidingPlayView = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        int size = list.size();
        for (int i = 0; i < size; i++) {
            Ad_appTable ad_appTable = (Ad_appTable) list.get(i);
            final String item = ad_appTable.img;

            // Inflated with no parent; the banner adds the page itself through addViews.
            View mPlayView = inflater.inflate(R.layout.tf_item_pic_100, null);
            ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.pic_item);
            // An empty image URL leaves the page showing whatever the item layout shows by
            // default.
            if (!TextUtils.isEmpty(item)) {
                ImageUtil.loadImage(mPlayImage, item);
            }
            // 添加图片
            allListAbSlidingPlayView.add(mPlayView);
        }
        abSlidingPlayView.addViews(allListAbSlidingPlayView);
        abSlidingPlayView.startPlay();
        // The listener captures this call's list, so taps map to the ads that built the current
        // pages.
        abSlidingPlayView.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                //position从0开始
                Ad_appTable table = (Ad_appTable) list.get(position);
                commonSwitch(table);
            }
        });
    }


    /**
     * Opens the target for one ad entry, chosen by app_type and using name and content as its
     * parameters. A type not listed here matches no case and does nothing.
     */
    private void commonSwitch(Ad_appTable table){
        switch (table.app_type){
            case("book_id"):
                // content is passed in the book id position, with the same third argument the book
                // grids pass.
                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(table.name,  table.content, "0");
                startActivityWithFragment(bookDetailTotalFragment);
                break;
            case("cate_id"):
                CategoryChannelFragment channelFragment = CategoryChannelFragment.newInstance(table.name,  table.content);
                startActivityWithFragment(channelFragment);
                break;
            case("keywords"):
                SearchFragment searchFragment = SearchFragment.newInstance(table.content, "2");
                startActivityWithFragment(searchFragment);
                break;
            case("html"):



                // Two fixed content values do not open a page; instead they post FindEvent with 0
                // or 2. Any other content opens as a web page titled with name.
                if(table.content.equals("http://find-one")){
                    FindEvent findEvent = new FindEvent(0);
                    EventBus.getDefault().post(findEvent);
                } else
                if(table.content.equals("http://find-two")){
                    FindEvent findEvent = new FindEvent(2);
                    EventBus.getDefault().post(findEvent);

                } else {
                    RedTitleWebViewFragment fragment = RedTitleWebViewFragment.newInstance(table.name,table.content,"1");
                    startActivityWithFragment(fragment);
                }
                break;
            case("sign"):

                // sign, salay and pays all need a ready user; otherwise login is called and
                // nothing else opens.
                if (!UserController.getInstance().isUserReady()) {
                    login();
                    return;
                }
                UserSignFragment fragment = UserSignFragment.newInstance(null, null);
                startActivityWithFragment(fragment);
                break;
            case("salay"):
                if (!UserController.getInstance().isUserReady()) {
                    login();
                    return;
                }
                UserSalaryFragment salaryFragment = UserSalaryFragment.newInstance(null, null);
                startActivityWithFragment(salaryFragment);

                break;
            case("pays"):
                if (!UserController.getInstance().isUserReady()) {
                    login();
                    return;
                }

                // pays starts an activity directly instead of a fragment, passing an empty mParam2
                // extra.
                Intent intent = new Intent(getActivity(), TestChargeActivity.class);
                intent.putExtra("mParam2", "");
                startActivity(intent);


                break;

        }
    }

    /**
     * Replaces the grid's contents in place and tells the adapter to redraw. The same clear,
     * addAll and notify steps repeat for each list below.
     */
    private void initRecommends(ArrayList list) {
        recommendModels.clear();
        recommendModels.addAll(list);
        recommendAdapter.notifyDataSetChanged();
    }

    private void initNews(ArrayList list) {
        newBookModels.clear();
        newBookModels.addAll(list);
        newBookAdapter.notifyDataSetChanged();
    }

    private void initMainRecommend(ArrayList list) {
        mainRecommendModels.clear();
        mainRecommendModels.addAll(list);
        mainRecommendAdapter.notifyDataSetChanged();
    }

    private void initChangXiao(ArrayList list) {
        hotModels.clear();
        hotModels.addAll(list);
        hotAdapter.notifyDataSetChanged();
    }

    private void initGuess(ArrayList list) {
        guessModels.clear();
        guessModels.addAll(list);
        guessAdapter.notifyDataSetChanged();
    }

    private void initRecOne(ArrayList list) {
        recommendOneModels.clear();
        recommendOneModels.addAll(list);
        recommenOnedAdapter.notifyDataSetChanged();
    }

    private void initRecTwo(ArrayList list) {
        recommendTwoModels.clear();
        recommendTwoModels.addAll(list);
        recommendTwoAdapter.notifyDataSetChanged();
    }

    private void initRecThree(ArrayList list) {
        recommendThreeModels.clear();
        recommendThreeModels.addAll(list);
        recommendThreeAdapter.notifyDataSetChanged();
    }

    /**
     * initUI calls this only with a non-empty list, so get(0) exists. Only the first ad's image is
     * loaded, and an empty image URL keeps the view's current drawable.
     */
    private void initAds2(ArrayList list) {
        adAppTablesLeft.clear();
        adAppTablesLeft.addAll(list);
        if (!TextUtils.isEmpty(((Ad_appTable) adAppTablesLeft.get(0)).img)) {
            ImageUtil.loadImage(adLeft, ((Ad_appTable) adAppTablesLeft.get(0)).img);
        }
    }

    private void initAds3(ArrayList list) {
        adAppTablesRight.clear();
        adAppTablesRight.addAll(list);
        if (!TextUtils.isEmpty(((Ad_appTable) adAppTablesRight.get(0)).img)) {
            ImageUtil.loadImage(adRight, ((Ad_appTable) adAppTablesRight.get(0)).img);
        }
    }





    /**
     * Puts the tab bar in its index-selected state and sets a new list and adapter on each grid.
     * It must run before initUI, whose helpers and initAds2/initAds3 call clear on these lists.
     */
    private void initData() {
        viewBottom.setVisibility(View.GONE);
        txtIndexLine.setVisibility(View.VISIBLE);
        txtIndex.setTextColor(this.getResources().getColor(R.color.bg_Main));

        recommendModels = new ArrayList();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);

        newBookModels = new ArrayList();
        newBookAdapter = new NewAdapter(getContext(), newBookModels);
        gvNew.setAdapter(newBookAdapter);

        mainRecommendModels = new ArrayList();
        mainRecommendAdapter = new BookMainAdapter(getContext(), mainRecommendModels);
        gvMainRecommend.setAdapter(mainRecommendAdapter);


        hotModels = new ArrayList();
        hotAdapter = new HotAdapter(getContext(), hotModels);
        gvHot.setAdapter(hotAdapter);


        guessModels = new ArrayList();
        guessAdapter = new GuessAdapter(getContext(), guessModels);
        gvLike.setAdapter(guessAdapter);


        recommendOneModels = new ArrayList();
        recommenOnedAdapter = new RecommendOneAdapter(getContext(), recommendOneModels);
        gvChannel1.setAdapter(recommenOnedAdapter);

        recommendTwoModels = new ArrayList();
        recommendTwoAdapter = new RecommendTwoAdapter(getContext(), recommendTwoModels);
        gvChannel2.setAdapter(recommendTwoAdapter);

        recommendThreeModels = new ArrayList();
        recommendThreeAdapter = new RecommendThreeAdapter(getContext(), recommendThreeModels);
        gvChannel3.setAdapter(recommendThreeAdapter);

        adAppTablesLeft = new ArrayList();
        adAppTablesRight = new ArrayList();
    }

    /**
     * Attaches item handlers after every successful render. Setting a listener replaces the
     * previous one, so repeated renders do not stack handlers.
     */
    private void initClick() {


        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Taps beyond the current list size are ignored, as in the next four grids.
                if (null == recommendModels || recommendModels.size() == 0)
                    return;
                if (position >= recommendModels.size())
                    return;

                // Opens the book detail screen with the tapped book's title and id.
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) recommendModels.get(position)).title,
                        ((BookTable) recommendModels.get(position)).id, "0");
                startActivityWithFragment(fragment);
            }
        });

        gvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (position >= newBookModels.size())
                    return;

                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) newBookModels.get(position)).title,
                        ((BookTable) newBookModels.get(position)).id, "0");
                startActivityWithFragment(fragment);

            }
        });

        gvMainRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (position >= mainRecommendModels.size())
                    return;

                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) mainRecommendModels.get(position)).title,
                        ((BookTable) mainRecommendModels.get(position)).id, "0");
                startActivityWithFragment(fragment);

            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (position >= hotModels.size())
                    return;

                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) hotModels.get(position)).title,
                        ((BookTable) hotModels.get(position)).id, "0");
                startActivityWithFragment(fragment);

            }
        });

        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (position >= guessModels.size())
                    return;

                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) guessModels.get(position)).title,
                        ((BookTable) guessModels.get(position)).id, "0");
                startActivityWithFragment(fragment);

            }
        });

        // Category grids open a channel page with the tapped category's name and id, read from the
        // list at that position.
        gvChannel1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(((Book_cateTable) recommendOneModels.get(position)).name,
                        ((Book_cateTable) recommendOneModels.get(position)).id);
                startActivityWithFragment(fragment);

            }
        });

        gvChannel2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(((Book_cateTable) recommendTwoModels.get(position)).name,
                        ((Book_cateTable) recommendTwoModels.get(position)).id);
                startActivityWithFragment(fragment);

            }
        });

        gvChannel3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(((Book_cateTable) recommendThreeModels.get(position)).name,
                        ((Book_cateTable) recommendThreeModels.get(position)).id);
                startActivityWithFragment(fragment);

            }
        });

        // Reads element 0 at tap time, so it follows the latest list copied in by initAds2.
        adLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                commonSwitch((Ad_appTable) adAppTablesLeft.get(0));
            }
        });
        adRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                commonSwitch((Ad_appTable) adAppTablesRight.get(0));

            }
        });


    }


    /**
     * Dismisses the dialog so it does not outlive its window, then nulls the bound fields. The
     * event handlers' null checks rely on this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        ButterKnife.reset(this);
    }

    /**
     * Opens the full list for a section's 'more' row, passing the section's text, "0" and its
     * type. The checks skip the tap when no response, data or section is present yet. Rows pair
     * with data as in initUI.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case (R.id.rl_recommend_more): {


                if (indexIndexResponse == null)
                    return;
                if (indexIndexResponse.data == null)
                    return;
                if (indexIndexResponse.data.main_list == null)
                    return;


                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(indexIndexResponse.data.main_list.text, "0", indexIndexResponse.data.main_list.type);
                startActivityWithFragment(fragment);

            }
            break;


            case (R.id.rl_new_more): {


                if (indexIndexResponse == null)
                    return;
                if (indexIndexResponse.data == null)
                    return;
                if (indexIndexResponse.data.hots_list == null)
                    return;


                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(indexIndexResponse.data.hots_list.text, "0", indexIndexResponse.data.hots_list.type);
                startActivityWithFragment(fragment);


            }
            break;

            case (R.id.rl_main_recommend_more): {


                if (indexIndexResponse == null)
                    return;
                if (indexIndexResponse.data == null)
                    return;
                if (indexIndexResponse.data.best_list == null)
                    return;


                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(indexIndexResponse.data.best_list.text, "0", indexIndexResponse.data.best_list.type);
                startActivityWithFragment(fragment);


            }
            break;

            case (R.id.rl_hot_more): {


                if (indexIndexResponse == null)
                    return;
                if (indexIndexResponse.data == null)
                    return;
                if (indexIndexResponse.data.changxiao_list == null)
                    return;


                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(indexIndexResponse.data.changxiao_list.text, "0", indexIndexResponse.data.changxiao_list.type);
                startActivityWithFragment(fragment);


            }
            break;

            case (R.id.rl_like_more): {


                if (indexIndexResponse == null)
                    return;
                if (indexIndexResponse.data == null)
                    return;
                if (indexIndexResponse.data.like_list == null)
                    return;


                CategoryNoticeFragment fragment = CategoryNoticeFragment.newInstance(indexIndexResponse.data.like_list.text, "0", indexIndexResponse.data.like_list.type);
                startActivityWithFragment(fragment);


            }
            break;
        }
    }

    /**
     * Cancels outstanding requests, unregisters from EventBus and drops data references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        // Unregistering happens here rather than in onDestroyView, so events can still arrive
        // while the views are reset.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.banners = null;
        this.recommendAdapter = null;
        this.recommendModels = null;
        this.newBookAdapter = null;
        this.newBookModels = null;
        this.adAppTables = null;
        this.mainRecommendAdapter = null;
        this.mainRecommendModels = null;
        this.hotAdapter = null;
        this.hotModels = null;
        this.guessAdapter = null;
        this.guessModels = null;
        this.mParam1 = null;
        this.mParam2 = null;
        this.indexIndexRequest = null;
        this.indexIndexResponse = null;
        System.gc();
    }

    /**
     * Empty; load-more is disabled in initPtr.
     */
    @Override
    public void loadMore() {

    }

    /**
     * Sends a fresh index request; the reply goes through callback, which re-renders and ends the
     * refresh.
     */
    @Override
    public void refresh() {
        indexIndexRequest = new IndexIndexRequest();
        apiClient.doIndexIndex(indexIndexRequest, this);
    }

    /**
     * The index tab reloads this page. The other three tabs post ChooseIconEvent with 2, 3 or 4,
     * which this fragment does not handle itself.
     */
    private void initNavClick() {
        llIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseIconEvent chooseIconEvent = new ChooseIconEvent(2);
                EventBus.getDefault().post(chooseIconEvent);
            }
        });

        llBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseIconEvent chooseIconEvent = new ChooseIconEvent(3);
                EventBus.getDefault().post(chooseIconEvent);
            }
        });

        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseIconEvent chooseIconEvent = new ChooseIconEvent(4);
                EventBus.getDefault().post(chooseIconEvent);
            }
        });

    }

    /**
     * Bound by the injector to both the search frame and the search text; opens search with empty
     * arguments.
     */
    public void clickSearch() {
        SearchFragment searchFragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(searchFragment);
    }

    /**
     * Bound by the injector to the avatar view.
     */
    public void clickAvatar() {
        UserFragment userFragment = UserFragment.newInstance(null, null);
        startActivityWithFragment(userFragment);
    }
    /**
     * Delivered on the main thread. Registration outlives the views, so the null check skips
     * events that arrive after onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshAvatarEvent(ReFreshAvatarEvent event) {
        if (userAvatar == null) {
            return;
        }
        setAvatar();
    }

    /**
     * Loads the stored avatar URL when it is non-null and non-empty; otherwise shows the default
     * image.
     */
    private void setAvatar() {
        if (SharedPrefsUtil.getInstance(this.getActivity()).getLoginAvatar() != null &&
                SharedPrefsUtil.getInstance(this.getActivity()).getLoginAvatar().length() > 0) {
            ImageUtil.loadImage(userAvatar, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
        } else {
            userAvatar.setImageResource(R.drawable.choose_top_my);
        }
    }

    /**
     * A message of "0" hides the badge and any other value shows it. The null check covers events
     * that arrive after the views are reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseDotEvent(DotEvent event) {
        if (ivHotDot == null) {
            return;
        }
        String msg = event.getMsg();
        if(msg.equals("0")){
            ivHotDot.setVisibility(View.GONE);
        } else {
            ivHotDot.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Posts OpenFindEvent, then sets the badge from stored state. It is shown only when a session
     * exists, a user object is present and its msg_sys equals "1". Example: with a session and
     * msg_sys "2" the badge is hidden, and with no session it is hidden without checking the user.
     */
    private void getDotVisible(){
        OpenFindEvent openFindEvent = new OpenFindEvent("OK");
        EventBus.getDefault().post(openFindEvent);
        String session = SharedPrefsUtil.getInstance(getActivity()).getSession();
        if(TextUtils.isEmpty(session)){
            ivHotDot.setVisibility(View.GONE);
        } else {

            if (UserController.getInstance().getUser() != null) {
                if (TextUtils.isEmpty(UserController.getInstance().getUser().msg_sys) ||
                        UserController.getInstance().getUser().msg_sys.equals("")) {
                    ivHotDot.setVisibility(View.GONE);
                } else {
                    if (UserController.getInstance().getUser().msg_sys.equals("1")) {

                        ivHotDot.setVisibility(View.VISIBLE);
                    } else {
                        ivHotDot.setVisibility(View.GONE);
                    }
                }
            } else {
                ivHotDot.setVisibility(View.GONE);
            }
        }
    }

}
