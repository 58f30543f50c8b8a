/*
 * A bottom-anchored payment dialog that lets a reader subscribe to one paid chapter, or to 40, 100
 * or all unpaid chapters at a discount, and reports the chosen action to an OnCloseListener.
 * onCreate inflates and binds the layout, then initData fills prices and balances, either straight
 * from the Book_itemTable or after a user fetch through ApiClient when a user is logged in. Tap
 * handlers check the balance against the price and pass a string action code plus the
 * auto-subscribe flag and the bulk count back to the listener, which does the actual purchase.
 * initRefresh lets the caller push a new balance into the open dialog, for example after a top-up.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Book_itemTable;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * View fields are package-private and left unannotated because the generated ViewInjector in the
 * same package assigns them directly when ButterKnife.inject runs in onCreate.
 */
public class ReadPayDialog extends Dialog {
    ImageView ivClose;//关闭
    TextView tvPayAccountNum;//充值总数
    TextView tvChapterPrice;//本章价格
    TextView tvMyRest;
    TextView tvUserRest;//用户剩余总数
    ImageView ivNextChecked;//自动顶定
    ImageView ivNextUnchecked;//自动顶定
    TextView tvNextNo;//下章不自动预定
    RelativeLayout rlCenter;
    TextView tvSubsrcibeChapter;//预定本章
    TextView tvTip;
    TextView tv40Chapter;//40章
    TextView tv100Chapter;//100章
    TextView tvAllChapter;//全部章节
    LinearLayout llMoreOrder;
    LinearLayout llAllChapter;
    TextView tvMoreOrder;//预定多章
    TextView tvMoneyIsEnough;//余额不足提示
    TextView tvAllMoney;//应付金额
    TextView tvDisMoney;//优惠金额

    LinearLayout llDisNum;//优惠金额View
    LinearLayout llRealNum;//实付金额View

    /**
     * Multipliers applied to the full bulk price, for example 0.8 charges 80 percent; a value of 0
     * or below means no discount, and the discount row is hidden.
     */
    private double disForty,disHundred,disAll;
    private Context mContext;
    private OnCloseListener listener;
    private Book_itemTable bookItemTable;
    private boolean isChecked = false;
    public ApiClient apiClient;
    /**
     * Set to true when a single-chapter subscription has been sent to the listener; while it is
     * true, both closing and a second subscribe tap are refused with a toast.
     */
    private boolean isSubscribe;
    /**
     * Selected bulk count sent with action "4": "-1" means nothing is chosen yet, "40" and "100"
     * are fixed counts, and "0" stands for all unpaid chapters.
     */
    private String mMoreOrderNum = "-1";

    private String bookName,unPayNum;

    /**
     * Parsed from bookItemTable in initData; the bulk price math uses these ints, and userAllCoin
     * can be replaced later by initRefresh.
     */
    private int chapterPrice=0;
    private int userAllCoin=0;
    /**
     * Result of the last bulk-option price check; starts true, so the bulk button counts as
     * affordable until an option is tapped.
     */
    private boolean isMoreMoneyEnough=true;
    private String AllMoney="";
    private String AllMoneyFormat="";
    private String AllDisMoney="";

    /**
     * Single-chapter affordability, decided from the fetched user score or from initRefresh; it
     * picks between action "1" and action "3".
     */
    private boolean isMoneyEnough = true;

    /**
     * Only stores its arguments; the views do not exist until onCreate, so no UI work can happen
     * here.
     */
    public ReadPayDialog(ApiClient apiClient, Context context, int themeResId,Book_itemTable book_itemTable,String bookName,String unPayNum,
                         double disForty,double disHundred,double disAll,OnCloseListener listener) {
        super(context, themeResId);
        this.apiClient = apiClient;
        this.mContext = context;
        this.listener = listener;
        this.bookItemTable=book_itemTable;
        this.isSubscribe = false;

        this.bookName = bookName;
        this.unPayNum = unPayNum;
        this.disForty = disForty;
        this.disHundred = disHundred;
        this.disAll = disAll;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must follow setContentView because the injector looks the ids up in
        // the inflated content, and initData must follow both because it writes to the bound
        // fields.
        setContentView(R.layout.dialog_read_pay);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(false);
        // Makes the window full screen-width and as tall as its content, pinned to the bottom
        // edge; combined with setCanceledOnTouchOutside(false), only the close icon dismisses it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        initData(bookItemTable);
    }

