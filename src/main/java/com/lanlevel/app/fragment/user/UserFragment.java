/*
 * Shows the user's account page, in two states: a logged-out panel with a login entry, or a
 * logged-in panel with name, level, score, avatar and a message dot. On resume, on
 * pull-to-refresh, and on a ReFreshMyEvent it fetches the user record. It stores the record in
 * UserController, saves token, id and avatar to SharedPrefsUtil, and redraws through initUI. Row
 * taps go through the bound handlers, which either open a screen or send a user without a ready
 * account to the login activity. The fragment talks to other screens over the default EventBus,
 * posting dot, shelf, avatar and sign-out events and receiving refresh and avatar-change events.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.UserTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.AvatarChangeEvent;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.find.FindFreeFragment;
import com.lanlevel.app.fragment.message.MessageCenterFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.pay.WalletFragment;
import com.lanlevel.app.fragment.read.NewReadListFragment;
import com.lanlevel.app.fragment.setting.LaunageSettingFragment;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.fragment.userinfo.UserEditInfoFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements BaseRefreshListener so ptrlSv can call refresh and loadMore on it.
 */
public class UserFragment extends BaseFrameFragment implements BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The view fields are package-private and unannotated because the injector in this package
     * assigns them in onCreateView and nulls them in onDestroyView. They are valid only between
     * those two calls.
     */
    RelativeLayout llUsrlogin;

    RelativeLayout llUsrwithoutlogin;

    RoundedImageView userAvatarUnlogin;

    TextView loginbtn;

    RoundedImageView userAvatar;

    FrameLayout flUserInfo;

    RelativeLayout rlMyTask;
    RelativeLayout rlMyConsunmer;
    RelativeLayout rlMyfav;
    RelativeLayout rlMyRead;
    RelativeLayout rlMyMessage;

    RelativeLayout rlMyFacebook;

    RelativeLayout rlMySetting;
    RelativeLayout rlMyLanuage;
    LinearLayout llScore;

    PullToRefreshLayout ptrlSv;

    LinearLayout backLayout;

    TextView tvCharge;

    LinearLayout llAcount;

    TextView mVersion;

    TextView tvUserId;

    ImageView iconMore;
    ImageView iconShare;
    ImageView iconUpdatePsw;
    ImageView iconMyMessage;
    ImageView iconContactUs;
    ImageView ivBg;

    /**
     * Built in initView; the avatar itself is loaded through ImageUtil, which does not use these
     * options.
     */
    private DisplayImageOptions commOptionsCache;
    TextView scoreNum;

    TextView userType;

    /**
     * Score values cached by the logged-in branch of initUI and passed to UserAccountFragment.
     * They stay empty strings until the first successful fetch.
     */
    private String mAccountNum = "";
    private String mSignNum = "";
    private String mSalaryNum = "";
    /**
     * Gates the fetch in onResume. This class only ever sets it to true, in onDestroy.
     */
    boolean mNeedRefresh = true;

    ImageView ivHotDot;

    /**
     * Set by onAvatarChangeEvent. The next successful fetch in onResume clears it and posts one
     * ReFreshAvatarEvent, so several avatar changes before a resume lead to a single broadcast.
     */
    private boolean isChanged = false;
    private String mFacebookPageId = "YOUR_FACEBOOK_PAGE_ID";

    private String mFacebookUrl = "https://www.facebook.com/examplepage";

    public UserFragment() {
        // Required empty public constructor
    }

    /**
     * Writes the static PopActivity.gShowNavigationBar as a side effect. That value is global, so
     * whichever screen sets it last wins.
     */
    public static UserFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        // Arguments are optional. Without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user, container, false);
        // The inject call must come before ptrlSv is used on the next line, or ptrlSv would still
        // be null.
        ButterKnife.inject(this, rootView);
        ptrlSv.setRefreshListener(this);
        initView();
        // The guard avoids registering twice when the view is recreated while the fragment itself
        // survives. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mVersion.setText("V"+ Utils.getAppVersionName(getActivity()));
        // The dialog is shown on every view creation. It is dismissed by onResume, either at once
        // when no fetch is made or when the fetch callback arrives.
        myProgressDialog =new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        return rootView;
    }

    /**
     * Image options with the logged-out head drawable for the loading, failed and empty-URI cases,
     * cached in memory and on disk, and decoded as RGB_565 to halve pixel memory compared with
     * ARGB_8888.
     */
    private void initView() {
        commOptionsCache = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.no_login_head)
                .showImageOnLoading(R.drawable.no_login_head)
                .showImageForEmptyUri(R.drawable.no_login_head)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, but EventBus delivery continues until
        // onDestroy. That is why the handlers check getView first.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any fetch still in flight so its callback does not run against a destroyed
        // fragment.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1=null;
        mParam2=null;
        // Reset so a reused instance fetches again on its next resume.
        mNeedRefresh=true;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when all three hold: the refresh flag is set, the controller reports a
        // ready user, and a non-empty session token is stored. Otherwise the logged-out UI is
        // drawn without a network call.
        if (mNeedRefresh
                && UserController.getInstance().isUserReady()
                &&!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            UserGetRequest request = UserGetRequest.getInstance();
            apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObj) {
                    // The callback can arrive after the fragment is detached or its activity is
                    // finishing. In those cases it cancels outstanding requests and stops before
                    // touching any UI.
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
                    // The dialog is dismissed before the getView check, so it closes even when the
                    // view is gone and nothing is drawn.
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    if (getView() == null) {
                        return;
                    }
                    // Parses the response and makes it the current user. The session token, id and
                    // avatar URL are then persisted so later checks, such as those in clickLaunage
                    // and initUI, read the fresh values.
                    UserGetResponse response = new UserGetResponse(jsonObj);
                    UserController.getInstance().setUserTable(response.data);
                    SharedPrefsUtil.getInstance(getActivity()).setSession(response.data.token);
                    SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                    SharedPrefsUtil.getInstance(getActivity()).setLoginAvatar(response.data.img);
                    // isUserReady is asked again after setUserTable, so the UI reflects the state
                    // the controller derives from the new record.
                    initUI(UserController.getInstance().isUserReady(), response.data);
                    // Posts the avatar refresh only once a fresh record has been stored, so
                    // listeners reading the saved avatar see the new URL.
                    if (isChanged) {
                        isChanged = false;
                        EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
                    }
                }
            });
        } else {
            // Not ready or no session: the loading dialog closes and the logged-out layout is
            // shown.
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            initUI(false, null);
        }
    }

    /**
     * Draws either state from the record. table may be null only when isLogin is false, since the
     * logged-in branch reads its fields directly.
     */
    private void initUI(boolean isLogin, UserTable table) {
        if (!isLogin) {
            // Pull-to-refresh is disabled while logged out, so refresh() is only reachable from
            // the logged-in state. The dot is hidden, and DotEvent "0" lets other screens hide
            // theirs.
            ptrlSv.setCanRefresh(false);
            ptrlSv.setCanLoadMore(false);
            llUsrlogin.setVisibility(View.GONE);
            llUsrwithoutlogin.setVisibility(View.VISIBLE);
            ivHotDot.setVisibility(View.GONE);
            EventBus.getDefault().post(new DotEvent("0"));
            scoreNum.setText("0");
        } else {
            // Load-more stays off in both states, so the empty loadMore is never needed.
            ptrlSv.setCanRefresh(true);
            ptrlSv.setCanLoadMore(false);
            llUsrlogin.setVisibility(View.VISIBLE);
            llUsrwithoutlogin.setVisibility(View.GONE);
            tvUserId.setText(table.username);
            userType.setText(table.level);
            scoreNum.setText(table.score);
            // Kept for the account screen opened from onViewClicked.
            mAccountNum = table.score;
            mSalaryNum = table.salary_score;
            mSignNum = table.sign_score;
            Log.e("enter",""+table.is_new);
            // Reads the avatar from preferences rather than table.img. After a fetch the two are
            // the same, since the callback saves img just before calling this. A null or empty
            // value falls back to the default head.
            if (SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar() != null && SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar().length() > 0) {
                ImageUtil.loadImage(userAvatar, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
            } else {
                userAvatar.setImageResource(R.drawable.no_login_head);
            }
            // Only the exact string "1" shows the dot. For example, msg_sys "1" makes the dot
            // visible and posts DotEvent "1"; "0", "2", empty or null hide it and post "0".
            if (TextUtils.isEmpty(table.msg_sys) || table.msg_sys.equals("")) {
                ivHotDot.setVisibility(View.GONE);
                EventBus.getDefault().post(new DotEvent("0"));
            } else if (table.msg_sys.equals("1")) {
                ivHotDot.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new DotEvent("1"));
            } else {
                ivHotDot.setVisibility(View.GONE);
                EventBus.getDefault().post(new DotEvent("0"));
            }
        }
    }

    /**
     * Opens the login activity with the extra from=other. Every handler that needs a ready user
     * falls back to this.
     */
    @Override
    public void login() {
        Intent intent = new Intent(getActivity(), FacebookLoginActivity.class);
        intent.putExtra("from", "other");
        startActivity(intent);
    }

    /**
     * Most rows here need a ready user and otherwise go to login. The settings row opens
     * regardless of login state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_task:
                if (UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(NewUserSignFragment.newInstance("", ""));
                } else {
                    login();
                }
                break;
            case R.id.rl_my_message:
                if (UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(MessageCenterFragment.newInstance("", ""));
                } else {
                    login();
                }
                break;
            case R.id.rl_my_read:
                if (UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(NewReadListFragment.newInstance("", ""));
                } else {
                    login();
                }
                break;
            case R.id.rl_my_consunmer:
                if (UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(WalletFragment.newInstance("", ""));
                } else {
                    login();
                }
                break;
            case R.id.rl_my_setting:
                // These statics are global, shared with other screens. They are set before the
                // settings screen is started, and nothing here resets them.
                PopActivity.gShowNavigationBar = true;
                BackHandledFragment.titleResId = R.string.discovery_setting;
                BackHandledFragment.topRightText = "";
                startActivityWithFragment(new SettingFragment());
                break;
            case R.id.rl_my_fav:
                if (UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(FindFreeFragment.newInstance("", ""));
                } else {
                    login();
                }
            default:
                break;
        }
    }

    /**
     * The no-argument overload bound to the logged-out panel. It does the same as login() without
     * any readiness check, since it is reachable only while logged out.
     */
    public void onClick() {
        Intent intent = new Intent(getActivity(), FacebookLoginActivity.class);
        intent.putExtra("from", "other");
        startActivity(intent);
    }

    /**
     * The header opens profile editing for a ready user, and login otherwise.
     */
    public void clickUser() {
        if (UserController.getInstance().isUserReady()) {
            startActivityWithFragment(UserEditInfoFragment.newInstance());
        } else {
            login();
        }
    }

    /**
     * Finishes the host activity. There is no null check, so a tap after detach would fail.
     */
    public void clickBack() {
        getActivity().finish();
    }

    /**
     * The charge screen is started with an empty mParam2 extra.
     */
    public void clickRecgarge() {
        if (UserController.getInstance().isUserReady()) {
            Intent intent = new Intent(getActivity(), TestChargeActivity.class);
            intent.putExtra("mParam2", "");
            startActivity(intent);
        } else {
            login();
        }
    }

    /**
     * Picks the language to preselect. With a session and a user whose lang is non-empty, that
     * lang is passed; a null user or an empty lang falls back to "zh-cn". For example, lang "en"
     * passes "en", and lang "" passes "zh-cn". With no session it goes to login instead.
     */
    public void clickLaunage() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            login();
        } else {
            if(UserController.getInstance().getUser()!=null){
                if (!TextUtils.isEmpty(UserController.getInstance().getUser().lang) && !UserController.getInstance().getUser().lang.equals("")) {
                    startActivityWithFragment(LaunageSettingFragment.newInstance("", UserController.getInstance().getUser().lang));
                }else{
                    startActivityWithFragment(LaunageSettingFragment.newInstance("", "zh-cn"));
                }
            }else{
                startActivityWithFragment(LaunageSettingFragment.newInstance("", "zh-cn"));
            }
        }
    }

    /**
     * Handles the account, score, logout and social-page taps. The account and score areas need no
     * ready-user check and pass whatever score strings are cached, possibly empty.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                // Passes total, sign and salary scores in that order, as cached by initUI.
                startActivityWithFragment(UserAccountFragment.newInstance(mAccountNum, mSignNum, mSalaryNum));
                break;
            case R.id.ll_score:
                startActivityWithFragment(UserAccountFragment.newInstance(mAccountNum,mSignNum,mSalaryNum));
                break;
            // Signs out first, then posts the shelf, avatar and sign-out events so other screens
            // reset. Login is started before finish, because login needs getActivity and finishing
            // the activity closes this screen.
            case R.id.rl_loginout:
                UserController.getInstance().signout();
                EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
                EventBus.getDefault().post(new SignEvent("out"));
                login();
                getActivity().finish();
                break;
            case R.id.rl_my_facebook:
                if (UserController.getInstance().isUserReady()) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    String facebookUrl = getFacebookPageURL(getActivity());
                    facebookIntent.setData(Uri.parse(facebookUrl));
                    getActivity().startActivity(facebookIntent);
                } else {
                    login();
                }
                break;
        }
    }

    /**
     * 判断facebook是否安装，并返回地址
     *
     * @param context
     * @return
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://page/" + mFacebookPageId;
            } else { //older versions of fb app
                return "fb://page/" + mFacebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return mFacebookUrl; //normal web url
        }
    }


    /**
     * Pull-down callback. It skips the readiness and session checks that onResume makes, relying
     * on refresh being enabled only in the logged-in state.
     */
    @Override
    public void refresh() {
        UserGetRequest request = UserGetRequest.getInstance();
        apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObj) {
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
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                if (getView() == null) {
                    return;
                }
                // Stops both indicators before redrawing. This runs only when the view exists,
                // because ptrlSv is null once the view is torn down.
                ptrlSv.finishRefresh();
                ptrlSv.finishLoadMore();
                UserGetResponse response = new UserGetResponse(jsonObj);
                UserController.getInstance().setUserTable(response.data);
                SharedPrefsUtil.getInstance(getActivity()).setSession(response.data.token);
                SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                SharedPrefsUtil.getInstance(getActivity()).setLoginAvatar(response.data.img);
                initUI(UserController.getInstance().isUserReady(), response.data);
            }
        });
    }

    /**
     * Left empty because initUI turns load-more off in both states.
     */
    @Override
    public void loadMore() {
    }

    /**
     * Delivered on the main thread, so the fetch and the redraw start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshMyEvent(ReFreshMyEvent event) {
        // The fragment stays registered after onDestroyView, so an event can arrive while the
        // views are null. This guard stops that.
        if (getView() == null) {
            return;
        }
        if (UserController.getInstance().isUserReady()
                &&!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {

            UserGetRequest request = UserGetRequest.getInstance();
            apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObj) {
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
                    if (getView() == null) {
                        return;
                    }
                    UserGetResponse response = new UserGetResponse(jsonObj);
                    UserController.getInstance().setUserTable(response.data);
                    SharedPrefsUtil.getInstance(getActivity()).setSession(response.data.token);
                    SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                    SharedPrefsUtil.getInstance(getActivity()).setLoginAvatar(response.data.img);
                    initUI(UserController.getInstance().isUserReady(), response.data);
                }
            });
        } else {
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            initUI(false, null);
        }
    }

    /**
     * Only records the change. The broadcast happens after the next successful fetch in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarChangeEvent(AvatarChangeEvent event) {
        isChanged = true;
    }
}
