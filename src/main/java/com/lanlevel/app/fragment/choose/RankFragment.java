/*
 * Shows a ranking page of five book sections, each with a title, a grid and a "more" header, plus
 * a top bar with search, avatar and tab buttons. onCreateView binds the views, creates one list
 * and adapter per section, shows a progress dialog, and starts the rank index request. If a JSON
 * copy was saved earlier, it paints that copy right away. callback parses the response; on status
 * "1" it saves the JSON for the next start, refills the sections through initUI, whose helpers
 * replace list contents in place, and wires item taps to a book detail screen. Pull-to-refresh and
 * the end tab re-run the request, each "more" header opens that section's full list, and the
 * avatar is reloaded on resume and on ReFreshAvatarEvent.
 */
package com.lanlevel.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.RankIndexGetRequest;
import com.quanenor.api.response.RankIndexGetResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.choose.GuessAdapter;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.NewMainRecommendAdapter;
import com.lanlevel.app.adapter.home.user.choose.QianLiAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.event.ChooseIconEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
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
 * Serves as the success listener for its own rank requests, as ptrlSv's refresh listener, and as
 * the click listener for the five "more" headers.
 */
public class RankFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    /**
     * View fields are filled by ButterKnife in onCreateView and nulled in onDestroyView, so they
     * are only usable between those two calls.
     */
    TextView tvRecommend;
    TextView tvRecommendMore;
    MyGridView gvRecommend;
    TextView tvNew;
    TextView tvNewMore;
    MyGridView rvNew;
    TextView tvMainRecommend;
    TextView tvMainRecommendMore;
    MyGridView rvMainRecommend;
    TextView tvHot;
    TextView tvHotMore;
    MyGridView gvHot;
    TextView tvEnd;
    TextView tvEndMore;
    MyGridView gvEnd;

    RelativeLayout rlRecommendMore;
    RelativeLayout rlNewMore;
    RelativeLayout rlMainRecommendMore;
    RelativeLayout rlHotMore;
    RelativeLayout rlEndMore;

    PullToRefreshLayout ptrlSv;
    LinearLayout llRecommend;
    LinearLayout llNew;
    /**
     * Wraps the section fed by the response's favs list, whose title goes to tvHot and whose items
     * go to gvHot.
     */
    LinearLayout llChangxiao;
    LinearLayout llMainRecommend;
    LinearLayout llEnd;

    /**用于热门推荐的Adapter、对象数组**/
    ArrayList recommendModels;
    /**
     * Filled from the response's hots list and shown in gvRecommend.
     */
    RecommendAdapter recommendAdapter;

    /**用于千里挑一的Adapter、对象数组**/
    ArrayList newBookModels;
    /**
     * Filled from the response's news list and shown in rvNew.
     */
    QianLiAdapter newBookAdapter;

    ArrayList banners;

    /**
     * Filled from the response's bests list and shown in rvMainRecommend.
     */
    ArrayList mainRecommendModels;
    NewMainRecommendAdapter mainRecommendAdapter;

    /**用于人气作品的Adapter、对象数组**/
    ArrayList hotModels;
    /**
     * Filled from the response's favs list, not hots.
     */
    HotAdapter hotAdapter;

    /**用于完结小说的Adapter、对象数组**/
    ArrayList endModels;
    /**
     * Filled from the response's ends list and shown in gvEnd.
     */
    GuessAdapter endAdapter;

    /**
     * Created and shown in onCreateView before the request starts, so it is non-null whenever
     * callback or useViewCache checks it.
     */
    MyProgressDialog2 myProgressDialog;

    /**
     * 首页顶栏导航按钮组件
     */
    FrameLayout fmSearchFrame;
    ImageView userAvatar;

    /**
     * Reached from the debounced listeners on both the search frame and its text; it opens search
     * with two empty arguments.
     */
    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("",""));
    }

    /**
     * Reached from the avatar's debounced listener.
     */
    public void clickAvatar() {
        startActivityWithFragment(UserFragment.newInstance(null,null));
    }

    RelativeLayout llIndex;
    TextView txtIndex;

    RelativeLayout llGirl;
    TextView txtRank;
    ImageView txtGirlLine;

    RelativeLayout llBoy;
    TextView txtBoy;
    ImageView txtBoyLine;

    RelativeLayout rlEnd;
    TextView txtEnd;
    ImageView txtEndLine;

    /**
     * Recreated for every fetch, in onCreateView and in refresh.
     */
    RankIndexGetRequest indexGetRequest;
    /**
     * Holds the latest parsed response, from the cache or the network. onClick reads each
     * section's text and type from it, so the "more" headers do nothing until the first response
     * arrives.
     */
    RankIndexGetResponse indexGetResponse;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.layout_novel_choose_rank_fragment, container, false);
        // Must run before any view field is used; every call below dereferences bound views.
        ButterKnife.inject(this, view);
        // The guard avoids registering twice when the view is recreated while the fragment is
        // still registered, since EventBus throws on a duplicate register. Unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initPtr();

        // Creates the lists and adapters. It must precede useViewCache and the request callback,
        // because initUI's helpers call clear on these lists.
        initData();

        initNavClick();

        // Routes the five headers to onClick, which switches on the view id.
        rlRecommendMore.setOnClickListener(this);
        rlNewMore.setOnClickListener(this);
        rlMainRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);
        rlEndMore.setOnClickListener(this);

        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();
        indexGetRequest = new RankIndexGetRequest();
        // The request is asynchronous, and its result arrives in callback. Whichever of this
        // response and the cached copy is applied last is what the sections show.
        apiClient.doRankIndexGet(indexGetRequest, this);

        // Runs after the request starts, so cached content fills the screen while the network
        // response is still pending.
        useViewCache();
        return view;
    }

    private void useViewCache() {
        // The key matches the one callback writes, so this restores the last response that had
        // status "1".
        String data = WeixinUtil.getJson(this, "rankindex");
        // An empty string means nothing is cached; the dialog then stays up until callback
        // dismisses it.
        if (data.isEmpty()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // Posting defers parsing and view updates to the main thread queue, so they run after
        // onCreateView returns the view. A malformed cache is silently ignored, and the sections
        // stay empty until the network response arrives.
        ptrlSv.post(new Runnable() {
            @Override
            public void run() {
                try {
                    indexGetResponse = new RankIndexGetResponse(new JSONObject(data));
                    // On a cached status other than "1" the sections are not touched, but
                    // indexGetResponse is still replaced.
                    if (indexGetResponse.status.equals("1")) {
                        initUI(indexGetResponse);
                        initClick();
                    }
                } catch (JSONException e) {
                }
            }
        });
    }
    /** 初始化下拉刷新 **/
    private void initPtr() {
        // Paging is disabled, which is why loadMore is empty.
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }

    /**
     * Each of the five sections is hidden when its list is null or empty; otherwise its list is
     * refilled and its title set. For example, if bests has 0 items, llMainRecommend is hidden,
     * but mainRecommendModels keeps any items from an earlier response. The code assumes data and
     * every section object are non-null.
     */
    private void initUI(RankIndexGetResponse response) {
        if (response.data.bests.list == null || response.data.bests.list.size() == 0) {
            llMainRecommend.setVisibility(View.GONE);
        }
        else{
            initMainRecommend(response.data.bests.list);
            tvMainRecommend.setText(response.data.bests.text);
            llMainRecommend.setVisibility(View.VISIBLE);
        }

        if (response.data.hots.list == null || response.data.hots.list.size() == 0) {
            llRecommend.setVisibility(View.GONE);
        }
        else{
            initRecommends(response.data.hots.list);
            tvRecommend.setText(response.data.hots.text);
            llRecommend.setVisibility(View.VISIBLE);
        }

        if (response.data.news.list == null || response.data.news.list.size() == 0) {
            llNew.setVisibility(View.GONE);
        }
        else{
            initNews(response.data.news.list);
            tvNew.setText(response.data.news.text);
            llNew.setVisibility(View.VISIBLE);
        }

        // The favs section drives the llChangxiao block, tvHot and gvHot.
        if (response.data.favs.list == null || response.data.favs.list.size() == 0) {
            llChangxiao.setVisibility(View.GONE);
        }
        else{
            initFav(response.data.favs.list);
            tvHot.setText(response.data.favs.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }

        if (response.data.ends.list == null || response.data.ends.list.size() == 0) {
            llEnd.setVisibility(View.GONE);
        }
        else{
            initEnd(response.data.ends.list);
            tvEnd.setText(response.data.ends.text);
            llEnd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * clear plus addAll keeps the same list object that initData handed to the adapter, so
     * notifying is enough. All five helpers follow this pattern.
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

    private void initFav(ArrayList list) {
        hotModels.clear();
        hotModels.addAll(list);
        hotAdapter.notifyDataSetChanged();
    }


    private void initEnd(ArrayList list) {
        endModels.clear();
        endModels.addAll(list);
        endAdapter.notifyDataSetChanged();
    }


    /**
     * Marks the end tab as the selected one. The lists and adapters are created once per view, and
     * later loads only change the lists' contents.
     */
    private void initData() {
        txtEndLine.setVisibility(View.VISIBLE);
        txtEnd.setTextColor(getResources().getColor(R.color.bg_Main));

        recommendModels = new ArrayList();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);

        newBookModels = new ArrayList();
        newBookAdapter = new QianLiAdapter(getContext(), newBookModels);
        rvNew.setAdapter(newBookAdapter);

        mainRecommendModels = new ArrayList();
        mainRecommendAdapter = new NewMainRecommendAdapter(getContext(), mainRecommendModels);
        rvMainRecommend.setAdapter(mainRecommendAdapter);

        hotModels = new ArrayList();
        hotAdapter = new HotAdapter(getContext(), hotModels);
        gvHot.setAdapter(hotAdapter);

        endModels = new ArrayList();
        endAdapter = new GuessAdapter(getContext(), endModels);
        gvEnd.setAdapter(endAdapter);
    }

    /**
     * Called after every successful load; each call replaces the previous item listeners on the
     * five grids.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guards ignore taps the current list cannot serve: with 3 items, position 3
                // returns without opening anything.
                if (recommendModels == null || recommendModels.size() == 0) {
                    return;
                }
                if (position >= recommendModels.size()) {
                    return;
                }
                // Opens the detail screen with the book's title and id; every grid passes the same
                // third argument "0".
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) recommendModels.get(position)).title,
                        ((BookTable) recommendModels.get(position)).id, "0");

                startActivityWithFragment(fragment);
            }
        });

        rvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (newBookModels == null || newBookModels.size() == 0) {
                    return;
                }
                if (position >= newBookModels.size()) {
                    return;
                }
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) newBookModels.get(position)).title,
                        ((BookTable) newBookModels.get(position)).id, "0");

                startActivityWithFragment(fragment);
            }
        });

        rvMainRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mainRecommendModels == null || mainRecommendModels.size() == 0) {
                    return;
                }
                if (position >= mainRecommendModels.size()) {
                    return;
                }
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) mainRecommendModels.get(position)).title,
                        ((BookTable) mainRecommendModels.get(position)).id, "0");

                startActivityWithFragment(fragment);
            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hotModels == null || hotModels.size() == 0) {
                    return;
                }
                if (position >= hotModels.size()) {
                    return;
                }
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) hotModels.get(position)).title,
                        ((BookTable) hotModels.get(position)).id, "0");

                startActivityWithFragment(fragment);
            }
        });

        gvEnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (endModels == null || endModels.size() == 0) {
                    return;
                }
                if (position >= endModels.size()) {
                    return;
                }
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(((BookTable) endModels.get(position)).title,
                        ((BookTable) endModels.get(position)).id, "0");

                startActivityWithFragment(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields while the fragment, its lists and its EventBus registration remain
        // alive until onDestroy.
        ButterKnife.reset(this);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend_more:
                if (indexGetResponse == null) {
                    return;
                }
                if (indexGetResponse.data == null) {
                    return;
                }
                if (indexGetResponse.data.hots == null) {
                    return;
                }
                // The recommend header uses the hots section, matching initUI's mapping.
                startActivityWithFragment(RankTypeFragment.newInstance(indexGetResponse.data.hots.text,indexGetResponse.data.hots.type));
                break;
            case R.id.rl_new_more:
                if (indexGetResponse == null) {
                    return;
                }
                if (indexGetResponse.data == null) {
                    return;
                }
                if (indexGetResponse.data.news == null) {
                    return;
                }
                startActivityWithFragment(RankTypeFragment.newInstance(indexGetResponse.data.news.text,indexGetResponse.data.news.type));
                break;
            case R.id.rl_main_recommend_more:
                if (indexGetResponse == null) {
                    return;
                }
                if (indexGetResponse.data == null) {
                    return;
                }
                if (indexGetResponse.data.bests == null) {
                    return;
                }
                startActivityWithFragment(RankTypeFragment.newInstance(indexGetResponse.data.bests.text,indexGetResponse.data.bests.type));
                break;
            case R.id.rl_hot_more:
                if (indexGetResponse == null) {
                    return;
                }
                if (indexGetResponse.data == null) {
                    return;
                }
                if (indexGetResponse.data.favs == null) {
                    return;
                }
                // The rl_hot_more header uses favs, not hots.
                startActivityWithFragment(RankTypeFragment.newInstance(indexGetResponse.data.favs.text,indexGetResponse.data.favs.type));
                break;
            case R.id.rl_end_more:
                if (indexGetResponse == null) {
                    return;
                }
                if (indexGetResponse.data == null) {
                    return;
                }
                if (indexGetResponse.data.ends == null) {
                    return;
                }
                startActivityWithFragment(RankTypeFragment.newInstance(indexGetResponse.data.ends.text,indexGetResponse.data.ends.type));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (apiClient != null) {
            // Cancels outstanding requests so no callback arrives for a destroyed fragment. The
            // data fields are then dropped.
            apiClient.cancelRequests();
        }

        banners = null;

        recommendAdapter = null;
        recommendModels = null;

        newBookAdapter = null;
        newBookModels = null;

        mainRecommendAdapter = null;
        mainRecommendModels = null;

        hotAdapter = null;
        hotModels = null;

        mParam1 = null;
        mParam2 = null;
        indexGetRequest = null;
        indexGetResponse = null;
        // Asks the JVM to collect garbage; the JVM may ignore this request.
        System.gc();
    }

    /**
     * The index, girl and boy tabs post ChooseIconEvent with 1, 2 and 3 for subscribers elsewhere.
     * The end tab is this page, so tapping it only reloads the data.
     */
    private void initNavClick(){
        llIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChooseIconEvent(1));
            }
        });
        llBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChooseIconEvent(3));
            }
        });
        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChooseIconEvent(2));
            }
        });
        rlEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // Once the activity is gone or finishing, pending requests are cancelled and the response
        // is dropped without touching any view.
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
        // If the view was already destroyed, the bound fields are null, so the method stops here
        // without storing or caching the response.
        if (getView() == null) {
            return;
        }
        // Assigned before the status check, so a failed response still replaces the one onClick
        // reads.
        indexGetResponse = new RankIndexGetResponse(jsonObject);
        if (indexGetResponse.status.equals("1")) {
            // Saves only successful responses; useViewCache reads them back under the same key.
            WeixinUtil.writeJson(this, "rankindex", jsonObject.toString());
            initUI(indexGetResponse);
            initClick();
        }
        // Called whatever the status, so the pull-to-refresh indicator always stops.
        ptrlSv.finishRefresh();
    }

    /**
     * Used by pull-to-refresh and the end tab. No progress dialog is shown here; callback handles
     * the result the same way as the first load.
     */
    @Override
    public void refresh() {
        indexGetRequest = new RankIndexGetRequest();
        apiClient.doRankIndexGet(indexGetRequest, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshAvatarEvent(ReFreshAvatarEvent event) {
        // This event can arrive after onDestroyView, because unregistering waits until onDestroy.
        // By then userAvatar is null.
        if (userAvatar == null) {
            return;
        }
        setAvatar();
    }

    private void setAvatar() {
        // A non-empty saved avatar address is loaded into the image view; a null or empty one
        // falls back to the default drawable.
        if(SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar()!=null&&SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar().length() > 0){
            ImageUtil.loadImage(userAvatar, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
        }else{
            userAvatar.setImageResource(R.drawable.choose_top_my);
        }
    }

    @Override
    public void onResume() {
        // onResume runs after onCreateView, so userAvatar is bound. This call picks up any avatar
        // change made on another screen.
        setAvatar();
        super.onResume();
    }

}
