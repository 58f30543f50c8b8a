/*
 * Runs a dice betting screen: the user picks a bet type and a stake, taps start to animate the
 * dice in a GameView, and taps again to place the bet. The second tap chains two calls through
 * apiClient. doCoinBet returns the dice number and a bet id, doCoinLuck with that id returns the
 * payout, and only then does getResult stop the dice on that number and open a win or lose dialog.
 * isStart, isChoosed and isChooseMoney decide what each tap does. getScore refreshes the balance
 * on resume and after each round, and clears a stake the balance cannot cover.
 */
package com.lanlevel.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.CoinBetRequest;
import com.quanenor.api.request.CoinLuckRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.CoinBetResponse;
import com.quanenor.api.response.CoinLuckResponse;
import com.quanenor.api.response.UserGetResponse;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.saizi.GameView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.HashMap;
import java.util.Map;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests below pass their own anonymous listeners rather than this activity.
 */
public class SaiziActivity extends Activity implements ApiClient.OnSuccessListener{

    /**
     * Holds the result dialog shown last; the dialog's button listeners dismiss it through this
     * field.
     */
    Dialog dialog;

    /**
     * These fields are filled by the view injector in onCreate and nulled by its reset in
     * onDestroy.
     */
    ImageView ivBack;
    ImageView imgDice;
    TextView tvQuanNum;
    RelativeLayout rlyView;
    LinearLayout llSmall;
    ImageView ivSmall;
    LinearLayout llMiddle;
    ImageView ivMiddle;
    LinearLayout llBig;
    ImageView ivBig;
    TextView tvStart;
    LinearLayout llIcon200;
    LinearLayout llIcon500;
    LinearLayout llIcon1000;

    /**
     * isStart is true from a valid first start tap until the second tap or a dialog's continue
     * button. isChoosed is set by any bet-type tap and never cleared. isChooseMoney is cleared by
     * doIconNone.
     */
    private boolean isStart = false;
    private boolean isChoosed = false;
    private boolean isChooseMoney = false;
    /**
     * coinType is "1", "2" or "3" for the small, middle or big row and is sent as the bet type.
     * coinNum is the stake as text, "200", "500" or "1000", or "0" after doIconNone.
     */
    private String coinType = "";
    private String coinNum = "";
    private GameView gameView;
    ApiClient apiClient;
    MyProgressDialog2 myProgressDialog;
    /**
     * mSaiziNum is the dice number from the bet response and is handed to GameView.GetResult.
     */
    private int mSaiziNum = 0;
    /**
     * Stays 0 until the first getScore response, so any stake tap before then is refused.
     */
    private int userScoreNum = 0;
    private String mLuckId = "";
    /**
     * Payout from the luck response; a value above 0 picks the win dialog.
     */
    private int mCoinLuckNum = 0;
    private CoinBetRequest coinBetRequest;
    private CoinBetResponse coinBetResponse;
    private CoinLuckRequest coinLuckRequest;
    private CoinLuckResponse coinLuckResponse;
    private Thread mThread;

    private static final String ARG_PARAM1 = "param1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_saizi);
        // Injection must come before initData, which adds the game view to rlyView and colours the
        // stake rows.
        ButterKnife.inject(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initApiclient();
        initData();
    }

    private void initData() {
        gameView = new GameView(this);
        gameView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlyView.addView(gameView);
        // Preselects the 200 stake before the balance is known; the getScore call from onResume
        // clears it if the balance turns out to be under 200.
        doIcon200();
    }