    /**
     * The auto-subscribe option always starts off: unchecked icon shown and isChecked left at its
     * false default.
     */
    private void initData(final Book_itemTable bookItemTable) {
        ivNextChecked.setVisibility(View.GONE);
        ivNextUnchecked.setVisibility(View.VISIBLE);

        Log.e("enter", "unPayNum==" +unPayNum);

        // Hides bulk options the reader cannot use, based on the unpaid chapter count: under 40
        // hides the whole bulk block, 40 to 99 hides the 100 button and the all-chapters row, 100
        // to 199 hides only the all-chapters row, and 200 or more shows everything. unPayNum must
        // be empty or a whole number, or parseInt throws.
        if(!unPayNum.equals("")){
            if(Integer.parseInt(unPayNum)<40){
                llMoreOrder.setVisibility(View.GONE);
            }else if(Integer.parseInt(unPayNum)>=40&& Integer.parseInt(unPayNum)<100){
                // INVISIBLE rather than GONE keeps the 100 button's space, so the 40 button keeps
                // its place in the row.
                tv100Chapter.setVisibility(View.INVISIBLE);
                llAllChapter.setVisibility(View.GONE);
            }else if(Integer.parseInt(unPayNum)>=100&& Integer.parseInt(unPayNum)<200) {
                llAllChapter.setVisibility(View.GONE);
            }
        }



        // item_coin and user_coin must be numeric strings here; empty values make parseInt throw
        // before the later "0" defaults can apply.
        if(bookItemTable!=null){
            chapterPrice= Integer.parseInt(bookItemTable.item_coin);
            userAllCoin= Integer.parseInt(bookItemTable.user_coin);
        }

        // When the user is not ready, prices and balance come only from bookItemTable, with no
        // network call; with a null table, only the title fallback is shown and the other fields
        // keep their layout defaults.
        if(!UserController.getInstance().isUserReady()) {
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
            if(bookItemTable==null){
                tvTip.setText(bookName);
                return;
            }
            tvChapterPrice.setText(bookItemTable.item_coin+mContext.getResources().getString(R.string.text_book_coin));
            tvUserRest.setText(bookItemTable.user_coin+mContext.getResources().getString(R.string.text_book_coin));
            tvPayAccountNum.setText(bookItemTable.user_coin);
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe)+":"+bookItemTable.item_coin+
                    mContext.getResources().getString(R.string.text_book_coin));
            if (!TextUtils.isEmpty(bookItemTable.title) && bookItemTable.title!= null&&!bookItemTable.equals("")) {
                tvTip.setText(bookItemTable.title);
            } else {
                tvTip.setText(bookName);
            }
            return;
        }


        // A logged-in user triggers a fresh user fetch so the single-chapter check uses the server
        // balance; the callback reads bookItemTable fields, so a null table is not supported on
        // this path or the else path below.
        if(UserController.getInstance().getUser()!=null){
            final MyProgressDialog2 myProgressDialog = new MyProgressDialog2(mContext,mContext.getResources().getString(R.string.text_load));
            myProgressDialog.show();
            UserGetRequest userGetRequest = new UserGetRequest();
            apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }

                    // The fetch is asynchronous; if the dialog was closed meanwhile, the response
                    // is still dropped here, although the spinner has already been dismissed
                    // above.
                    if (!isShowing()) {
                        return;
                    }
                    UserGetResponse result = new UserGetResponse(response);
                    // Stores the fetched user in the shared UserController, so later reads of
                    // getUser see the new score.
                    UserController.getInstance().setUserTable(result.data);
                    if (TextUtils.isEmpty(UserController.getInstance().getUser().score)||UserController.getInstance().getUser().score.equals("")){
                        UserController.getInstance().getUser().score="0";
                    }
                    // Empty score and price are turned into "0" in place, so parseInt in the
                    // comparison below receives a number.
                    if (TextUtils.isEmpty(bookItemTable.item_coin)||bookItemTable.item_coin.equals("")){
                        bookItemTable.item_coin="0";
                    }

                    // 余额小于订阅金额
                    if(Integer.parseInt(UserController.getInstance().getUser().score)>=Integer.parseInt(bookItemTable.item_coin)){
                        isMoneyEnough = true;
                        tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
                    }else {
                        isMoneyEnough = false;
                        tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
                    }

                    // 刷新用户总余额，本章余额
                    if (isMoneyEnough) {
                        // When the balance is enough, the plain label set just above is replaced
                        // with one that also shows the chapter price, for example a price of 30
                        // shows the subscribe text, a colon, 30 and the coin unit.
                        tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe)+":"+bookItemTable.item_coin+
                                mContext.getResources().getString(R.string.text_book_coin));
                    }
                    // An empty fetched score shows zeros for every amount, including the chapter
                    // price, even when item_coin is set.
                    if (TextUtils.isEmpty(result.data.score)){
                        tvUserRest.setText("0"+mContext.getResources().getString(R.string.text_book_coin));
                        tvPayAccountNum.setText("0");
                        tvChapterPrice.setText("0"+mContext.getResources().getString(R.string.text_book_coin));
                    }else {
                        tvUserRest.setText(result.data.score+mContext.getResources().getString(R.string.text_book_coin));
                        // The total field shows bookItemTable.user_coin while the rest field shows
                        // the fetched score, so the two can differ until initRefresh sets both
                        // from one value.
                        tvPayAccountNum.setText(bookItemTable.user_coin);
                        tvChapterPrice.setText(bookItemTable.item_coin+mContext.getResources().getString(R.string.text_book_coin));
                    }

                    if (!TextUtils.isEmpty(bookItemTable.title) && bookItemTable.title!= null&&!bookItemTable.equals("")) {
                        tvTip.setText(bookItemTable.title);
                    } else {
                        tvTip.setText(bookName);
                    }

                }
            });



        }else {
            // Logged in but with no user object: the text chosen from is_pay is overwritten right
            // after by the subscribe-with-price label, so the final button text does not depend on
            // is_pay.
            if( !TextUtils.isEmpty(bookItemTable.is_pay)&&!bookItemTable.is_pay.equals("")){
                if(bookItemTable.is_pay.equals("1")){
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
                }else {
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
                }
            }else {
                tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
            }
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe)+":"+bookItemTable.item_coin+
                    mContext.getResources().getString(R.string.text_book_coin));
            tvChapterPrice.setText(bookItemTable.item_coin+mContext.getResources().getString(R.string.text_book_coin));
            tvUserRest.setText(bookItemTable.user_coin+mContext.getResources().getString(R.string.text_book_coin));
            tvPayAccountNum.setText(bookItemTable.user_coin);
            if (!TextUtils.isEmpty(bookItemTable.title) && bookItemTable.title!= null&&!bookItemTable.equals("")) {
                tvTip.setText(bookItemTable.title);
            } else {
                tvTip.setText(bookName);
            }
        }
    }



    /**
     * Re-checks the single-chapter balance against user t, for example after a top-up, and takes
     * t's balance for the bulk options too. A null t is ignored. Empty t.score and item_coin are
     * rewritten to "0" in place on the passed objects. Only valid after onCreate.
     */
    public void initRefresh(UserTable t){
        if(t==null)return;

        // 单话余额
        if (TextUtils.isEmpty(t.score)||t.score.equals("")){
            t.score="0";
        }
        if (TextUtils.isEmpty(bookItemTable.item_coin)||bookItemTable.item_coin.equals("")){
            bookItemTable.item_coin="0";
        }
        tvUserRest.setText(t.score+mContext.getResources().getString(R.string.text_book_coin));
        tvChapterPrice.setText(bookItemTable.item_coin+mContext.getResources().getString(R.string.text_book_coin));
        tvPayAccountNum.setText(t.score);
        // Bulk price checks compare against userAllCoin, so this lets a new balance count on the
        // next bulk option tap; the option already on screen is not re-evaluated.
        userAllCoin = Integer.parseInt(t.score);

        // 时时更新充值按钮
        if(Integer.parseInt(t.score)<Integer.parseInt(bookItemTable.item_coin)){
            isMoneyEnough = false;
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
        }else {
            isMoneyEnough = true;
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
        }
    }

    /**
     * Reports action "0" with the current auto-subscribe flag and an empty count, then dismisses;
     * while a subscription is in flight, closing is refused.
     */
    public void cliskClose(){
        if(isSubscribe){
            ToastView.showMessage(getContext(),"正在订阅，请勿关闭");
            return;
        }
        listener.onClick(this,bookItemTable, "0",isChecked,"");
        dismiss();
        isSubscribe = false;
    }

    /**
     * Bound to the checked icon: tapping it turns auto-subscribe off and swaps which icon is
     * visible.
     */
    public void cliskSelected(){
        isChecked = false;
        ivNextUnchecked.setVisibility(View.VISIBLE);
        ivNextChecked.setVisibility(View.GONE);
    }

    /**
     * Bound to the unchecked icon: tapping it turns auto-subscribe on; exactly one of the two
     * icons is visible after either handler.
     */
    public void cliskUnselected(){
        isChecked = true;
        ivNextChecked.setVisibility(View.VISIBLE);
        ivNextUnchecked.setVisibility(View.GONE);
    }

    /**
     * Shared tap handler. Listener action codes: "1" subscribe this chapter, "2" no session so
     * login is needed, "3" balance too low so a top-up is needed, "4" bulk subscribe with
     * mMoreOrderNum; is_pay on the shared table is set to "1" or "0" before codes 1, 3 and 4 are
     * sent.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subsrcibe_chapter:
                if(isSubscribe){
                    ToastView.showMessage(getContext(),"执行订阅中，请稍后");
                    return ;
                }
                if(listener!=null){
                    // An empty stored session is treated as logged out, whatever UserController
                    // reports, and the listener receives "2".
                    if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(mContext).getSession())){
                        tvSubsrcibeChapter.setText("订阅章节");
                        listener.onClick(this,bookItemTable,"2",isChecked,"");
                    }else {
                        // Only the affordable path sets isSubscribe, which locks the dialog; the
                        // top-up path leaves it unlocked so the reader can still close it.
                        if(isMoneyEnough){
                            isSubscribe = true;
                            tvSubsrcibeChapter.setText("正在订阅...");
                            bookItemTable.is_pay = "1";
                            listener.onClick(this,bookItemTable,"1",isChecked,"");
                        }else {
                            bookItemTable.is_pay = "0";
                            listener.onClick(this,bookItemTable,"3",isChecked,"");
                        }

                    }
                }
                break;
            // Highlights the 40 button and dims the others, records "40", then shows the amount to
            // pay and, with a discount, the saving.
            case R.id.tv_40_chapter:
                tv40Chapter.setBackgroundResource(R.drawable.ninefive_on);
                tv100Chapter.setBackgroundResource(R.drawable.nine_off);
                tvAllChapter.setBackgroundResource(R.drawable.eight_off);
                tvMoreOrder.setBackgroundResource(R.drawable.tf_layoutwithstorkemainreatanglefill);
                tv40Chapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_color));
                tv100Chapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_uncolor));
                tvAllChapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_uncolor));
                mMoreOrderNum = "40";

                llRealNum.setVisibility(View.VISIBLE);

                // Payable amount is price times 40 times the discount, with the fractional digits
                // cut off the double's text. Example: price 10, disForty 0.8 gives 320.0, shown as
                // 320, and the saving is 400 minus 320, so 80.
                if(disForty>0){
                    llDisNum.setVisibility(View.VISIBLE);
                    AllMoney=String.valueOf(chapterPrice*40*disForty);
                    AllMoneyFormat=AllMoney.substring(0,AllMoney.indexOf("."));
                    tvAllMoney.setText(AllMoneyFormat);
                    AllDisMoney=String.valueOf(chapterPrice*40-Integer.parseInt(AllMoneyFormat));
                    tvDisMoney.setText(AllDisMoney);
                }else {
                    llDisNum.setVisibility(View.GONE);
                    tvAllMoney.setText(String.valueOf(chapterPrice*40));
                }

                // Affordability uses the untruncated discounted double, so a balance just under a
                // fractional price counts as too low even though the shown price is the whole
                // number below it.
                if(disForty>0){
                    if((chapterPrice*40*disForty)>userAllCoin){
                        tvMoneyIsEnough.setVisibility(View.VISIBLE);
                        isMoreMoneyEnough=false;
                    }else {
                        tvMoneyIsEnough.setVisibility(View.GONE);
                        isMoreMoneyEnough=true;
                    }
                }else {
                    if((chapterPrice*40)>userAllCoin){
                        tvMoneyIsEnough.setVisibility(View.VISIBLE);
                        isMoreMoneyEnough=false;
                    }else {
                        tvMoneyIsEnough.setVisibility(View.GONE);
                        isMoreMoneyEnough=true;
                    }
                }

                // Button text follows the last check: subscribe when affordable, otherwise top up
                // and subscribe.
                if(isMoreMoneyEnough){
                    tvMoreOrder.setText("订阅章节");
                }else {
                    tvMoreOrder.setText("充值并订阅");
                }


                break;
            // Same steps as the 40 case with a count of 100 and disHundred as the multiplier.
            case R.id.tv_100_chapter:

                tv40Chapter.setBackgroundResource(R.drawable.ninefive_off);
                tv100Chapter.setBackgroundResource(R.drawable.nine_on);
                tvAllChapter.setBackgroundResource(R.drawable.eight_off);
                tvMoreOrder.setBackgroundResource(R.drawable.tf_layoutwithstorkemainreatanglefill);
                tv40Chapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_uncolor));
                tv100Chapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_color));
                tvAllChapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_uncolor));
                mMoreOrderNum = "100";

                llRealNum.setVisibility(View.VISIBLE);

                if(disHundred>0){
                    llDisNum.setVisibility(View.VISIBLE);
                    AllMoney=String.valueOf(chapterPrice*100*disHundred);
                    AllMoneyFormat=AllMoney.substring(0,AllMoney.indexOf("."));
                    tvAllMoney.setText(AllMoneyFormat);
                    AllDisMoney=String.valueOf(chapterPrice*100-Integer.parseInt(AllMoneyFormat));
                    tvDisMoney.setText(AllDisMoney);
                }else {
                    llDisNum.setVisibility(View.GONE);
                    tvAllMoney.setText(String.valueOf(chapterPrice*100));
                }

                if(disHundred>0){
                    if((chapterPrice*100*disHundred)>userAllCoin){
                        tvMoneyIsEnough.setVisibility(View.VISIBLE);
                        isMoreMoneyEnough=false;
                    }else {
                        tvMoneyIsEnough.setVisibility(View.GONE);
                        isMoreMoneyEnough=true;
                    }
                }else {
                    if((chapterPrice*100)>userAllCoin){
                        tvMoneyIsEnough.setVisibility(View.VISIBLE);
                        isMoreMoneyEnough=false;
                    }else {
                        tvMoneyIsEnough.setVisibility(View.GONE);
                        isMoreMoneyEnough=true;
                    }
                }

                if(isMoreMoneyEnough){
                    tvMoreOrder.setText("订阅章节");
                }else {
                    tvMoreOrder.setText("充值并订阅");
                }


                break;
            // "0" marks all chapters; the count used for pricing is unPayNum. For example, price
            // 10, 250 unpaid and disAll 0.7 give a payable amount of 1750 and a saving of 750.
            case R.id.tv_all_chapter:
                tv40Chapter.setBackgroundResource(R.drawable.ninefive_off);
                tv100Chapter.setBackgroundResource(R.drawable.nine_off);
                tvAllChapter.setBackgroundResource(R.drawable.eight_on);
                tvMoreOrder.setBackgroundResource(R.drawable.tf_layoutwithstorkemainreatanglefill);
                tv40Chapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_uncolor));
                tv100Chapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_uncolor));
                tvAllChapter.setTextColor(mContext.getResources().getColor(R.color.bg_nav_color));
                mMoreOrderNum = "0";

                llRealNum.setVisibility(View.VISIBLE);

                // With an empty unPayNum no price is shown and isMoreMoneyEnough keeps its
                // previous value, starting true, so the button text below reflects the earlier
                // option or the default.
                if(!"".equals(unPayNum)){
                    if(disAll>0){
                        llDisNum.setVisibility(View.VISIBLE);
                        AllMoney=String.valueOf(chapterPrice*Integer.parseInt(unPayNum)*disAll);
                        AllMoneyFormat=AllMoney.substring(0,AllMoney.indexOf("."));
                        tvAllMoney.setText(AllMoneyFormat);
                        AllDisMoney=String.valueOf(chapterPrice*Integer.parseInt(unPayNum)-Integer.parseInt(AllMoneyFormat));
                        tvDisMoney.setText(AllDisMoney);
                    }else {
                        llDisNum.setVisibility(View.GONE);
                        tvAllMoney.setText(String.valueOf(chapterPrice*Integer.parseInt(unPayNum)));
                    }
                    if(disAll>0){
                        if((chapterPrice*Integer.parseInt(unPayNum)*disAll)>userAllCoin){
                            tvMoneyIsEnough.setVisibility(View.VISIBLE);
                            isMoreMoneyEnough=false;
                        }else {
                            tvMoneyIsEnough.setVisibility(View.GONE);
                            isMoreMoneyEnough=true;
                        }
                    }else {
                        if((chapterPrice*Integer.parseInt(unPayNum))>userAllCoin){
                            tvMoneyIsEnough.setVisibility(View.VISIBLE);
                            isMoreMoneyEnough=false;
                        }else {
                            tvMoneyIsEnough.setVisibility(View.GONE);
                            isMoreMoneyEnough=true;
                        }
                    }
                }

                if(isMoreMoneyEnough){
                    tvMoreOrder.setText("订阅章节");
                }else {
                    tvMoreOrder.setText("充值并订阅");
                }


                break;

            case R.id.tv_more_order:

                // Requires a bulk option to be tapped first; "-1" is the initial value and is
                // never restored.
                if(mMoreOrderNum.equals("-1")){
                    ToastView.showMessage(getContext(),"请选择订阅章节数");
                    return;
                }

                if(listener!=null){
                    if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(mContext).getSession())){
                        tvMoreOrder.setText("订阅章节");
                        listener.onClick(this,bookItemTable,"2",isChecked,"");
                    }else {
                        // Bulk subscribe sends action "4" with the selected count but does not set
                        // isSubscribe, so it neither blocks closing nor blocks another tap.
                        if(isMoreMoneyEnough){
                            tvMoreOrder.setText("正在订阅...");
                            bookItemTable.is_pay = "1";
                            listener.onClick(this,bookItemTable,"4",isChecked,mMoreOrderNum);
                        }else {
                            bookItemTable.is_pay = "0";
                            listener.onClick(this,bookItemTable,"3",isChecked,"");
                        }

                    }
                }

                break;
        }
    }


    /**
     * Callback for every outcome of the dialog; isSubscribe carries the action code string ("0" to
     * "4") rather than a boolean, and MoreOrderNum is empty except for action "4".
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, Book_itemTable book_itemTable,String isSubscribe, boolean isChecked,String MoreOrderNum);
    }

}
