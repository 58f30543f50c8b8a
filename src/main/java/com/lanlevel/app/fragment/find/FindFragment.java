/*
 * A discover screen: a ViewPager of pages built from one discover request, under a header with the
 * user's avatar, a search shortcut and a system-message dot. onCreateView binds the views,
 * registers with EventBus, sets the dot and starts the request. The callback appends the response
 * to newsModels, shareModels and adsModels, then builds one FindAdsFragment per ad followed by a
 * FindNewFragment and a FindShareFragment. EventBus events switch the page, reload the avatar or
 * toggle the dot, but only while the views are bound. The avatar is also reloaded on every resume.
 */
package com.lanlevel.app.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.FindAdsData;
import com.quanenor.api.request.MiyueDiscoverRequest;
import com.quanenor.api.response.MiyueDiscoverResponse;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.event.SwitchPosEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FindFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ViewPager vpConsumer;
    RoundedImageView ivUser;
    TextView tvTttle;
    ImageView ivSearch;
    ImageView ivHotDot;

    private String mParam1;
    private String mParam2;
    List fragmentList;
    DetailPagerAdapter detailPagerAdapter;

    /**
     * Created fresh in initData on each view creation; the discover callback appends to them, and
     * the page fragments are built from them.
     */
    ArrayList newsModels;
    ArrayList shareModels;
    ArrayList adsModels;
    MiyueDiscoverResponse miyueDiscoverResponse;
    MiyueDiscoverRequest miyueDiscoverRequest;

    private int index;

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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_find_fragment, container, false);
        ButterKnife.inject(this, view);
        // Views can be created more than once, but unregistering happens only in onDestroy. The
        // check keeps a recreated view from registering the same subscriber twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData must run before getDiscoverData, because the response handler appends to the
        // lists it creates.
        initData();
        getDotVisible();
        getDiscoverData();
        return view;
    }

    private void initData() {
        newsModels = new ArrayList<>();
        shareModels = new ArrayList<>();
        adsModels = new ArrayList<FindAdsData>();
    }

    @Override
    public void callback(JSONObject response) {

    }

    @Override
    public void onResume() {
        // Reads the stored avatar on every resume, so a change made on another screen appears when
        // the user returns.
        setAvatar();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }

    public void clickBack() {
        startActivityWithFragment(UserFragment.newInstance("", ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setAvatar() {
        // The stored avatar is loaded only when it is non-null and non-empty; otherwise the
        // default not-logged-in head image is shown.
        if ((null != SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar()) && (SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar().length() > 0)) {
            ImageUtil.loadImage(ivUser, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
        } else {
            ivUser.setImageResource(R.drawable.no_login_head);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPosEvent(SwitchPosEvent switchPosEvent) {
        // Events can arrive after onDestroyView has nulled the views but before onDestroy
        // unregisters, so the pager is checked first.
        if (vpConsumer == null) {
            return;
        }
        // ViewPager clamps the position to its page range. Before the adapter is set, for example
        // while the discover request is pending, the call has no effect.
        int pos = switchPosEvent.getMsg();
        vpConsumer.setCurrentItem(pos);
    }

    /**
     * Switches the pager directly by position, the same way onSwitchPosEvent does.
     */
    public void doPage(int p) {
        vpConsumer.setCurrentItem(p);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshAvatarEvent(ReFreshAvatarEvent reFreshAvatarEvent) {
        if (ivUser == null) {
            return;
        }
        setAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindDotEvent(DotEvent dotEvent) {
        if (ivHotDot == null) {
            return;
        }
        // "0" hides the dot and any other message shows it; for example, "1" or "2" both make it
        // visible.
        if (dotEvent.getMsg().equals("0")) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            ivHotDot.setVisibility(View.VISIBLE);
        }

    }


    /**
     * No saved session hides the dot, and so does a session with no current user. A null or empty
     * msg_sys hides it too. Only a msg_sys of exactly "1" shows it; any other value hides it.
     */
    private void getDotVisible() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getSession())) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            if (null != UserController.getInstance().getUser()) {
                if (TextUtils.isEmpty(UserController.getInstance().getUser().msg_sys) || (UserController.getInstance().getUser().msg_sys.equals(""))) {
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

    private void getDiscoverData() {
        // Stores a loading dialog in the inherited myProgressDialog field. The response handler
        // dismisses it if it is showing.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
        miyueDiscoverRequest = new MiyueDiscoverRequest();
        apiClient.doMiyueDiscover(miyueDiscoverRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // As in the other handlers, a response that arrives after the activity is gone or
                // finishing cancels outstanding requests and is otherwise ignored.
                if (getActivity() == null) {
                    if (null != apiClient) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (null != apiClient) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                // Dismissal happens before the view check, so the dialog is taken down even when
                // the view no longer exists.
                if (null != myProgressDialog) {
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                }
                // The view may have been destroyed while the request was running; a rebuilt view
                // loads its own data.
                if (vpConsumer == null) {
                    return;
                }
                miyueDiscoverResponse = new MiyueDiscoverResponse(response);
                // On any other status the lists keep whatever they held. The pager is still built
                // below, and then contains at least the news and share pages.
                if (miyueDiscoverResponse.status.equals("1")) {
                    newsModels.addAll(miyueDiscoverResponse.data.news);
                    shareModels.addAll(miyueDiscoverResponse.data.share);
                    adsModels.addAll(miyueDiscoverResponse.data.ads);
                }
                // one page per ad, followed by the news and share pages
                fragmentList = new ArrayList();
                // For example, 2 ads give the pages [ad 0, ad 1, news, share], 4 in all.
                if (adsModels.size() > 0) {
                    for (int i = 0; i < adsModels.size(); i++) {
                        fragmentList.add(FindAdsFragment.newInstance((FindAdsData) adsModels.get(i), ""));
                    }
                }
                fragmentList.add(FindNewFragment.newInstance(newsModels, ""));
                fragmentList.add(FindShareFragment.newInstance(shareModels, ""));
                // The pages are handed to an adapter that uses the activity's fragment manager.
                detailPagerAdapter = new DetailPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList);
                vpConsumer.setAdapter(detailPagerAdapter);
                // The limit equals the page count, for example 4 for 4 pages, so every page stays
                // alive while swiping instead of being rebuilt.
                vpConsumer.setOffscreenPageLimit(fragmentList.size());
            }
        });
    }

}