    /**
     * Leaves isStart true only when both a bet type and a stake are chosen. For example, with
     * small chosen and the stake cleared, it shows the stake toast, keeps isStart false and leaves
     * the label at the "开始" set by doStart.
     */
    private void start(){
        if (!isChoosed) {
            toast("请押注小、中或大");
            isStart = false;
        }else if (!isChooseMoney) {
            toast("请选择押注金额");
            isStart = false;
        }else {
            imgDice.setVisibility(View.GONE);
            tvStart.setText("结束");
            // The thread only sleeps in 500 ms steps until gameView is set to null or its isEnd
            // flag turns true; it changes no state.
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (gameView != null && !gameView.isEnd) {
                         try {
                             Thread.sleep(500);
                         } catch (InterruptedException e) {
                             e.printStackTrace();
                         }
                    }
                }
            });
            mThread.start();
            gameView.StartAnimation();
            // With isStart true, the next start tap takes doStart's bet branch.
            isStart = true;
        }
    }

    /**
     * Stops the dice on num and picks the dialog from the payout already stored. For example,
     * mCoinLuckNum 0 opens the fail dialog, and 400 opens the success dialog showing 400.
     */
    private void getResult(int num){
        gameView.GetResult(num);
        Log.e("enter","mCoinLuckNum="+mCoinLuckNum);
        if (mCoinLuckNum > 0) {
            successDialog();
        }else {
            failDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen returns to the foreground.
        getScore();
    }

    public void onDestroy() {
        super.onDestroy();
        // After this the view fields are null, and getScore's callback checks tvQuanNum to tell
        // that the screen is gone.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (gameView != null) {
            gameView.isEnd = false;
            // With gameView null, the polling thread's loop condition fails on its next check, and
            // the luck callback no longer shows a result.
            gameView = null;
        }
        System.gc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(FinishLoginEvent event) {
        // Status "1" sets result code 10 before finishing; any other status finishes with no
        // result set.
        if (event.getStatus().equals("1")){

            setResult(10);
        }
        finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initApiclient()
    {
        // Runs for every response: a null response shows the network error toast, and status 0
        // shows the server's result text and closes the progress dialog. Other statuses are left
        // to each request's own listener.
        this.apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void afterAjaxPost(JSONObject response, String params, boolean isCache) {
                try {
                    if (response == null) {
                        SaiziActivity.this.toast("网络错误，请检查网络设置");
                        return;
                    }
                    if (response.getInt("status") == 0) {
                        SaiziActivity.this.toast(response.getString("result"));
                        if ((SaiziActivity.this.myProgressDialog != null) && (SaiziActivity.this.myProgressDialog.isShowing())) {
                            SaiziActivity.this.myProgressDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeAjaxPost(JSONObject object, String requestParams, boolean useCache) {
            }

            @Override
            public String getToken() {
                return SESSION.getInstance().token;
            }

            @Override
            public String getApiUrl() {
                return "https://api.reader.example/api";
            }
        });
        // Language type "0" adds lang zh-cn and "1" adds zh-tw. An empty or other value adds no
        // key, and the empty map is still passed on.
        Map map = new HashMap();
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0")) {

                map.put("lang", "zh-cn");
            }else if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("1")) {

                map.put("lang", "zh-tw");
            }
        }
        this.apiClient.updateRequestParams(map);
    }

    protected void toast(String tip) {
        // Any exception while building or showing the toast is swallowed, so a failed toast never
        // breaks the caller.
        try {
            ToastView toast = new ToastView(this, tip);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * Each stake row checks the balance first. For example, with a balance of 450, tapping 500
     * calls doIconNone, which clears whichever stake was chosen, so the user must pick again
     * before start will run.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
                doStart();
                break;
            case R.id.ll_icon_200:
                if (userScoreNum >= 200) {
                    doIcon200();
                }else {
                    doIconNone();
                    toast("米券小于200，不能押注，请充值");
                }
                break;
            case R.id.ll_icon_500:
                if (userScoreNum >= 500) {
                    doIcon500();
                }else {
                    doIconNone();
                    toast("米券小于500，不能押注500，请充值");
                }
                break;
            case R.id.ll_icon_1000:
                if (userScoreNum >= 1000) {
                    doIcon1000();
                }else {
                    doIconNone();
                    toast("米券小于1000，不能押注1000，请充值");
                }
                break;
            case R.id.ll_small:
                doSmall();
                break;
            case R.id.ll_middle:
                doMiddle();
                break;
            case R.id.ll_big:
                doBig();
                break;
        }
    }

    /**
     * The first tap starts the animation through start(). The second tap sends the bet only while
     * the game view reports isStart, and resets isStart in either case, so one more tap begins a
     * new round.
     */
    private void doStart(){
        if (!isStart) {
            tvStart.setText("开始");
            start();
        }else {
            imgDice.setVisibility(View.GONE);
            tvStart.setText("结束");
            if (gameView != null && gameView.isStart) {
                initBetRequest();
            }
            isStart = false;
        }
    }

    /**
     * The three bet-type methods set coinType and light exactly one of the three icons.
     */
    private void doSmall(){
        isChoosed = true;
        coinType = "1";
        ivSmall.setImageResource(R.drawable.small_on);
        ivMiddle.setImageResource(R.drawable.middle_off);
        ivBig.setImageResource(R.drawable.big_off);
    }

    private void doMiddle(){
        isChoosed = true;
        coinType = "2";
        ivSmall.setImageResource(R.drawable.small_off);
        ivMiddle.setImageResource(R.drawable.middle_on);
        ivBig.setImageResource(R.drawable.big_off);
    }

    private void doBig(){
        isChoosed = true;
        coinType = "3";
        ivSmall.setImageResource(R.drawable.small_off);
        ivMiddle.setImageResource(R.drawable.middle_off);
        ivBig.setImageResource(R.drawable.big_on);
    }

    /**
     * Clears the stake and returns all three stake rows to the unselected colour.
     */
    private void doIconNone(){
        isChooseMoney = false;
        coinNum = "0";
        llIcon200.setBackgroundResource(R.color.read_theme_five);
        llIcon500.setBackgroundResource(R.color.read_theme_five);
        llIcon1000.setBackgroundResource(R.color.read_theme_five);
    }
    /**
     * The three stake methods set coinNum and mark only their own row in black.
     */
    private void doIcon200(){
        isChooseMoney = true;
        coinNum = "200";
        llIcon200.setBackgroundResource(R.color.black);
        llIcon500.setBackgroundResource(R.color.read_theme_five);
        llIcon1000.setBackgroundResource(R.color.read_theme_five);
    }

    private void doIcon500(){
        isChooseMoney = true;
        coinNum = "500";
        llIcon200.setBackgroundResource(R.color.read_theme_five);
        llIcon500.setBackgroundResource(R.color.black);
        llIcon1000.setBackgroundResource(R.color.read_theme_five);
    }

    private void doIcon1000(){
        isChooseMoney = true;
        coinNum = "1000";
        llIcon200.setBackgroundResource(R.color.read_theme_five);
        llIcon500.setBackgroundResource(R.color.read_theme_five);
        llIcon1000.setBackgroundResource(R.color.black);
    }

    /**
     * Full screen width and not cancelable, so the round ends only through continue or cancel.
     */
    private void successDialog(){
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.choose_saizi_dialog);
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics display = getResources().getDisplayMetrics();
        params.width = display.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        TextView coin_num = (TextView) dialog.findViewById(R.id.coin_num);
        coin_num.setText(String.valueOf(mCoinLuckNum));
        RelativeLayout rlContinue = (RelativeLayout) dialog.findViewById(R.id.rl_continue);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);
        // Continue refreshes the balance and resets the label and isStart, so the next start tap
        // begins a new round with the same type and stake.
        rlContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getScore();
                tvStart.setText("开始");
                isStart = false;
            }
        });

        // Cancel closes the dialog and leaves the screen.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Same layout rules and buttons as successDialog, without the payout text.
     */
    private void failDialog(){
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.choose_saizi_fail_dialog);
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics display = getResources().getDisplayMetrics();
        params.width = display.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        RelativeLayout rlContinue = (RelativeLayout) dialog.findViewById(R.id.rl_continue);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);
        rlContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tvStart.setText("开始");
                isStart = false;
                getScore();
            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Sends the chosen type and stake. Only status "1" goes on: it stores the dice number and bet
     * id and chains coinLuckRequest with that id. Any other status ends the chain here with no
     * dialog.
     */
    private void initBetRequest() {
        coinBetRequest = new CoinBetRequest();
        coinBetRequest.type = coinType;
        coinBetRequest.coin = coinNum;
        apiClient.doCoinBet(coinBetRequest, new ApiClient.OnSuccessListener() {
            public void callback(JSONObject object) {
                if ((SaiziActivity.this.myProgressDialog != null) &&
                        (SaiziActivity.this.myProgressDialog.isShowing())) {
                    SaiziActivity.this.myProgressDialog.dismiss();
                }
                if (SaiziActivity.this == null) {
                    if (SaiziActivity.this.apiClient != null) {
                        SaiziActivity.this.apiClient.cancelRequests();
                    }
                }else if (SaiziActivity.this.isFinishing()) {
                    if (SaiziActivity.this.apiClient != null) {
                        SaiziActivity.this.apiClient.cancelRequests();
                    }
                }else {
                    Log.e("enter","initBetRequest()");
                    coinBetResponse = new CoinBetResponse(object);
                    if (coinBetResponse.status.equals("1")) {
                        // parseInt throws if the returned num is not a whole number.
                        mSaiziNum = Integer.parseInt(coinBetResponse.data.num);
                        Log.e("enter","initBetRequest()==="+mSaiziNum);
                        mLuckId = coinBetResponse.data.id;
                        coinLuckRequest(coinBetResponse.data.id);
                    }
                }
            }
        });
    }

    /**
     * Asks for the payout of the bet with this id. On status "1" it stores the coin value, and it
     * shows the result only while the game view still exists and reports isStart.
     */
    private void coinLuckRequest(String id) {
        coinLuckRequest = new CoinLuckRequest();
        coinLuckRequest.id = id;
        apiClient.doCoinLuck(coinLuckRequest, new ApiClient.OnSuccessListener() {
            public void callback(JSONObject object) {
                if ((SaiziActivity.this.myProgressDialog != null) &&
                        (SaiziActivity.this.myProgressDialog.isShowing())) {
                    SaiziActivity.this.myProgressDialog.dismiss();
                }
                if (SaiziActivity.this == null) {
                    if (SaiziActivity.this.apiClient != null) {
                        SaiziActivity.this.apiClient.cancelRequests();
                    }
                }else if (SaiziActivity.this.isFinishing()) {
                    if (SaiziActivity.this.apiClient != null) {
                        SaiziActivity.this.apiClient.cancelRequests();
                    }
                }else {
                    Log.e("enter","coinLuckRequest");
                    coinLuckResponse = new CoinLuckResponse(object);
                    if (coinLuckResponse.status.equals("1")) {
                        mCoinLuckNum = Integer.parseInt(coinLuckResponse.data.coin);
                        Log.e("enter","coinLuckRequest=="+mCoinLuckNum);
                        if (gameView != null && gameView.isStart) {
                            getResult(mSaiziNum);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on every onResume and after "continue" in either dialog, so the balance shown and the
     * stake limits follow the server. A score below 200, the smallest option, or below the chosen
     * stake clears the stake. For example, score 150 leaves isChooseMoney false and start() refuses.
     */
    private void getScore() {
        UserGetRequest request = UserGetRequest.getInstance();
        apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (SaiziActivity.this == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                }else if (SaiziActivity.this.isFinishing() || tvQuanNum == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                }else {
                    if ((myProgressDialog != null) && (myProgressDialog.isShowing())) {
                        myProgressDialog.dismiss();
                    }
                    UserGetResponse response = new UserGetResponse(object);
                    // The score text is parsed and also shown as is; a non-numeric score throws
                    // here.
                    userScoreNum = Integer.parseInt(response.data.score);
                    tvQuanNum.setText(response.data.score);
                    // A stake of "500" with a score of 300 gives 300 < 500 and clears it. The same
                    // score with "200" keeps the stake.
                    if (userScoreNum < 200 || (isChooseMoney && userScoreNum < Integer.parseInt(coinNum))) {
                        doIconNone();
                    }
                }
            }
        });
    }

    /**
     * The activity-level listener does nothing; no request above passes this activity as its
     * listener.
     */
    @Override
    public void callback(JSONObject object) {


    }
}
