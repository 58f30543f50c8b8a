/*
 * Wraps a Play Billing client for one-time in-app products and reports each stage to an
 * OnABillingListener. billingClientCreate must run first, because the other methods use the client
 * it builds: it stores the listener, builds the client with this object as the purchase listener,
 * and connects. On a successful connection it fetches details for any SKU list already set,
 * consumes owned purchases and reports setup success. SKU details are cached by product id, and
 * launchBillingFlow can only start a purchase for an id in that cache. New purchases arrive in
 * onPurchasesUpdated and go to the listener for verification, while consumePurchase reports
 * consumption results back to it.
 */
package com.lanlevel.app.common;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanlevel.tframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoogleBilling2
        implements PurchasesUpdatedListener {
    private static final String TAG = "GoogleBillingUtil";
    private BillingClient billingClient;
    OnABillingListener mBillListener;
    /**
     * Set only when the connection returns OK; the disconnect callback only logs, so the flag
     * stays true afterwards.
     */
    private boolean isSetup = false;
    /**
     * Holds the first non-empty list given to setSkuList, kept so it can be queried once setup
     * succeeds.
     */
    private List<String> mSkuList = new ArrayList();
    /**
     * Maps product id to its SkuDetails and is filled by querySkuDetails; a later response for the
     * same id replaces the entry.
     */
    private Map<String, SkuDetails> newSkusDetailList = new HashMap<String, SkuDetails>();


    /**
     * 初始化创建BillingClient服务类
     *
     * @param context 构造的Activity
     */
    public void billingClientCreate(Activity context, OnABillingListener listener) {
        LogUtils.i(TAG, "BillingClienticreate");
        mBillListener = listener;

        // The listener set here is this object, so every purchase update reaches
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();

        // A freshly built client is not yet connected, so the connection starts here, and its
        // result arrives later on the callback below.
        if (!billingClient.isReady()) {

            LogUtils.i(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(new BillingClientStateListener() {

                /**
                 * 谷歌商店连接完成
                 * @param result  连接结果，响应码为0表示成功
                 */
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    int responseCode = result.getResponseCode();
                    String debugMessage = result.getDebugMessage();
                    LogUtils.i(TAG, "onBillingSetupFinished:==== responseCode："
                            + "===="+responseCode+ "=========="+debugMessage);
                    // The SKU query and the purchase query are both asynchronous, so their results
                    // can arrive after onSetupSuccess(true) has already run.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        isSetup = true;
                        // If setSkuList ran before setup, its list is queried here; otherwise
                        // setSkuList queries by itself when it is called later.
                        if(!mSkuList.isEmpty()){
                            querySkuDetails(mSkuList);
                        }
                        // Every currently owned in-app purchase is consumed directly, without
                        // passing through VerifyPurchases.
                        queryPurchases();
                        mBillListener.onSetupSuccess(true);
                    } else {
                        mBillListener.onSetupSuccess(false);
                    }

                }

                @Override
                public void onBillingServiceDisconnected() {
                    LogUtils.i(TAG, "onBillingServiceDisconnected");
                }
            });
        }
    }


    /**
     * 初始化商品内购的SKU
     *
     * @param skuLists
     */
    public void setSkuList(List skuLists) {
        // Only the first non-empty list is kept. For example, after setSkuList([a, b]), a later
        // call with [c] returns here and c is never queried. An empty first list leaves mSkuList
        // empty, so a later call can still set it.
        if(!mSkuList.isEmpty()){
            return ;
        }
        mSkuList.addAll(skuLists);
        // Before setup the query is deferred to onBillingSetupFinished.
        if (isSetup) {
            querySkuDetails(mSkuList);
        }
    }


    /**
     * 查询已购商品并逐个消耗
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            LogUtils.i(TAG, "queryPurchases: BillingClient is not ready");
        }
        //查看已购列表
        LogUtils.i(TAG, "queryPurchases: INAPP");
        // The callback runs later; each listed purchase gets its own consumeAsync call, and each
        // result reaches the listener through onConsumeSuccess.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List list) {
                if (list != null) {
                    LogUtils.i(TAG, "processPurchases: " + list.size() + " purchase(s)");
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = (Purchase) list.get(i);
                        consumePurchase(purchase);
                    }
                } else {
                    LogUtils.i(TAG, "processPurchases: with no purchases");
                }

            }
        });

    }


    private void querySkuDetails(final List skuList) {
        LogUtils.i(TAG, "querySkuDetails");
        // Requests details for one-time (INAPP) products only.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();
        LogUtils.i(TAG, "querySkuDetailsAsync");
        this.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List list) {

                if (result == null) {
                    LogUtils.i(TAG, "onSkuDetailsResponse: null BillingResult");

                    return;
                }
                int responseCode = result.getResponseCode();
                String debugMessage = result.getDebugMessage();
                LogUtils.i(TAG, "onSkuDetailsResponse:responseCode："
                        + "====="+responseCode+ "=========="+debugMessage);

                // Only an OK response updates the cache and calls onQuerySuccess; any other code
                // is just logged, so the listener hears nothing.
                switch (responseCode){
                    case BillingClient.BillingResponseCode.OK:
                        LogUtils.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        // Used only in the log message below.
                        int expectedSkuDetailsCount = skuList.size();

                        // With OK but a null list, nothing is cached and onQuerySuccess still
                        // receives null.
                        if (list == null) {
                            LogUtils.i(TAG, "onSkuDetailsResponse: Expected " + expectedSkuDetailsCount + ", "
                                    + "Found null SkuDetails. " + "Check to see if the SKUs you requested are correctly published "
                                    + "in the Google Play Console.");
                        } else {

                            Iterator iterator = list.iterator();
                            while(iterator.hasNext()) {
                                SkuDetails skuDetails = (SkuDetails)iterator.next();
                                String productId = skuDetails.getSku();
                                newSkusDetailList.put(productId, skuDetails);
                                LogUtils.i(TAG, "获取到的商品ID====="+productId);
                            }
                        }
                        mBillListener.onQuerySuccess(list);

                        break;
                    default:
                        LogUtils.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);

                        break;

                }


            }
        });

    }


    /**
     * 调用Google Play 支付界面
     * @param activity  Activity
     * @param productID  商品ID
     * @return 支付请求的响应码，商品未查询到时返回-1
     */
    public int launchBillingFlow(Activity activity, String productID) {
        int responseCode;
        if (!billingClient.isReady()) {
            LogUtils.i(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        // A purchase can start only for ids cached by a successful querySkuDetails; for example,
        // before the details response arrives, every id returns -1.
        if(!newSkusDetailList.containsKey(productID)){
            return -1;
        }
        SkuDetails skuDetails = newSkusDetailList.get(productID);

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        //启动支付流程，返回发起付款请求结果
        BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
        responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        LogUtils.i(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        // This code only tells whether the purchase screen launched; the outcome of the purchase
        // arrives later in onPurchasesUpdated.
        return responseCode;

    }


    /**
     * 释放资源
     */
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // A closed client cannot be reused. billingClientCreate must run again to build a new one.
        // The client is null when Play services were missing and billingClientCreate never ran.
        if (this.billingClient != null && this.billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            this.billingClient.endConnection();
        }
    }


    /**
     * 用来监听购买状态的变化
     * @param result
     * @param list
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        if (result == null) {
            LogUtils.i(TAG, "onPurchasesUpdated: null BillingResult");

            return;
        }
        int responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        LogUtils.i(TAG, String.format("onPurchasesUpdated: %s %s", new Object[]{Integer.valueOf(responseCode), debugMessage}));

        //回调监听响应返回
        switch (responseCode) {
            // Code 0 is OK: each purchase goes through handlePurchase to the listener's
            // VerifyPurchases. Nothing on this path consumes it; consumePurchase is public for
            // that.
            case 0:
                if (list == null) {
                    LogUtils.i(TAG, "onPurchasesUpdated: null purchase list");

                }else {
                    Iterator iterator = list.iterator();
                    while(iterator.hasNext()) {
                        Purchase purchase = (Purchase)iterator.next();
                        handlePurchase(purchase);
                    }
                }


                break;
            // Codes 1, 5 and 7 are USER_CANCELED, DEVELOPER_ERROR and ITEM_ALREADY_OWNED; these
            // and any other code are only logged, and the listener is not told.
            case 1:
                LogUtils.i(TAG, "onPurchasesUpdated: User canceled the purchase");

                break;
            case 5:
                LogUtils.i(TAG, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");

                break;
            case 7:
                LogUtils.i(TAG, "onPurchasesUpdated: The user already owns this item");

                break;

        }

    }


    /**
     * 交给监听器校验购买
     */
    private void handlePurchase(Purchase purchase) {
        mBillListener.VerifyPurchases(purchase);
    }

    /**
     * 商品消耗
     * @param purchase
     */
    public void consumePurchase(Purchase purchase) {

        // Consumption is keyed by the purchase token alone; once consumed, the same one-time
        // product can be bought again.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                //商品已经确认消耗下发
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    LogUtils.i(TAG, "onConsumeResponse 商品购买成功,下发道具======" + s);
                    mBillListener.onConsumeSuccess(true);
                }else {
                    mBillListener.onConsumeSuccess(false);
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Callbacks this class makes during setup, SKU queries, purchase updates and consumption;
     * onQuerySuccess can receive null when an OK response carries no list.
     */
    public interface OnABillingListener{

        /**
         * Called after each connection attempt, with whether setup returned OK.
         */
        void onSetupSuccess(boolean isSuccess);

        //商品详情查询成功
        void onQuerySuccess(List<SkuDetails> skuList);

        //购买更新后校验购买
        void VerifyPurchases(Purchase purchase);

        //商品消耗结果
        void onConsumeSuccess(boolean isSuccess);
    }

}
