/*
 * Main activity that, once created, requests public settings and then shows a service-stopped
 * notice, an update panel, or the fragment container. The stored language type drives the lang
 * request parameter, a first-run language dialog, and the locale applied to resources. Choosing a
 * language or receiving a LanguageEvent restarts the activity so views are rebuilt under the new
 * locale. EventBus events swap the container between the bookshelf and bookstore fragments, and
 * back presses either go to those screens as events or through a double-press exit. EventBus
 * registration happens in onCreate and is undone in onDestroy.
 */
package com.lanlevel.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.event.BackEvent;
import com.lanlevel.app.event.BtcEvent;
import com.lanlevel.app.event.LanguageEvent;
import com.lanlevel.app.event.NewBtcEvent;
import com.lanlevel.app.event.StoreBackEvent;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.bookshelf.BookShelfListFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.dialog.LanguageDialog;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.tinterface.BackHandledInterface;
import com.lanlevel.tframework.utils.NotificationsUtils;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BTCMainActivity extends FragmentActivity implements BackHandledInterface, View.OnClickListener {
    private static final int GET_MSG_NOTIFY = 1;

    ImageView ivBack;

    TextView llEmptyText;

    ApiClient apiClient;

    LinearLayout llEmpty;

    LinearLayout llhandleupdate;

    RelativeLayout rlContentMain;

    FrameLayout fragmentContainer;

    TextView topMenuTextTitle;

    LinearLayout llContentNo;

    /**
     * Holds up_download_url from the settings response: either a package id or a full http(s)
     * address. An empty value makes jumpToMarket do nothing.
     */
    private String _updatePageName = "";

    LanguageDialog languageDialog;

    /**
     * Each fragment is created once and reused by every swap, so returning to a screen shows the
     * same instance rather than a fresh one.
     */
    BookShelfListFragment bookShelfListFragment;
    BookStroreFragment bookStroreFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tf_main);
        // Views must be injected before anything touches them, and apiClient must exist before the
        // settings request just below.
        ButterKnife.inject(this);
        initApiClient();

        EventBus.getDefault().register(this);

        PublicSettingsRequest request = new PublicSettingsRequest();
        apiClient.doPublicSettings(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {

                PublicSettingsResponse response = new PublicSettingsResponse(json);
                // The app is blocked only when both flags equal "1": the title and empty text show
                // a service-stopped message and all content containers are hidden. Any other value
                // goes on to language handling and the update check.
                if (response.data.app_outer_website_on.equals("1") && response.data.is_china.equals("1")) {
                    topMenuTextTitle.setText("App已停止服务");
                    ivBack.setVisibility(View.GONE);
                    llContentNo.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.VISIBLE);
                    rlContentMain.setVisibility(View.GONE);
                    fragmentContainer.setVisibility(View.GONE);
                    llEmptyText.setText("App已停止服务");
                } else {
                    llContentNo.setVisibility(View.GONE);
                    fragmentContainer.setVisibility(View.VISIBLE);
                    rlContentMain.setVisibility(View.VISIBLE);
                    // Language and first-run handling run before the update check, which may then
                    // hide the content this branch just made visible.
                    isAllowChina();
                    handleUpdate(json.optJSONObject("data"));
                }
            }
        });

        // Both fragments are created here so the BtcEvent and NewBtcEvent handlers always have an
        // instance to put in the container.
        if (bookShelfListFragment == null) {
            bookShelfListFragment = new BookShelfListFragment();
        }
        if (bookStroreFragment == null) {
            bookStroreFragment = new BookStroreFragment();
        }
    }

    private void handleUpdate(JSONObject data) {
        // optInt gives 0 for a missing or non-numeric key and turns "1" into 1, so the panel
        // appears only when the server sends 1. It then hides the main content, keeps the download
        // target, and fills or hides each text.
        if (data.optInt("update") == 1) {
            ivBack.setVisibility(View.GONE);
            rlContentMain.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            llContentNo.setVisibility(View.VISIBLE);
            llhandleupdate.setVisibility(View.VISIBLE);
            _updatePageName = data.optString("up_download_url");
            setViewText(data, "up_txt", R.id.ll_handle_update_text);
            setViewText(data, "up_subtxt", R.id.ll_handle_update_subtext);
            setViewText(data, "up_user", R.id.ll_handle_update_user);
            setViewText(data, "up_password", R.id.ll_handle_update_password);
            setViewText(data, "up_download", R.id.update_download);
            setViewText(data, "up_close", R.id.update_close);
        }
    }

    /**
     * 跳转Market
     */
    private void jumpToMarket() {
        if (_updatePageName.isEmpty()) {
            return;
        }
        boolean havePackage = false;
        if (_updatePageName.indexOf("http://") == 0 || _updatePageName.indexOf("https://") == 0) {
            havePackage = true;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + _updatePageName));

        if (!havePackage && intent.resolveActivity(getPackageManager()) != null) {
            //有Google Play
            startActivity(intent);
        } else {
            // 直接浏览器访问
            if (havePackage) {
                intent.setData(Uri.parse(_updatePageName));
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + _updatePageName));
            }
            // If nothing can open that address either, the tap does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    public void updateDownLoad() {
        jumpToMarket();
    }

    public void updateClose() {
        // Hides the whole llContentNo block to dismiss the panel. ivBack, hidden by handleUpdate,
        // stays hidden.
        llContentNo.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        rlContentMain.setVisibility(View.VISIBLE);
    }

    private void setViewText(JSONObject data, String key, int resId) {
        // The id is looked up under llContentNo, so each resId must be a TextView inside that
        // view. A key missing from data hides the view instead of clearing its text.
        TextView t = (TextView) llContentNo.findViewById(resId);
        if (data.has(key)) {
            t.setText(data.optString(key));
        } else {
            t.setVisibility(View.GONE);
        }
    }

    private void isAllowChina() {


        // An empty first-run flag means no language has been chosen yet. In that case the user is
        // warned when notifications are off, and the language dialog is shown.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getFirstRun())) {
            if (!NotificationsUtils.isNotificationEnabled(BTCMainActivity.this)) {
                ToastCompat.makeText(BTCMainActivity.this, "请在手机设置中对" + getResources().getString(R.string.app_name) + "允许打开通知栏权限", Toast.LENGTH_SHORT).show();
            }

            languageDialog = new LanguageDialog(this, R.style.dialog, new LanguageDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, String str) {
                    // Both buttons mark the first run done. Cancel restarts the activity at once,
                    // while confirm first sends the chosen language to the server and restarts
                    // only from the doUserUpdate callback.
                    if (!confirm) {
                        dialog.dismiss();
                        SharedPrefsUtil.getInstance(BTCMainActivity.this).setFirstRun("1");
                        finish();
                        Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                        SharedPrefsUtil.getInstance(BTCMainActivity.this).setFirstRun("1");
                        UserUpdateRequest request = new UserUpdateRequest();
                        request.user = new UserTable();
                        // Type "0" maps to zh-cn and "1" to zh-tw. Any other value leaves
                        // request.user.lang as UserTable created it.
                        if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                            request.user.lang = "zh-cn";
                        } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                            request.user.lang = "zh-tw";
                        }

                        apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject json) {
                                finish();
                                Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            });
            languageDialog.show();
        } else {
            // On later runs a stored type sets the resource locale: "0" gives Simplified Chinese,
            // "1" Traditional Chinese, and anything else English. An empty type keeps the current
            // configuration.
            if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType())) {
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics dm = resources.getDisplayMetrics();
                if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                    configuration.locale = Locale.TRADITIONAL_CHINESE;
                } else {
                    configuration.locale = Locale.ENGLISH;
                }
                resources.updateConfiguration(configuration, dm);
            }
        }


        // The network-state service is started in both branches, and onBackPressed stops the same
        // action before exiting.
        Intent intent = new Intent();
        intent.setAction("com.Framework.NetworkStateService");
        intent.setPackage(getPackageName());
        startService(intent);

        // Handles a CustomContent extra that came with the launching intent. Intents that arrive
        // later go through onNewIntent and handleIntent instead.
        if (getIntent().getStringExtra("CustomContent") != null) {
            pushIntent(getIntent().getStringExtra("CustomContent"));
        }
    }

    private void initApiClient() {

        // The listener supplies the base URL and the session token, and reacts after each post. A
        // null response gives a network-error toast, and status 0 shows the response's result text
        // as a toast.
        apiClient = new ApiClient(BTCMainActivity.this, new ApiClient.OnApiClientListener() {
            @Override
            public String getApiUrl() {
                return "https://api.bookapp.example/api";
            }

            @Override
            public String getToken() {

                return SESSION.getInstance().token;
            }

            @Override
            public void afterAjaxPost(JSONObject json, String url, boolean isCache) {
                try {
                    if (json == null) {
                        toast("网络错误，请检查网络设置");
                    } else {
                        // getInt throws when status is missing or not numeric. The catch only
                        // prints the trace, so no toast appears in that case.
                        int status = json.getInt("status");
                        if (status == 0) {
                            toast(json.getString("result"));
                        }
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void beforeAjaxPost(JSONObject json, String url, boolean isCache) {

            }
        });

        // Uses the same mapping as the user update: "0" sends zh-cn and "1" sends zh-tw. An empty
        // or other type leaves the map empty, which is still passed on.
        Map<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(this).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                params.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                params.put("lang", "zh-tw");
            }

        }
        apiClient.updateRequestParams(params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    protected void toast(String content) {
        // Any failure building or showing the toast is swallowed, so callers never see an
        // exception from it.
        try {
            ToastView toastView = new ToastView(this, content);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Only the PUSHCLICK action passes its CustomContent extra to pushIntent; every other
        // action is ignored.
        if (!"bccsclient.action.RESPONSE".equals(action) && "bccsclient.action.PUSHCLICK".equals(action)) {
            pushIntent(intent.getStringExtra("CustomContent"));
        }
    }

    public void pushIntent(String CustomContent) {
    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    protected void onResume() {
        super.onResume();

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the back key triggers onBackPressed, but every key event is reported as consumed by
        // returning true.
        if (keyCode == event.KEYCODE_BACK) {
            onBackPressed();
        }

        return true;
    }

    protected void onStop() {
        super.onStop();

    }

    protected void onPause() {
        super.onPause();
    }


    @Override
    public void setSelectedFragment(BackHandledFragment backHandledFragment) {
        // Fragments register themselves here; the chosen fragment is asked first on the confirming
        // back press.
        this.mBackHandedFragment = backHandledFragment;
    }

    private BackHandledFragment mBackHandedFragment;

    /**
     * True from the first back press until the handler message 3000 ms later. A second press
     * inside that window exits.
     */
    private boolean isExit = false;
    // Clears the exit flag once the double-press window has passed
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 主界面退出
     */
    @Override
    public void onBackPressed() {
        // An empty isBack preference selects exit handling. "0" forwards the press as a BackEvent
        // and "1" as a StoreBackEvent, and any other non-empty value does nothing.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(this).getIsBack())) {
            if (!isExit) {
                isExit = true;
                String content = getBaseContext().getResources().getString(R.string.again_exit);
                ToastView toastView = new ToastView(getApplicationContext(), content);
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                // For example, a press at 0 s shows the again-exit toast and sets isExit. A press
                // at 2 s then exits, while a press at 4 s finds isExit cleared and shows the toast
                // again.
                handler.sendEmptyMessageDelayed(0, 3000);
            } else {
                // The selected fragment gets the first chance. If it declines, the fragment back
                // stack is popped or the default back runs; either way the service is stopped and
                // the process ends.
                if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        super.onBackPressed();
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }
                Intent intent = new Intent();
                intent.setAction("com.Framework.NetworkStateService");
                intent.setPackage(getPackageName());
                stopService(intent);

                finish();
                ToastView.hide();
                System.exit(0);
            }
        } else {
            if ("0".equals(SharedPrefsUtil.getInstance(this).getIsBack())) {
                EventBus.getDefault().post(new BackEvent("1"));
            } else if ("1".equals(SharedPrefsUtil.getInstance(this).getIsBack())) {
                EventBus.getDefault().post(new StoreBackEvent("1"));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageEvent event) {

        // Applies the same locale mapping as isAllowChina, then finishes and restarts the activity
        // so its views are inflated under the new configuration.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType())) {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
            } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                configuration.locale = Locale.TRADITIONAL_CHINESE;
            } else {
                configuration.locale = Locale.ENGLISH;
            }
            resources.updateConfiguration(configuration, dm);
        }

        finish();
        Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids unregistering a subscriber that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtcEvent(BtcEvent msg) {
        Log.e("eventbus", "main");
        // replace removes whatever fragment the container held. commitAllowingStateLoss lets the
        // swap go through even after state was saved, but the change is lost if the activity is
        // later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bookShelfListFragment).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewBtcEvent(NewBtcEvent msg) {
        // Same swap as onBtcEvent, but it shows the bookstore fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bookStroreFragment).commitAllowingStateLoss();
    }
}
