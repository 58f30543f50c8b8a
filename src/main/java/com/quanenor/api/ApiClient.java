/*
 * Sends the app's API calls as form-encoded HTTP POSTs on background AsyncTasks and hands the JSON
 * replies to callbacks. Each public do* method picks a path and passes the request's string form
 * to httpPost. httpPost packs the URL, token, parsed body and listeners into a RequestCallback and
 * starts a RequestTask. The task calls the OnApiClientListener's beforeAjaxPost on the main
 * thread, then posts token, platform, bundle, version, data and any extra params in the
 * background. When it finishes, it calls afterAjaxPost and routes the reply to the success
 * listener if its "status" is 1, and to the fail listener otherwise. Started tasks are kept in a
 * list so cancelRequests can stop them.
 */
package com.quanenor.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookBook_code_convertRequest;
import com.quanenor.api.request.BookBook_comment_addRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookBook_comment_listRequest;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookCate_listRequest;
import com.quanenor.api.request.BookClear_read_listRequest;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookFeedbackAddRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.request.BookMore_listRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.request.BookRead_listRequest;
import com.quanenor.api.request.CoinBetRequest;
import com.quanenor.api.request.CoinHandleInAppPayNotifyRequest;
import com.quanenor.api.request.CoinLuckRequest;
import com.quanenor.api.request.CoinPayRequest;
import com.quanenor.api.request.FeedbackAddRequest;
import com.quanenor.api.request.GetWelfareRequest;
import com.quanenor.api.request.IndexChannelRequest;
import com.quanenor.api.request.IndexIndexRequest;
import com.quanenor.api.request.IndexPoprecRequest;
import com.quanenor.api.request.MessageListsRequest;
import com.quanenor.api.request.MiyueDiscoverRequest;
import com.quanenor.api.request.PaybookRequest;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.RankIndexGetRequest;
import com.quanenor.api.request.RankTypeGetRequest;
import com.quanenor.api.request.UserAvatarRequest;
import com.quanenor.api.request.UserCoin_itemRequest;
import com.quanenor.api.request.UserCoins_listRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.request.UserRecharge_listRequest;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.request.User_bindCallbackRequest;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_salary_logsAddRequest;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.request.WelfareRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLContextBuilder;
import org.apache.http.conn.ssl.TrustStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Used only in doInBackground, to read the package name and PackageInfo for the bundle and
     * version fields; it is held for as long as the client lives.
     */
    private Activity context;
    /**
     * Supplies the base URL and token for each request and receives the before and after hooks
     * around it.
     */
    protected OnApiClientListener apiClientListener;

    /**
     * Defaults to true and is copied into each RequestCallback in httpPost, so changing it affects
     * only requests started afterwards; the client itself only passes it on to the listener hooks.
     */
    protected boolean showProgress = true;

    /**
     * Raw map whose keys and values are cast to String in doInBackground; it is read when a
     * request is sent, not when it is enqueued.
     */
    protected Map extraRequestParams;

    public ApiClient(Activity context, OnApiClientListener apiClientListener) {
        super();
        this.context = context;
        this.apiClientListener = apiClientListener;
        // Each new ApiClient replaces this shared static executor. It has five core threads, a cap
        // of 128 and a 30-second keep-alive, but because the LinkedBlockingQueue is unbounded,
        // ThreadPoolExecutor never grows past the core size and extra tasks wait in the queue.
        ApiClient.LIMITED_TASK_EXECUTOR = new ThreadPoolExecutor(
                MAX_RUNNING_TASK_NUM, 128, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Replaces the whole map rather than merging into it. A task that has not yet reached
     * doInBackground will send the new map, because the map is read at send time.
     */
    public void updateRequestParams(Map paramters){
        this.extraRequestParams = paramters;
    }
    private static final int MAX_RUNNING_TASK_NUM = 5;
    public static ExecutorService LIMITED_TASK_EXECUTOR ;

    /**
     * Instance fields rather than locals, so every task of this client writes to the same two
     * references; doInBackground reassigns them for each response and closes them in its finally
     * block.
     */
    protected BufferedInputStream bis = null;

    protected ByteArrayOutputStream baos = null;

    /**
     * Charset used only for the form encoding of the outgoing entity; the reply is decoded
     * separately.
     */
    protected String mEnCoded = "UTF-8";

    /**
     * All do* methods funnel through here. The URL is the api.url system property (by default
     * getApiUrl()) plus apiCode, so the base must
     * not end with a slash, because every apiCode starts with one. The token and showProgress are
     * read now, at enqueue time, not when the request is sent.
     */
    private void httpPost(String apiCode, String data, final OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // RequestCallback is an inner class, so it needs this enclosing instance; it carries all
        // per-request state from here to the task.
        RequestCallback callback = this.new RequestCallback();
        callback.url = System.getProperty("api.url", apiClientListener.getApiUrl()) + apiCode;
        callback.token = apiClientListener.getToken();
        // If data is null or not valid JSON, toJSONObject yields an empty object, so the server
        // receives "{}" as data instead of an error being raised here.
        callback.requestData = toJSONObject(data);
        // Missing listeners become no-ops, so onPostExecute can call either one without a null
        // check; the two-argument do* overloads always land here with a null fail listener.
        if (null == onSuccessListener) {
            callback.onSuccessListener = new OnSuccessListener() {
                @Override
                public void callback(JSONObject responseData) {
                }
            };
        } else {
            callback.onSuccessListener = onSuccessListener;
        }
        if (null == onFailListener) {
            callback.onFailListener = new OnFailListener() {
                @Override
                public void callback(JSONObject responseData) {
                }
            };
        } else {
            callback.onFailListener = onFailListener;
        }
        callback.showProgress = this.showProgress;
        RequestTask task = new RequestTask();
        // The list is created on first use. Every task started by this client is added and is
        // removed when it ends, so cancelRequests reaches all that are still running.
        if(null == this.requestTasks){
            this.requestTasks = new ArrayList<RequestTask>();
        }
        this.requestTasks.add(task);
        // On API 11 and later, AsyncTask.execute runs tasks on one serial executor, so requests
        // from every client go out one at a time in start order, and each can hold up later ones
        // for as long as its 20-second timeouts allow.
        task.setCallback(callback).execute();
    }

    /**
     * Stays null until the first request; it is touched by httpPost, cancelRequests, onCancelled
     * and onPostExecute, all of which AsyncTask or the caller runs on the thread that starts
     * requests.
     */
    private ArrayList<RequestTask> requestTasks;

    /**
     * cancel(true) interrupts a running doInBackground. A cancelled AsyncTask skips onPostExecute,
     * so neither afterAjaxPost nor any listener runs for it, even though beforeAjaxPost already
     * did; its onCancelled only drops it from the list. Cancelling a task that has already
     * finished has no effect.
     */
    public void cancelRequests(){
        // Tasks that are cancelled stay in the list until their onCancelled runs and removes them.
        if(null != this.requestTasks){
            for(RequestTask task : this.requestTasks){
                task.cancel(true);
            }
        }
    }

    /**
     * Never returns null. Malformed text or a null string throws inside the JSONObject constructor
     * and is replaced by an empty object; for example, "abc" gives {} and '{"id":3}' gives an
     * object with id 3.
     */
    private JSONObject toJSONObject(String s) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Two-argument overloads pass a null fail listener, so an error reply or a network failure is
     * silently dropped unless the three-argument form is used.
     */
    public void doBookBatch_delete_favs(BookBatch_delete_favsRequest request, OnSuccessListener onSuccessListener) {
        this.doBookBatch_delete_favs(request, onSuccessListener,null);
    }
    /**
     * Returns as soon as the task is queued; the reply arrives later through the listeners on the
     * main thread.
     */
    public void doBookBatch_delete_favs(BookBatch_delete_favsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/batch_delete_favs", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookBook_code_convert(BookBook_code_convertRequest request, OnSuccessListener onSuccessListener) {
        this.doBookBook_code_convert(request, onSuccessListener,null);
    }
    /**
     * The request object's toString must produce JSON text, because httpPost reparses it and sends
     * "{}" in its place otherwise.
     */
    public void doBookBook_code_convert(BookBook_code_convertRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/book_code_convert", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookBook_comment_add(BookBook_comment_addRequest request, OnSuccessListener onSuccessListener) {
        this.doBookBook_comment_add(request, onSuccessListener,null);
    }
    public void doBookBook_comment_add(BookBook_comment_addRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/book_comment_add", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookBook_comment_digg(BookBook_comment_diggRequest request, OnSuccessListener onSuccessListener) {
        this.doBookBook_comment_digg(request, onSuccessListener,null);
    }
    public void doBookBook_comment_digg(BookBook_comment_diggRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/book_comment_digg", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookBook_comment_list(BookBook_comment_listRequest request, OnSuccessListener onSuccessListener) {
        this.doBookBook_comment_list(request, onSuccessListener,null);
    }
    public void doBookBook_comment_list(BookBook_comment_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Same flow as every other do* method; only the path string differs, so adding an endpoint
        // means one pair of methods with a new path.
        this.httpPost("/book/book_comment_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookBook_user_add(BookBook_user_addRequest request, OnSuccessListener onSuccessListener) {
        this.doBookBook_user_add(request, onSuccessListener,null);
    }
    public void doBookBook_user_add(BookBook_user_addRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/book_user_add", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookCate_list(BookCate_listRequest request, OnSuccessListener onSuccessListener) {
        this.doBookCate_list(request, onSuccessListener,null);
    }
    public void doBookCate_list(BookCate_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/cate_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookClear_read_list(BookClear_read_listRequest request, OnSuccessListener onSuccessListener) {
        this.doBookClear_read_list(request, onSuccessListener,null);
    }
    public void doBookClear_read_list(BookClear_read_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/clear_read_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookDetail(BookDetailRequest request, OnSuccessListener onSuccessListener) {
        this.doBookDetail(request, onSuccessListener,null);
    }
    public void doBookDetail(BookDetailRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posted to the base URL plus "/book/detail"; the request fields travel inside the single
        // "data" form field, not as separate form fields.
        this.httpPost("/book/detail", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookFavs(BookFavsRequest request, OnSuccessListener onSuccessListener) {
        this.doBookFavs(request, onSuccessListener,null);
    }
    public void doBookFavs(BookFavsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/favs", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookFavs_lists(BookFavs_listsRequest request, OnSuccessListener onSuccessListener) {
        this.doBookFavs_lists(request, onSuccessListener,null);
    }
    public void doBookFavs_lists(BookFavs_listsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/favs_lists", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookItem_info(BookItem_infoRequest request, OnSuccessListener onSuccessListener) {
        this.doBookItem_info(request, onSuccessListener,null);
    }
    public void doBookItem_info(BookItem_infoRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/item_info", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookItem_list(BookItem_listRequest request, OnSuccessListener onSuccessListener) {
        this.doBookItem_list(request, onSuccessListener,null);
    }
    public void doBookItem_list(BookItem_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/item_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookLists(BookListsRequest request, OnSuccessListener onSuccessListener) {
        this.doBookLists(request, onSuccessListener,null);
    }
    public void doBookLists(BookListsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/lists", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookMore_list(BookMore_listRequest request, OnSuccessListener onSuccessListener) {
        this.doBookMore_list(request, onSuccessListener,null);
    }
    public void doBookMore_list(BookMore_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // The path sits under /index, not /book, despite the method's name.
        this.httpPost("/index/more_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookPay_item(BookPay_itemRequest request, OnSuccessListener onSuccessListener) {
        this.doBookPay_item(request, onSuccessListener,null);
    }
    public void doBookPay_item(BookPay_itemRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Success is decided only by status 1 in the reply; any other value, or a reply that
        // cannot be parsed, goes to the fail listener.
        this.httpPost("/book/pay_item", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookRank_list(BookRank_listRequest request, OnSuccessListener onSuccessListener) {
        this.doBookRank_list(request, onSuccessListener,null);
    }
    public void doBookRank_list(BookRank_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/rank_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookRead_list(BookRead_listRequest request, OnSuccessListener onSuccessListener) {
        this.doBookRead_list(request, onSuccessListener,null);
    }
    public void doBookRead_list(BookRead_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/book/read_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doCoinHandleInAppPayNotify(CoinHandleInAppPayNotifyRequest request, OnSuccessListener onSuccessListener) {
        this.doCoinHandleInAppPayNotify(request, onSuccessListener,null);
    }
    public void doCoinHandleInAppPayNotify(CoinHandleInAppPayNotifyRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posted like any other call, with no retry: if the network fails, the fail listener gets
        // null and nothing is resent.
        this.httpPost("/coin/handleInAppPayNotify", request.toString(), onSuccessListener,onFailListener);
    }


    public void doCoinPay(CoinPayRequest request, OnSuccessListener onSuccessListener) {
        this.doCoinPay(request, onSuccessListener,null);
    }
    public void doCoinPay(CoinPayRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // The same 20-second connect and read timeouts apply as for every other path.
        this.httpPost("/coin/pay", request.toString(), onSuccessListener,onFailListener);
    }


    public void doFeedbackAdd(FeedbackAddRequest request, OnSuccessListener onSuccessListener) {
        this.doFeedbackAdd(request, onSuccessListener,null);
    }
    public void doFeedbackAdd(FeedbackAddRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/feedback/add", request.toString(), onSuccessListener,onFailListener);
    }


    public void doBookFeedbackAdd(BookFeedbackAddRequest request, OnSuccessListener onSuccessListener) {
        this.doBookFeedbackAdd(request, onSuccessListener,null);
    }
    public void doBookFeedbackAdd(BookFeedbackAddRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // The path sits under /miyue, not /book or /feedback; doFeedbackAdd above uses
        // /feedback/add.
        this.httpPost("/miyue/error_feedback", request.toString(), onSuccessListener,onFailListener);
    }


    public void doRankIndexGet(RankIndexGetRequest request, OnSuccessListener onSuccessListener) {
        this.doRankIndexGet(request, onSuccessListener,null);
    }
    public void doRankIndexGet(RankIndexGetRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /miyue/rank_index, while doRankTypeGet below uses /miyue/rank.
        this.httpPost("/miyue/rank_index", request.toString(), onSuccessListener,onFailListener);
    }


    public void doRankTypeGet(RankTypeGetRequest request, OnSuccessListener onSuccessListener) {
        this.doRankTypeGet(request, onSuccessListener,null);
    }
    public void doRankTypeGet(RankTypeGetRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/miyue/rank", request.toString(), onSuccessListener,onFailListener);
    }


    public void doIndexIndex(IndexIndexRequest request, OnSuccessListener onSuccessListener) {
        this.doIndexIndex(request, onSuccessListener,null);
    }
    public void doIndexIndex(IndexIndexRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /miyue/index, not /index/index.
        this.httpPost("/miyue/index", request.toString(), onSuccessListener,onFailListener);
    }


    public void doGetwelfare(GetWelfareRequest request, OnSuccessListener onSuccessListener) {
        this.doGetwelfare(request, onSuccessListener,null);
    }
    public void doGetwelfare(GetWelfareRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // doGetwelfare and doWelfare below are separate paths, /miyue/getwelfare and
        // /miyue/welfare.
        this.httpPost("/miyue/getwelfare", request.toString(), onSuccessListener,onFailListener);
    }


    public void doMiyueDiscover(MiyueDiscoverRequest request, OnSuccessListener onSuccessListener) {
        this.doMiyueDiscover(request, onSuccessListener,null);
    }
    public void doMiyueDiscover(MiyueDiscoverRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/miyue/discover", request.toString(), onSuccessListener,onFailListener);
    }


    public void doIndexPoprec(IndexPoprecRequest request, OnSuccessListener onSuccessListener) {
        this.doIndexPoprec(request, onSuccessListener,null);
    }
    public void doIndexPoprec(IndexPoprecRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /index/poprec.
        this.httpPost("/index/poprec", request.toString(), onSuccessListener,onFailListener);
    }


    public void doIndexChannel(IndexChannelRequest request, OnSuccessListener onSuccessListener) {
        this.doIndexChannel(request, onSuccessListener,null);
    }
    public void doIndexChannel(IndexChannelRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/index/channel", request.toString(), onSuccessListener,onFailListener);
    }


    public void doMessageLists(MessageListsRequest request, OnSuccessListener onSuccessListener) {
        this.doMessageLists(request, onSuccessListener,null);
    }
    public void doMessageLists(MessageListsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /message/lists.
        this.httpPost("/message/lists", request.toString(), onSuccessListener,onFailListener);
    }


    public void doPublicSettings(PublicSettingsRequest request, OnSuccessListener onSuccessListener) {
        this.doPublicSettings(request, onSuccessListener,null);
    }
    public void doPublicSettings(PublicSettingsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /public/settings. The token is still attached, and is whatever getToken returns
        // at the time of the call.
        this.httpPost("/public/settings", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserAvatar(UserAvatarRequest request, OnSuccessListener onSuccessListener) {
        this.doUserAvatar(request, onSuccessListener,null);
    }
    public void doUserAvatar(UserAvatarRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/user/avatar", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserCoin_item(UserCoin_itemRequest request, OnSuccessListener onSuccessListener) {
        this.doUserCoin_item(request, onSuccessListener,null);
    }
    public void doUserCoin_item(UserCoin_itemRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // The path sits under /miyue, not /user.
        this.httpPost("/miyue/coin_item", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserGet(UserGetRequest request, OnSuccessListener onSuccessListener) {
        this.doUserGet(request, onSuccessListener,null);
    }
    public void doUserGet(UserGetRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/user/get", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserLogin(UserLoginRequest request, OnSuccessListener onSuccessListener) {
        this.doUserLogin(request, onSuccessListener,null);
    }
    public void doUserLogin(UserLoginRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // The token sent is whatever getToken returns when this is called, even before login; the
        // listener must store any new token before later calls will carry it.
        this.httpPost("/user/login", request.toString(), onSuccessListener,onFailListener);
    }

    public void doUserRecharge_list(UserRecharge_listRequest request, OnSuccessListener onSuccessListener) {
        this.doUserRecharge_list(request, onSuccessListener,null);
    }
    public void doUserRecharge_list(UserRecharge_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/user/recharge_list", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserCoin_list(UserCoins_listRequest request, OnSuccessListener onSuccessListener) {
        this.doUserCoin_list(request, onSuccessListener,null);
    }
    public void doUserCoin_list(UserCoins_listRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // The method is named Coin_list but the path is /user/coin_logs, and the request type is
        // UserCoins_listRequest.
        this.httpPost("/user/coin_logs", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserRegister(UserRegisterRequest request, OnSuccessListener onSuccessListener) {
        this.doUserRegister(request, onSuccessListener,null);
    }
    public void doUserRegister(UserRegisterRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/user/register", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserResetPassword(UserResetPasswordRequest request, OnSuccessListener onSuccessListener) {
        this.doUserResetPassword(request, onSuccessListener,null);
    }
    public void doUserResetPassword(UserResetPasswordRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/user/resetPassword", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUserUpdate(UserUpdateRequest request, OnSuccessListener onSuccessListener) {
        this.doUserUpdate(request, onSuccessListener,null);
    }
    public void doUserUpdate(UserUpdateRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /user/update.
        this.httpPost("/user/update", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUser_bindCallback(User_bindCallbackRequest request, OnSuccessListener onSuccessListener) {
        this.doUser_bindCallback(request, onSuccessListener,null);
    }
    public void doUser_bindCallback(User_bindCallbackRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /user_bind/callback; underscores in these paths are part of the path, not
        // separators.
        this.httpPost("/user_bind/callback", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUser_salaryLists(User_salaryListsRequest request, OnSuccessListener onSuccessListener) {
        this.doUser_salaryLists(request, onSuccessListener,null);
    }
    public void doUser_salaryLists(User_salaryListsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/user_salary/lists", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUser_salary_logsAdd(User_salary_logsAddRequest request, OnSuccessListener onSuccessListener) {
        this.doUser_salary_logsAdd(request, onSuccessListener,null);
    }
    public void doUser_salary_logsAdd(User_salary_logsAddRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /user_salary_logs/add.
        this.httpPost("/user_salary_logs/add", request.toString(), onSuccessListener,onFailListener);
    }


    public void doUser_signAdd(User_signAddRequest request, OnSuccessListener onSuccessListener) {
        this.doUser_signAdd(request, onSuccessListener,null);
    }
    public void doUser_signAdd(User_signAddRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/user_sign/add", request.toString(), onSuccessListener,onFailListener);
    }

    public void doUser_signLists(User_signListsRequest request, OnSuccessListener onSuccessListener) {
        this.doUser_signLists(request, onSuccessListener,null);
    }
    public void doUser_signLists(User_signListsRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /user_sign/lists.
        this.httpPost("/user_sign/lists", request.toString(), onSuccessListener,onFailListener);
    }


    public void doWelfare(WelfareRequest request, OnSuccessListener onSuccessListener) {
        this.doWelfare(request, onSuccessListener,null);
    }
    public void doWelfare(WelfareRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        this.httpPost("/miyue/welfare", request.toString(), onSuccessListener,onFailListener);
    }
    public void doPaybook(PaybookRequest request, OnSuccessListener onSuccessListener) {
        this.doPaybook(request, onSuccessListener,null);
    }
    public void doPaybook(PaybookRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /book/pay_book.
        this.httpPost("/book/pay_book", request.toString(), onSuccessListener,onFailListener);
    }

    public void doCoinBet(CoinBetRequest request, OnSuccessListener onSuccessListener) {
        this.doCoinBet(request, onSuccessListener,null);
    }
    public void doCoinBet(CoinBetRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /coin/bet.
        this.httpPost("/coin/bet", request.toString(), onSuccessListener,onFailListener);
    }
    public void doCoinLuck(CoinLuckRequest request, OnSuccessListener onSuccessListener) {
        this.doCoinLuck(request, onSuccessListener,null);
    }
    public void doCoinLuck(CoinLuckRequest request, OnSuccessListener onSuccessListener,OnFailListener onFailListener) {
        // Posts to /coin/luck; like all calls, it runs on the same serial queue as other requests.
        this.httpPost("/coin/luck", request.toString(), onSuccessListener,onFailListener);
    }



    /**
     * Called on the main thread from onPostExecute, only when the reply's "status" reads as the
     * integer 1.
     */
    public interface OnSuccessListener {
        public void callback(JSONObject responseData);
    }

    /**
     * Called on the main thread for any other outcome. responseData is null when the request
     * failed, timed out, got a non-200 status or threw before sending; it is the parsed reply when
     * status is missing or is not 1.
     */
    public interface OnFailListener {
        public void callback(JSONObject responseData);
    }

    /**
     * getToken and getApiUrl are called in httpPost on the calling thread. The two hooks run on
     * the main thread around each request that is not cancelled.
     */
    public interface OnApiClientListener {
        public String getToken();
        /**
         * Used only when the api.url system property is unset, and must not end with a slash.
         */
        public String getApiUrl();
        /**
         * Gets the parsed request body, the full URL and the showProgress copied at enqueue time.
         */
        public void beforeAjaxPost(JSONObject requestData,String url,boolean showProgress);
        /**
         * Runs before the success or fail listener and gets the same responseData, which can be
         * null.
         */
        public void afterAjaxPost(JSONObject responseData,String url,boolean showProgress);
    }

    /**
     * Per-request state. Fields are set in httpPost before execute, and responseData is written in
     * doInBackground and read in onPostExecute. AsyncTask makes those background writes visible on
     * the main thread.
     */
    public class RequestCallback {
        public String url;
        public String token;
        public JSONObject requestData;
        public JSONObject responseData;
        public boolean showProgress;
        public OnSuccessListener onSuccessListener;
        public OnFailListener onFailListener;
    }

    /**
     * Runs one request: setCallback must be called before execute, because onPreExecute and
     * doInBackground read the callback straight away.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    class RequestTask extends AsyncTask<Void, Integer, String> {

        private RequestCallback callback;

        /**
         * Returns this so httpPost can chain execute onto it.
         */
        public RequestTask setCallback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before any network work, so the listener can, for example,
            // show a progress indicator.
            apiClientListener.beforeAjaxPost(callback.requestData, callback.url, callback.showProgress);
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            // Only housekeeping is done here; afterAjaxPost and the listeners are skipped for
            // cancelled tasks.
            requestTasks.remove(this);
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            // Removed before any listener runs, so a listener that calls cancelRequests does not
            // reach this finished task.
            requestTasks.remove(this);
            apiClientListener.afterAjaxPost(callback.responseData, callback.url, callback.showProgress);
            boolean success;
            try {
                // A null responseData throws a NullPointerException, and a missing or non-numeric
                // status throws a JSONException; both land in the catch and count as failure. So
                // {"status":1} succeeds, while {"status":0} or {} fails.
                success = callback.responseData.getInt("status") == 1;
            } catch (Exception e) {
                success = false;
            }
            try {
                if(success){
                    // Exceptions thrown by either listener are caught below, so one faulty
                    // listener cannot crash the main thread.
                    callback.onSuccessListener.callback(callback.responseData);
                }else{
                    //status 不为 1 或无法读取时，按失败处理
                    callback.onFailListener.callback(callback.responseData);
                }
            } catch (Exception e1) {
                // The error is printed and swallowed, and super.onPostExecute still runs.
                e1.printStackTrace();
            }
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a background thread; any exception up to the reply parse falls through to
            // the catch, leaving responseData null.
            HttpPost httpPost = new HttpPost(callback.url);
            DefaultHttpClient httpClient = null;
            List<NameValuePair> params_server = new ArrayList<NameValuePair>();
            try {

                // Extra params go first, and the five reserved keys are skipped so the client's
                // own token, platform, bundle, data and version cannot be overridden.
                if(null != extraRequestParams){
                    Iterator iter = extraRequestParams.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String key = (String) entry.getKey();
                        // A null key throws a NullPointerException here, and a non-String value
                        // fails the cast below. Either one aborts the whole request through the
                        // outer catch, and the fail listener then gets null.
                        if(key.equals("token") || key.equals("platform") || key.equals("bundle") || key.equals("data") || key.equals("version")){
                            continue;
                        }
                        String val = (String) entry.getValue();
                        params_server.add(new BasicNameValuePair(key, val));
                    }
                }
                params_server.add(new BasicNameValuePair("token", callback.token));
                params_server.add(new BasicNameValuePair("platform", "android"));
                // The bundle is the app's package name, taken from the stored context.
                params_server.add(new BasicNameValuePair("bundle", context.getPackageName()));
                // Can throw NameNotFoundException, which the outer catch handles like any other
                // send failure.
                PackageInfo pInfor = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Joins the name and code with a dot; versionName "2.1" and versionCode 15 give
                // "2.1.15".
                params_server.add(new BasicNameValuePair("version", pInfor.versionName + "." + pInfor.versionCode));
                // The whole request body travels as the JSON text of one form field named "data".
                params_server.add(new BasicNameValuePair("data", callback.requestData.toString()));
                // UrlEncodedFormEntity percent-encodes every name and value using mEnCoded and
                // sets the form content type.
                httpPost.setEntity(new UrlEncodedFormEntity(params_server, mEnCoded));
                HttpParams httpParams = new BasicHttpParams();

                // 设置超时时长
                httpClient = new DefaultHttpClient(httpParams);
                // Both timeouts are in milliseconds, so a connection gets 20 seconds to open and
                // each socket read waits 20 seconds at most.
                httpClient.getParams().setIntParameter(
                        CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
                httpClient.getParams().setIntParameter(
                        CoreConnectionPNames.SO_TIMEOUT, 20000);
                // Blocks this background thread until the response headers arrive or a timeout
                // fires.
                HttpResponse resp = httpClient.execute(httpPost);
                SSLContext sslContext = new SSLContextBuilder()
                        .loadTrustMaterial(null, new TrustStrategy() {
                            @Override
                            public boolean isTrusted(X509Certificate[] chain, String authType) {
                                return false;
                            }
                        }).build();
                HttpClientBuilder.create().setSslcontext(sslContext);

                // Only 200 is read. Any other status, including other 2xx codes and redirects that
                // are not followed, is thrown as an error, and the fail listener gets null.
                if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    InputStream is;

                    is = resp.getEntity().getContent();
                    // Unzips only when the Content-Encoding header is present and contains "gzip";
                    // otherwise the body is read as it arrived.
                    if(null != resp.getEntity().getContentEncoding() && resp.getEntity().getContentEncoding().getValue().contains("gzip")){
                        is = new GZIPInputStream(is);
                    }
                    bis = new BufferedInputStream(is);
                    baos = new ByteArrayOutputStream();

                    // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buf = new byte[1024];
                    int len = -1;
                    while ((len = bis.read(buf, 0, 1024)) != -1) {
                        baos.write(buf, 0, len);
                        baos.flush();
                    }
                    // ByteArrayOutputStream.toString decodes with the platform default charset,
                    // not mEnCoded. A body that is not valid JSON becomes an empty object, so it
                    // reaches the fail listener as {} rather than null.
                    callback.responseData = toJSONObject(baos.toString());
                } else {
                    // Thrown only to reach the shared catch below; its message is just printed.
                    throw new Exception("Error Response:"	+ resp.getStatusLine().toString());
                }
            } catch (Exception e) {
                // Every failure is logged and swallowed here, so the task always completes
                // normally and onPostExecute decides success from responseData alone.
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure to close one does not stop
                // the other from being closed or the connection manager from being shut down.
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A new DefaultHttpClient is made per request, so shutting down its connection
                // manager releases that request's connections.
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }

            // The return value is not used; onPostExecute reads the outcome from
            // callback.responseData.
            return "";
        }
    }

}
