/*
 * Shows a grid of coin packs and buys the selected one through Google Play Billing, confirming
 * each purchase with the app's server. onCreate binds views, configures the API client, shows a
 * progress dialog, requests the coin item list and sets up billing. The list callback then fetches
 * public settings before initUI fills the grid and item clicks are registered. A pay click creates
 * a server order, keeps its iap_result and launches the billing flow for the selected item's
 * keyid. When GoogleBilling2 reports a purchase through VerifyPurchases, the purchase data and
 * signature go to the server with that iap_result; on success the purchase is consumed, the user
 * record is reloaded and the screen closes, otherwise an alert is shown before closing.
 */
package com.lanlevel.app.fragment.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.quanenor.api.ApiClient;
import com.quanenor.api.request.CoinHandleInAppPayNotifyRequest;
import com.quanenor.api.request.CoinPayRequest;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserCoin_itemRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.CoinHandleInAppPayNotifyResponse;
import com.quanenor.api.response.CoinPayResponse;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.response.UserCoin_itemResponse;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Coin_itemTable;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanlevel.app.adapter.home.user.wallet.ChargeAdapter;
import com.lanlevel.app.common.GoogleBilling2;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

import my.goodnovel.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TestChargeActivity - 海外tmd直接支付谷歌
 */
public class TestChargeActivity extends FragmentActivity implements ApiClient.OnSuccessListener, GoogleBilling2.OnABillingListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String TAG = "MyLog1";

    /**
     * 定义网络请求
     */
    ApiClient apiClient;

    MyGridView gvChargeList;//购买界面商品
    TextView tvTip;//下方提示文字
    TextView tvTipTop;//顶部
    ImageView ivBack;//返回
    TextView tvCharge;//下单按钮

    /**
     * Passed to the adapter in initData and refilled in place by initUI rather than reassigned.
     */
    ArrayList<Coin_itemTable> coinItemTableList;

    /**
     *  下载游戏币列表请求
     */
    UserCoin_itemRequest userCoinItemRequest;

    /**
     * 下载游戏币列表结果返回
     */
    UserCoin_itemResponse userCoinItemResponse;

    PublicSettingsRequest publicSettingsRequest;
    PublicSettingsResponse publicSettingsResponse;

    CoinHandleInAppPayNotifyRequest coinHandleInAppPayNotifyRequest;

    private String mParam1;
    private String mParam2;

    CallbackManager callbackManager;
    ChargeAdapter chargeAdapter;
    MyProgressDialog2 myProgressDialog;

    boolean iap_is_ok = false;

    /**
     * Set in the order callback just before the billing flow starts, and read by VerifyPurchases
     * when the purchase is reported back.
     */
    private String iap_result;

    /**
     * Product id of the item being bought; being static, it is shared by every instance of this
     * activity.
     */
    static String purchaseId = "";

    /**
     * 谷歌内购公钥
     */
    String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0PMUPCQNCYSJ0XWZNOXxTFWIMUjPNNzDwsu/IQrId0iuyUq8bgVk2aDoWrqfhekhZKrdP9qXUVkWmixuRXPckGxKTH/bWyF8/YxJqfikQPtktoTxFqWOeL/TemFklsTMbllJ4gSUdpJAKkqofhrCbdVyrLzAps50vY95LMGQtzNbsDh5+OfLwYoWA3R0/RMaq2zbdx6Mt1JVu9bs7WJVVRWGTevPpat0ksFFIRQh9Z73yeQTlsLwV8VOn59R2M2QqNcQ6fF5rHcZO6Q1RBjZjQN53UCGvFziNJ3Ys0PIqFdkPzKelwtPnfv7/592vUoYuAVOFg6W23yPPL/CQZnfgJDi3lis2vTb4kCH045GFb6pNopmKKZYPL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_novel_charge_new_fragment);
        // Must run after setContentView so the injected views exist, since initData below calls
        // setAdapter on gvChargeList.
        ButterKnife.inject(this);
        // A non-empty mParam2 later decides whether closing also sets a result code: 6 after a
        // confirmed purchase, 7 on back or on a failed server check.
        mParam2 = getIntent().getStringExtra("mParam2");
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The client must exist before the coin item request below is sent through it.
        initApiclient();
        callbackManager = CallbackManager.Factory.create();
        // Created before any response can reach initUI, which clears and refills it.
        tempCoinTable = new ArrayList<>();
        initData();
        myProgressDialog = new MyProgressDialog2(this, getString(R.string.text_load));
        // Closed by the public settings callback, or by afterAjaxPost when a response carries
        // status 0.
        myProgressDialog.show();
        userCoinItemRequest = new UserCoin_itemRequest();
        apiClient.doUserCoin_item(userCoinItemRequest, this);
        initGooglePay();
    }

    private void initGooglePay() {
        // The billing client is created only when Play services report SUCCESS; otherwise a
        // message is shown and billing is left uninitialized, and doGooglePay repeats this check
        // before each payment.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (errorCode == ConnectionResult.SUCCESS) {
            mGoogleBinlling2.billingClientCreate(this, this);
        }else {
            ToastView.showMessage(this, "手机没有安装google play 商店");
        }
    }

    private void initData() {
        coinItemTableList = new ArrayList<>();
        chargeAdapter = new ChargeAdapter(coinItemTableList, this);
        gvChargeList.setAdapter(chargeAdapter);
    }

    /**
     * Registered only once the lists have arrived, so taps before then do nothing; a tap only
     * changes the adapter's selection, which doGooglePay reads when the pay button is pressed.
     */
    private void initClick() {
        gvChargeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chargeAdapter != null) {
                    chargeAdapter.setSelect(position);
                    chargeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the billing helper that was created along with the activity.
        mGoogleBinlling2.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 下单并发起谷歌支付
     */
    public void doGooglePay() {

        // Repeats the Play services check because billing may never have been set up in
        // initGooglePay.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (errorCode != ConnectionResult.SUCCESS) {
            ToastView.showMessage(this, "手机没有安装google play 商店");
            return;
        }

        // No items means nothing to order, so a message is shown and no request is sent.
        if (coinItemTableList == null || coinItemTableList.size() == 0) {
            toast("暂无支付的条目");
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.show();
        }
        CoinPayRequest coinPayRequest = new CoinPayRequest();
        coinPayRequest.debug = "1";
        // With a single item the first entry is used directly; otherwise the adapter's selection
        // picks it, e.g. selection 1 in a list of three orders the second entry.
        if(coinItemTableList.size()==1){
            coinPayRequest.id = coinItemTableList.get(0).id;
        }else{
            coinPayRequest.id = coinItemTableList.get(chargeAdapter.getSelect()).id;
        }
        coinPayRequest.pays = "7";

        // The order response gets its own listener, because the activity's callback handles the
        // coin item list.
        apiClient.doCoinPay(coinPayRequest, new ApiClient.OnSuccessListener() {

            @Override
            public void callback(JSONObject jsonObject) {
                // The response can arrive after the screen has started closing; returning early
                // keeps billing UI from being launched for a finished activity.
                if (isFinishing()){
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                CoinPayResponse coinPayResponse = new CoinPayResponse(jsonObject);
                // Kept for VerifyPurchases, which sends it back to the server together with the
                // purchase.
                iap_result = coinPayResponse.data.iap_result;
                Log.i(TAG, "开始购买");
                // Same selection rule as the order above; keyid is the billing product id, the
                // same value initUI puts into the SKU list.
                if(coinItemTableList.size()==1){
                    purchaseId  = coinItemTableList.get(0).keyid;
                }else{
                    purchaseId  = coinItemTableList.get(chargeAdapter.getSelect()).keyid;
                }
                // purchaseId 是谷歌后台配置的商品ID
                try {
                    mGoogleBinlling2.launchBillingFlow(TestChargeActivity.this, purchaseId);
                }catch (Exception e){
                    // Any failure to launch the billing flow is reported by a short toast only.
                    ToastCompat.makeText(TestChargeActivity.this, "无法完成谷歌支付",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 数据请求实现
     */
    private void initApiclient() {
        // Shared listener for every request: afterAjaxPost handles errors common to all calls,
        // while each request's own success listener handles its data.
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void beforeAjaxPost(JSONObject url, String token, boolean error) {

            }

            @Override
            public void afterAjaxPost(JSONObject object, String url, boolean error) {

                try {
                    // A null response is taken as a network failure and reported by a toast.
                    if (object == null) {
                        toast("网络错误，请检查网络设置");
                        return;
                    }
                    // Status 0 counts as a failed request: the server's result text is shown and
                    // the progress dialog is closed.
                    if (object.getInt("status") == 0) {
                        toast(object.getString("result"));
                        if (myProgressDialog != null) {
                            if (myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getToken() {
                // Each request takes its token from the current session.
                return SESSION.getInstance().token;
            }

            @Override
            public String getApiUrl() {
                return "https://api.reader-service.example/api";
            }
        });
        // A language type of "0" maps to zh-cn and "1" to zh-tw; an empty setting or any other
        // value adds no lang parameter before the map is passed to updateRequestParams.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0")) {
                params.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("1")) {
                params.put("lang", "zh-tw");
            }
        }
        apiClient.updateRequestParams(params);
    }

    /**
     * Toast
     * @param text
     */
    protected void toast(String text) {
        // Any exception while building or showing the toast is ignored, so showing a toast never
        // interrupts the caller.
        try {
            ToastView toast = new ToastView(this, text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * 获取游戏币列表回调
     * @param object
     */
    @Override
    public void callback(JSONObject object) {
        userCoinItemResponse = new UserCoin_itemResponse(object);
        // Only a status of "1" leads on to the settings request and the grid fill; with any other
        // status nothing further happens here.
        if (userCoinItemResponse.status.equals("1")) {
            publicSettingsRequest = new PublicSettingsRequest();
            apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject object) {
                    // The last response of the loading chain started in onCreate, so the dialog
                    // shown there is closed here.
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    publicSettingsResponse = new PublicSettingsResponse(object);
                    initUI(userCoinItemResponse);
                    initClick();
                }
            });
        }
    }

    private ArrayList<Coin_itemTable> tempCoinTable;

    /**
     * 数据加载到列表
     * @param userCoinItemResponse
     */
    private void initUI(UserCoin_itemResponse userCoinItemResponse) {
        // Keeps only entries whose os is "2"; e.g. a list with os values 1, 2, 2 keeps the last
        // two.
        tempCoinTable.clear();
        for (int i = 0; i < userCoinItemResponse.data.coin_item_list.size(); i++) {
            if (userCoinItemResponse.data.coin_item_list.get(i).os.equals("2")) {
                tempCoinTable.add(userCoinItemResponse.data.coin_item_list.get(i));
            }
        }
        // The SKU list goes to the billing helper once, the first time a non-empty filtered list
        // arrives; later reloads only refresh the grid.
        if(!isQueryedSku){
            if(!tempCoinTable.isEmpty()){
                List<String> skuList = new ArrayList<>();
                for (int i = 0; i < tempCoinTable.size(); i++) {
                    skuList.add(tempCoinTable.get(i).keyid);
                }
                mGoogleBinlling2.setSkuList(skuList);
                isQueryedSku = true;
            }
        }

        // Refilled in place so the adapter created in initData keeps working on the same list
        // object.
        coinItemTableList.clear();
        coinItemTableList.addAll(tempCoinTable);
        if (coinItemTableList.size() != 0) {
            // A single item starts selected at index 0; with two or more, index 1, the second
            // entry, starts selected.
            if(coinItemTableList.size()==1){
                chargeAdapter.setSelect(0);
            }else {
                chargeAdapter.setSelect(1);
            }
            chargeAdapter.notifyDataSetChanged();
        }else {
            chargeAdapter.notifyDataSetChanged();
        }
        // The two tip texts come straight from the coin item response.
        tvTipTop.setText(userCoinItemResponse.data.point1);
        tvTip.setText(userCoinItemResponse.data.point2);
    }

    public void clickBack() {
        // With a non-empty mParam2 the screen reports result 7 before closing; otherwise it just
        // closes.
        if (!TextUtils.isEmpty(mParam2)&&!mParam2.equals("")) {
            setResult(7);
            finish();
        } else {
            finish();
        }
    }

    public void clickPay() {
        doGooglePay();
    }

    /**
     * Returns the dialog it has shown so callers can attach a dismiss listener, as VerifyPurchases
     * does.
     */
    AlertDialog alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.i(TAG, "Showing alert dialog: " + message);
        AlertDialog dialog = bld.create();
        dialog.show();
        return dialog;
    }

    /**
     * 谷歌支付
     */
    private boolean isQueryedSku = false;
    /**
     * Created with the activity, initialized by billingClientCreate in initGooglePay and released
     * in onDestroy.
     */
    private GoogleBilling2 mGoogleBinlling2=new GoogleBilling2();
    private void log(String s) {
        Log.i("billing",s);
    }

    @Override
    public void onQuerySuccess(List<SkuDetails> skuDetailsList) {
        // Only logs the queried product details; the grid is filled from the server list, not from
        // these.
        if (skuDetailsList.isEmpty()){
            log("onQuerySuccess: 为空");
        }else {
            for (SkuDetails skuDetails : skuDetailsList) {
                log("onQuerySuccess2:  "+skuDetails.toString());
            }
        }
    }

    @Override
    public void onSetupSuccess(boolean isSetuped) {
        log("初始化成功失败:"+isSetuped);
    }

    /**
     * Called by GoogleBilling2 once a purchase succeeds; the purchase stays unconsumed until the
     * server accepts it.
     */
    @Override
    public void VerifyPurchases(final Purchase purchase) {
        log("购买成功");
        try {
            if (myProgressDialog != null) {
                myProgressDialog.show();
            }

            coinHandleInAppPayNotifyRequest = new CoinHandleInAppPayNotifyRequest();
            // The order token from doGooglePay plus the purchase's original JSON and signature are
            // what the server checks the purchase against.
            coinHandleInAppPayNotifyRequest.iap_result = iap_result;
            coinHandleInAppPayNotifyRequest.iap_data = purchase.getOriginalJson();
            coinHandleInAppPayNotifyRequest.iap_signature = purchase.getSignature();

            apiClient.doCoinHandleInAppPayNotify(coinHandleInAppPayNotifyRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                    if (isFinishing()){
                        return;
                    }
                    CoinHandleInAppPayNotifyResponse coinHandleInAppPayNotifyResponse = new CoinHandleInAppPayNotifyResponse(jsonObject);
                    if (coinHandleInAppPayNotifyResponse.status.equals("1")) {
                        // Consumed only after the server accepts the purchase; the user record is
                        // then reloaded and stored in UserController before the screen closes.
                        mGoogleBinlling2.consumePurchase(purchase);
                        UserGetRequest userGetRequest = new UserGetRequest();
                        apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {
                                if (isFinishing()){
                                    return;
                                }
                                if (myProgressDialog != null) {
                                    if (myProgressDialog.isShowing()) {
                                        myProgressDialog.dismiss();
                                    }
                                }
                                UserGetResponse userGetResponse = new UserGetResponse(jsonObject);
                                UserController.getInstance().setUserTable(userGetResponse.data);
                                if (!TextUtils.isEmpty(mParam2)&&!mParam2.equals("")) {
                                    // Result 6 marks a confirmed purchase when mParam2 was given.
                                    setResult(6);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        });

                    } else {
                        // Server check failed: the alert is shown, and once it is closed the
                        // screen closes with result 7 when mParam2 was given.
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        alert("充值校驗失敗").setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!TextUtils.isEmpty(mParam2)&&!mParam2.equals("")) {
                                    setResult(7);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or sending the notify request are only logged.
            log("ServerCheckSecurityBack:" + e.getMessage());
        }
    }

    @Override
    public void onConsumeSuccess(boolean isConsume) {
        // Logs only; closing after a purchase is driven by the user reload response, not by this
        // callback.
        log("消耗成功");
    }
}
