/*
 * Runs the book-reading screen. It fetches chapters from the book API, hands each one to a page
 * widget that draws and flips pages, and puts unbought chapters behind pay and recharge dialogs.
 * initDatas reads the book from the launching intent. configViews then builds the API client, the
 * settings panel and the widget before the first chapter is requested, and that order must hold.
 * Chapter position lives in shared fields such as currentChapter, maxChapter, bookItemTable,
 * isJumpChapter and startRead, which the response handler, the widget's ReadListener callbacks and
 * the EventBus subscribers all read and rewrite. Brightness, font size, themes, flip style and
 * volume-key paging are kept in preferences and applied to the widget.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookFeedbackAddRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.PaybookRequest;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookPay_itemResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.detai.AdviceGridViewAdapter;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.bean.AdviceBean;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.BookMarkClickEvent;
import com.lanlevel.app.event.DeleteBookMarkClickEvent;
import com.lanlevel.app.event.DirectoryClickEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.OpenEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.ReadListenEvent;
import com.lanlevel.app.event.SeekbarClickEvent;
import com.lanlevel.app.event.StatusEvent;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.adapter.ReadThemeAdapter;
import com.lanlevel.app.fragment.core.adapter.ReadThemeSetAdapter;
import com.lanlevel.app.fragment.core.base.BaseActivity;
import com.lanlevel.app.fragment.core.bean.support.ReadTheme;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.app.fragment.core.view.readview.BaseReadView;
import com.lanlevel.app.fragment.core.view.readview.OnReadStateChangeListener;
import com.lanlevel.app.fragment.core.view.readview.OverlappedWidget;
import com.lanlevel.app.fragment.core.view.readview.PageWidget;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.detail.CommunityFragment;
import com.lanlevel.app.fragment.dialog.BookShelfDialog;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.directory.ReadDirectoryListFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.slidemenu.CommonUtil;
import com.lanlevel.app.slidemenu.Screen;
import com.lanlevel.app.view.IconTextView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.tinterface.BackHandledInterface;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.FileManager;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 阅读书籍
 */
public class ReadBookActivity extends BaseActivity implements BackHandledInterface {
    private static final int READ_PHONE_STATE = 1;
    /**
     * Drives chapter jumps. showPageSeekBar sets its range from maxChapter, and releasing it posts
     * a SeekbarClickEvent, which clickSeek in this class turns into a fetch by book id and chapter
     * number.
     */
    @InjectView(R.id.pageset)
    SeekBar pageSeekBar;//阅读进度条
    @InjectView(R.id.ll_book_read_top)
    LinearLayout mLlBookReadTop;
    /**
     * Bottom menu. onKeyDown and setting test its visibility to decide whether the menu is open,
     * and hideReadBar hides it together with the other menu parts.
     */
    @InjectView(R.id.ll_book_read_bottom)
    FrameLayout mLlBookReadBottom;//阅读底部布局
    @InjectView(R.id.tv_book_read_toc)
    TextView mTvBookReadToc;//目录
    @InjectView(R.id.tv_book_read_mode)
    TextView mTvBookReadMode;//日间夜间模式切换
    @InjectView(R.id.tv_book_read_settings)
    TextView mTvBookReadSettings;//阅读设置
    @InjectView(R.id.tv_book_read_comment)
    TextView mTvBookReadComment;//评论
    @InjectView(R.id.tv_book_read_tocTitle)
    TextView mTvBookReadTocTitle;
    /**
     * Container that initPagerWidget empties and then refills with the page widget, so it holds
     * one reading view at a time.
     */
    @InjectView(R.id.read_pro_fl)
    FrameLayout flReadWidget;
    @InjectView(R.id.rl_book_read_root)
    RelativeLayout mRlBookReadRoot;
    @InjectView(R.id.seekbar_lightness)
    SeekBar seekbarLightness;
    @InjectView(R.id.rl_brightness)
    RelativeLayout rlBrightness;
    @InjectView(R.id.tv_system_brightness)
    TextView tvSystemBrightness;
    @InjectView(R.id.rl_font)
    RelativeLayout rlFont;
    @InjectView(R.id.tv_font_size)
    TextView tvFontSize;
    @InjectView(R.id.seekbar_fontsize)
    SeekBar seekbarFontSize;
    @InjectView(R.id.tv_fontsize_minus)
    TextView tvFontsizeMinus;
    @InjectView(R.id.tv_fontsize_plus)
    TextView tvFontsizePlus;
    @InjectView(R.id.tv_default_font)
    TextView tvDefaultFont;
    @InjectView(R.id.tv_default_bg)
    ImageView tvDefaultBg;
    @InjectView(R.id.tv_flipParallel)
    TextView tvFlipParallel;
    @InjectView(R.id.tv_flipNone)
    TextView tvFlipNone;
    /**
     * Font, brightness and flip settings panel. setting toggles it, setDefaultBg swaps it for the
     * theme panel, and the back key closes it before anything else.
     */
    @InjectView(R.id.rl_read_aa_set)
    LinearLayout rlReadAaSet;
    IconTextView back;
    @InjectView(R.id.ll_pre)
    LinearLayout llPre;
    @InjectView(R.id.pre_page)
    TextView prevPage;
    @InjectView(R.id.iv_pre)
    ImageView ivPre;
    /**
     * Hidden together with the other menu parts in hideReadBar; showReadBar does not make it
     * visible again.
     */
    @InjectView(R.id.seekBar)
    View viewBottomBar;
    @InjectView(R.id.next_page)
    TextView nextPage;
    @InjectView(R.id.iv_next)
    ImageView ivNext;
    @InjectView(R.id.ll_next)
    LinearLayout llNext;
    /**
     * Theme grid panel. setDefaultBg shows it, and hideReadBar and onClickChangeMode hide it.
     */
    @InjectView(R.id.ll_theme_set)
    LinearLayout llThemeSet;
    @InjectView(R.id.rl_gv_theme)
    RelativeLayout rlGvTheme;
    @InjectView(R.id.gv_theme)
    GridView gvTheme;
    @InjectView(R.id.rl_all_theme)
    RelativeLayout rlAllTheme;
    @InjectView(R.id.gv_all_theme)
    GridView gvAllTheme;
    @InjectView(R.id.ll_menu)
    LinearLayout llMenu;
    @InjectView(R.id.iv_menu)
    ImageView ivMenu;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_menu_top_bookName)
    TextView menuTopBookName;
    @InjectView(R.id.menu_top_detail)
    LinearLayout menuTopDetail;
    @InjectView(R.id.menu_top_share)
    LinearLayout menuTopShare;
    @InjectView(R.id.menu_top_error)
    LinearLayout menuTopError;
    @InjectView(R.id.menu_top_buy)
    LinearLayout menuTopBuy;
    @InjectView(R.id.menu_top_title)
    LinearLayout menuTopTitle;
    /**
     * Dropdown of top-menu actions. showMenu toggles it, and menuError closes it after opening the
     * feedback dialog.
     */
    @InjectView(R.id.menu_top_nav)
    LinearLayout menuTopNav;
    @InjectView(R.id.iv_add_mark)
    ImageView ivAddMark;
    /**
     * Auto-buy label. Wherever the auto-pay state changes, its text colour and the
     * ivSwitchOpen/ivSwitchClose pair are set together: bg_Main with the open image for on, white
     * with the closed image for off.
     */
    @InjectView(R.id.auto_buy)
    TextView autoBuy;
    @InjectView(R.id.iv_switch_open)
    ImageView ivSwitchOpen;
    @InjectView(R.id.iv_switch_close)
    ImageView ivSwitchClose;
    @InjectView(R.id.dl_root)
    LinearLayout dlRoot;
    RelativeLayout rlPageSetting;
    TextView tvPlusFont;
    TextView tvReduceFont;
    /**
     * Created in initPagerWidget as an OverlappedWidget or a PageWidget, depending on the stored
     * flipStyle. Most methods here use it without a null check, so initPagerWidget has to run
     * before any chapter is loaded or any page key is handled.
     */
    private BaseReadView mPageWidget;//应用自定义的PageWidget
    /**
     * Handed to the page widget and serialised to JSON for the table of contents; this class never
     * adds to it itself.
     */
    private List<Book_itemTable> mChapterList = new ArrayList<Book_itemTable>();
    /**
     * One-based chapter number. It is rewritten from every chapter response, from the purchase
     * flows, from directory and seek events and from the widget's chapter callbacks, and it is
     * read by the prev/next buttons and the seek bar.
     */
    private int currentChapter = 1;//当前阅读章节
    /**
     * Total chapter count, defaulting to 1 when a response leaves it empty; onNextClick stops at
     * it and showPageSeekBar derives the bar's range from it.
     */
    public int maxChapter = 0;//最大章节
    /**
     * Passed to the directory list as its starting chapter; nothing here changes it, so it stays
     * 1.
     */
    private int startChapter = 1;
    /**
     * False until showChapterRead has placed the reader at its first chapter. While it is false,
     * showChapterRead chooses between init, jumpToChapter and setPosition; once it is true,
     * showChapterRead only re-jumps for jump type "1". Directory and seek events and load failures
     * reset it, so the next response is placed afresh.
     */
    private boolean startRead = false;//是否开始阅读,有可能跳转到指定章节
    /**
     * Index of the active reading theme, matching the cell positions in both theme grids; index 4
     * is the one treated as the night theme.
     */
    private int curTheme = -1;//当前主题
    private ReadThemeAdapter gvAdapter;
    private ReadThemeSetAdapter gvAllAdapter;
    private List<ReadTheme> themes;
    private List<ReadTheme> setThemes;
    protected Screen screen;
    private View decodeView;
    List fragmentList;
    DetailPagerAdapter detailPagerAdapter;
    /**
     * Set to null after it is unregistered in onFlip, clickDirectory or clickSeek, and the null
     * checks then skip any second unregister.
     */
    private Receiver receiver = new Receiver();//广播接收者,接收电池和时间变化
    /**
     * The battery and minute-tick actions are added in initDatas and the receiver is registered in
     * initPagerWidget, so initDatas has to run first for the filter to match anything.
     */
    private IntentFilter intentFilter = new IntentFilter();//接收系统广播的过滤器
    /**
     * Formats the minute-tick clock for the page header in 24-hour form; for example, 9:05 in the
     * evening becomes 21:05.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");//格式化时间
    private boolean isAutoLightness = false;//是否跟随手机亮度
    private boolean isFromSD = false;
    private int page = 1;
    /**
     * Chapter currently shown. Its up_id and next_id pick the neighbour in getBookTocInfo, and its
     * id is used by the auto-buy requests, the feedback dialog title and the bookmark delete
     * check.
     */
    private Book_itemTable bookItemTable;//当前章节信息
    private BookTable recommendBooks;//书籍对象bean
    private boolean isCanReceive = true;
    /**
     * Only "1" counts as already on the shelf. For any other non-empty value, the back key and the
     * back button offer the add-to-shelf dialog.
     */
    private String isFavs = "0";//是否收藏 没收藏0 已收藏1
    BookShelfDialog bookShelfDialog;
    ChargeDialog chargeDialog;
    private String bookId;//书籍Id
    ApiClient apiClient;
    /**
     * Set by directory clicks and seek events. The next chapter response posts a shelf refresh and
     * clears the flag, unless isSeekBar is also set.
     */
    private boolean isDirectoryEvent = false;
    private int position = 0;
    /**
     * Kept as a field so the login result handler can replace it with a fresh request for the
     * current chapter.
     */
    BookItem_infoRequest bookItemInfoRequest;
    /**
     * Jump type from the launching intent. "1" jumps to view_book_item_id, "2" opens at the
     * bookmark offsets, and any other value resumes from the locally saved item. Type "2" is not
     * written to preferences, and the widget callbacks swap it for the saved type after use, so
     * the bookmark offsets apply once.
     */
    private String isJumpChapter;//阅读跳到指定章节
    /**
     * Set by the prev/next and auto-buy taps. While it is set, the next chapter response skips the
     * shelf refresh, and that response clears it.
     */
    private boolean isSeekBar = false;//是否点击了seekbar
    ReadPayDialog readPayDialog;
    /**
     * Together with the two string fields below, remembers the chapter that sent the user to
     * recharge, so onActivityResult can reload it when the recharge screen returns result 6.
     */
    private Book_itemTable tempBookItemTable;
    private String tempCurrentChapter;
    private String tempMaxChapter;
    /** 买的章节编号 */
    private String mMoreOrderNum = "-1";
    /** 买的章节ID */
    private String mMoreOrderId = "";
    /**
     * Unpaid count from the last chapter response, kept for the pay dialogs that the widget
     * callback opens later.
     */
    private String unPayNum = "";
    /** 4折 */
    private double disForty = 0;
    /** 半价 */
    private double disHundred = 0;
    /** 4折+半价 */
    private double disAll = 0;
    Dialog dialog;
    private List<String> adviceData;
    private AdviceGridViewAdapter mGridViewAdapter;
    private List<AdviceBean> mList;
    private ImageView mBookCoverImg;
    private TextView mBookCoverAuthor;
    private TextView mBookCoverName;
    private String userId;
    private RelativeLayout mFirstGuide;
    private FrameLayout mBookCover;
    /**
     * Start and end offsets used for jump type "2". Every purchase path sets both to -1 so that a
     * reload does not reuse a bookmark position.
     */
    private int bookMarkStartPosition;
    private int bookMarkEndPosition;

    /**
     * Last battery level from the broadcast. showChapterRead passes it to the widget so that a
     * newly loaded chapter shows it.
     */
    int level;//当前电量

    /**
     * Opens the reader with the book and the reading options in the extras that initDatas reads
     * back. type becomes the jump type, and the two positions are the bookmark offsets used when
     * type is "2".
     */
    public static void startActivity(Context context, BookTable recommendBooksBean, boolean isFromSD, String type, int bookStartPosition, int bookEndPosition) {
        context.startActivity(new Intent(context, ReadBookActivity.class)
                .putExtra("recommendBooksBean", recommendBooksBean)
                .putExtra("isFromSD", isFromSD)
                .putExtra("type", type)
                .putExtra("bookStartPosition", bookStartPosition)
                .putExtra("bookEndPosition", bookEndPosition)
        );
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = CommonUtil.getScreen(this);
        // Binds every @InjectView field; those fields are null until this has run.
        ButterKnife.inject(this);
        // Measures the chapter cache in the background and clears it when it has grown too large.
        getCacheData();
    }

    @Override
    public int getLayoutId() {
        // Requests a full-screen window and sets the inherited statusBarColor to the reader menu
        // colour before returning the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        statusBarColor = ContextCompat.getColor(this, R.color.reader_menu_bg_color);
        return R.layout.activity_read;
    }

    /**
     * Copies the launch extras into fields and prepares the broadcast filter; the rest of setup
     * assumes recommendBooks is set.
     */
    @Override
    public void initDatas() {
        recommendBooks = (BookTable) getIntent().getSerializableExtra("recommendBooksBean");
        // Without a book in the intent, nothing below runs: no EventBus registration, no options
        // read and no broadcast actions added.
        if (recommendBooks == null) {
            return;
        }
        // A missing favourite flag becomes "0", so a book with no value is treated as not on the
        // shelf.
        isFavs = TextUtils.isEmpty(recommendBooks.is_favs) || recommendBooks.is_favs.equals("") ? "0" : recommendBooks.is_favs;
        bookId = recommendBooks.id;
        isFromSD = getIntent().getBooleanExtra("isFromSD", false);
        isJumpChapter = getIntent().getStringExtra("type");
        bookMarkStartPosition = getIntent().getIntExtra("bookStartPosition", 0);
        bookMarkEndPosition = getIntent().getIntExtra("bookEndPosition", 0);
        // Only jump types other than "2" are stored. The widget callbacks read this stored value
        // back to replace "2" once a bookmark opening has been used.
        if (isJumpChapter != null && !isJumpChapter.equals("2")) {
            SharedPrefsUtil.getInstance(getApplicationContext()).setJumpType(isJumpChapter);
        }
        // Paired with the unregister in onDestroy. The @Subscribe handlers below need it to
        // receive directory, seek, bookmark, open, status and finish events.
        EventBus.getDefault().register(this);
        // The progress dialog stays up until a chapter is shown, a pay path hides it, or the
        // cached resume path hides it.
        showDialog();
        menuTopBookName.setText(recommendBooks.title);
        mTvBookReadTocTitle.setText("");
        // 注册广播，接收电池和时间变化
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
    }
    /**
     * Builds the screen in dependency order: guide, top-menu margin, API client, settings panel,
     * page widget, and then the first chapter request.
     */
    @Override
    public void configViews() {
        // An empty read-first flag means the guide has never been dismissed; tapping the guide
        // sets the flag.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getReadFirst())) {
            firshEnterGuide();
        }
        hideStatusBar();
        decodeView = getWindow().getDecorView();
        //解决文本与状态栏重合
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlBookReadTop.getLayoutParams();
        // Pushes the top menu below the status bar by the bar's height less two pixels, so menu
        // text is not covered.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this) - 2;
        mLlBookReadTop.setLayoutParams(layoutParams);
        // The API client has to exist before initPagerWidget, which hands it to the widget, and
        // before readCurrentChapter, which issues the first request.
        initApi();
        initAASet();
        initPagerWidget();
        // A null type makes the first request fetch the chosen item by id rather than its up or
        // next neighbour.
        readCurrentChapter(null);
    }

    private void initApi() {
        // afterAjaxPost shows a network-error toast for a null body and the server's result text
        // when status is 0; other statuses pass without a message, and a malformed body is only
        // logged.
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void beforeAjaxPost(JSONObject jsonObject, String msg, boolean isReLogin) {

            }

            @Override
            public void afterAjaxPost(JSONObject jsonObject, String msg, boolean isReLogin) {
                try {
                    if (jsonObject == null) {
                        ToastView.showMessage(getApplicationContext(), "网络错误，请检查网络设置");
                        return;
                    }
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode == 0) {
                        String msgContent = jsonObject.getString("result");
                        ToastView.showMessage(getApplicationContext(), msgContent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getToken() {
                // The token supplied for requests is the stored session; the pay and auto-buy
                // paths treat an empty session as not logged in.
                return SharedPrefsUtil.getInstance(getApplicationContext()).getSession();
            }

            @Override
            public String getApiUrl() {
                return "https://reader-api.example/api";
            }

        });

        // Language type "0" sends zh-cn and "1" sends zh-tw; an empty or other value sends no lang
        // parameter.
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0")) {
                param.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("1")) {
                param.put("lang", "zh-tw");
            }
        }

        apiClient.updateRequestParams(param);
    }

    /**
     * 获取章节信息
     *
     * @param chapterId
     * @param chapter
     */
    private void getBookTocInfo(final String chapterId, final int chapter, final int chapterMax, final String type, final Canvas canvas, final int selectType) {
        //获取章节内容
        bookItemInfoRequest = new BookItem_infoRequest();
        // With selectType 0, a chapter is fetched by item id. If there is a type and a current
        // chapter, the id is bookItemTable's up_id when the type contains "up" and its next_id
        // otherwise, and chapterId is ignored. If there is no type or no current chapter,
        // chapterId is used. Any other selectType treats chapterId as a book id and asks for the
        // chapter by number, which is how seek, prev and next land.
        if (selectType == 0) {
            if (type != null && bookItemTable != null) {
                if (type.contains("up")) {
                    bookItemInfoRequest.id = bookItemTable.up_id;
                } else {
                    bookItemInfoRequest.id = bookItemTable.next_id;
                }
            } else {
                bookItemInfoRequest.id = chapterId;
            }
        } else {
            bookItemInfoRequest.book_id = chapterId;//采用书籍id搜索
            bookItemInfoRequest.chapter = String.valueOf(chapter);
        }

        // The response handler does all the work. It updates the counters and discounts, then
        // shows the chapter, opens a charge dialog, or opens a pay dialog. Each purchase path in
        // that dialog ends by calling this method again for the bought chapter.
        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (ReadBookActivity.this == null && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                // A response that arrives after the activity has started finishing cancels
                // outstanding requests and is dropped, so no view of a closing screen is touched.
                if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                final BookItem_infoResponse response = new BookItem_infoResponse(jo);
                // The unpaid count and the three discount values are stored for pay dialogs that
                // the widget callbacks open later.
                unPayNum = response.data.unpay_num;
                disForty = response.data.discount.forty;
                disHundred = response.data.discount.hundred;
                disAll = response.data.discount.all;
                // Empty numbers default to 1. For example, max_chapter "120" with an empty chapter
                // gives maxChapter 120 and currentChapter 1. A non-numeric value shows a toast and
                // leaves that counter, and any after it, at their previous values.
                try {
                    if (!TextUtils.isEmpty(response.data.info.max_chapter)) {
                        maxChapter = Integer.parseInt(response.data.info.max_chapter);
                    } else {
                        maxChapter = 1;
                    }

                    if (!TextUtils.isEmpty(response.data.info.chapter)) {
                        currentChapter = Integer.parseInt(response.data.info.chapter);
                    } else {
                        currentChapter = 1;
                    }
                } catch (Exception e) {
                    ToastView.showMessage(getApplicationContext(), "数字格式异常");
                }

                // Directory and seek jumps post one shelf refresh, and prev/next taps set
                // isSeekBar to skip it. isSeekBar is cleared on every response, so it affects only
                // the next one.
                if (isDirectoryEvent && !isSeekBar) {
                    EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                    isDirectoryEvent = false;
                }
                isSeekBar = false;
                // Records this item id as the book's last-read item, which readCurrentChapter
                // later uses to resume.
                if (!TextUtils.isEmpty(response.data.info.book_id) && !TextUtils.isEmpty(response.data.info.id)) {
                    SettingManager.getInstance().saveBookReadItem(response.data.info.book_id, response.data.info.id);
                }
                // Chapter 1 gets the cover overlay on top of the page until it is tapped.
                if (currentChapter == 1) {
                    bookCover();
                }
                // is_free "1" sends the chapter through the purchase logic below; any other value
                // shows it straight away.
                if (response.data.info.is_free.equals("1")) {
                    bookItemTable = response.data.info;
                    // With auto-pay on, a chapter whose is_pay is "1" is shown; any other is_pay
                    // leads to the charge dialog.
                    if (response.data.info.is_auto_pay.equals("1")) {//自动购买
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                        //0未购买,1已购买
                        if (response.data.info.is_pay.equals("1")) {
                            bookItemTable = response.data.info;
                            bookItemTable.commentNums = response.data.info.commentNums;
                            showChapterRead(response.data.info, currentChapter, maxChapter, canvas, type);
                        } else {
                            // The chapter will not be shown on this path, so the widget's pending
                            // next and previous loads are marked complete here, the same step
                            // showChapterRead takes after placing a chapter.
                            if (!mPageWidget.getFactoryComplete()) {
                                mPageWidget.setFactoryComplete();
                            }
                            if (!mPageWidget.getFactoryUpComplete()) {
                                mPageWidget.setFactoryUpComplete();
                            }
                            ReadBookActivity.this.hideDialog();
                            // The dialog's non-confirm button opens the recharge screen with
                            // request code 6, which onActivityResult handles.
                            chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new ChargeDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (!confirm) {
                                        Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                                        intent.putExtra("mParam2", "1");
                                        startActivityForResult(intent, 6);
                                    }
                                }
                            });
                            chargeDialog.show();
                        }
                    } else {
                        // With auto-pay off, the user picks an action from a pay dialog, and its
                        // listener's type says which button was pressed.
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                        ReadBookActivity.this.hideDialog();
                        if (!mPageWidget.getFactoryComplete()) {
                            mPageWidget.setFactoryComplete();
                        }
                        if (!mPageWidget.getFactoryUpComplete()) {
                            mPageWidget.setFactoryUpComplete();
                        }
                        // One pay dialog is kept at a time: an older one still showing is
                        // dismissed before the field is replaced.
                        if (readPayDialog != null && readPayDialog.isShowing()) {
                            readPayDialog.dismiss();
                        }
                        // The dialog is built from this response's chapter and unpaid count, the
                        // book title and the discounts just stored.
                        readPayDialog = new ReadPayDialog(apiClient, ReadBookActivity.this, R.style.dialog, response.data.info, recommendBooks.title, response.data.unpay_num, disForty, disHundred, disAll, new ReadPayDialog.OnCloseListener() {
                            @Override
                            public void onClick(final Dialog dialog, final Book_itemTable bookItemTablePageFactory, final String type, final boolean b, String orderNum) {
                                // Type "1" buys the chapter, "2" logs in, "3" goes to recharge,
                                // and "4" buys through PaybookRequest with the order number the
                                // dialog supplies.
                                if (type.equals("1")) {//点击确定也就是购买

                                    // No session means not logged in, so buying starts the login
                                    // screen instead; its result comes back as request 10.
                                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                                        login();
                                    } else {
                                        if (bookItemTablePageFactory != null) {
                                            // An empty is_pay and is_pay "1" both pay for the item
                                            // and then send the user-add request; any other is_pay
                                            // value opens the charge dialog. The two paying
                                            // branches differ only in that the "1" branch also
                                            // records mMoreOrderId.
                                            if (TextUtils.isEmpty(bookItemTablePageFactory.is_pay)) {
                                                BookPay_itemRequest bookPay_itemRequest = new BookPay_itemRequest();
                                                bookPay_itemRequest.id = bookItemTablePageFactory.id;

                                                // Payment goes first, and the user-add request is
                                                // made from the payment's success callback, so the
                                                // auto-pay change follows a completed payment.
                                                apiClient.doBookPay_item(bookPay_itemRequest, new ApiClient.OnSuccessListener() {
                                                    @Override
                                                    public void callback(JSONObject jo) {
                                                        if (ReadBookActivity.this == null && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }

                                                        // When the dialog's boolean is true, the user-add
                                                        // request sends is_pay "1" and the switch is shown
                                                        // on; otherwise it sends "0" and the switch is shown
                                                        // off.
                                                        if (b == true) {
                                                            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                            bookBook_user_addRequest.book_id = recommendBooks.id;
                                                            bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                            bookBook_user_addRequest.is_pay = "1";//自动购买
                                                            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                                @Override
                                                                public void callback(JSONObject jo) {
                                                                    if (ReadBookActivity.this == null && apiClient != null) {
                                                                        apiClient.cancelRequests();
                                                                        return;
                                                                    }
                                                                    if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                                        apiClient.cancelRequests();
                                                                        return;
                                                                    }
                                                                    // After the server accepts, the local state is
                                                                    // rebuilt from the bought chapter and getBookTocInfo
                                                                    // fetches that chapter again by id.
                                                                    dialog.dismiss();
                                                                    ivSwitchOpen.setVisibility(View.VISIBLE);
                                                                    ivSwitchClose.setVisibility(View.GONE);
                                                                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                                                                    BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                                    // view_book_item_id becomes the bought chapter's id,
                                                                    // which is then the chapterId of the refetch below.
                                                                    recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                                    currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                                    maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                                    // Jump type "1" makes showChapterRead jump to the
                                                                    // refetched chapter even after the first load, and
                                                                    // the -1 offsets drop any bookmark position.
                                                                    isJumpChapter = "1";
                                                                    bookMarkStartPosition = -1;
                                                                    bookMarkEndPosition = -1;
                                                                    bookItemTable = bookItemTablePageFactory;
                                                                    // The local copy is marked as not free, with the
                                                                    // auto-pay value matching the request just sent,
                                                                    // until the refetch replaces bookItemTable with the
                                                                    // server's version.
                                                                    bookItemTable.is_auto_pay = "1";
                                                                    bookItemTable.is_free = "0";
                                                                    bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                                                                    // With a null type and selectType 0, the refetch
                                                                    // asks for view_book_item_id itself rather than a
                                                                    // neighbour.
                                                                    getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                                }
                                                            });
                                                        } else {
                                                            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                            bookBook_user_addRequest.book_id = recommendBooks.id;
                                                            bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                            bookBook_user_addRequest.is_pay = "0";
                                                            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                                @Override
                                                                public void callback(JSONObject jo) {
                                                                    if (ReadBookActivity.this == null && apiClient != null) {
                                                                        apiClient.cancelRequests();
                                                                        return;
                                                                    }
                                                                    if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                                        apiClient.cancelRequests();
                                                                        return;
                                                                    }
                                                                    dialog.dismiss();
                                                                    ivSwitchOpen.setVisibility(View.GONE);
                                                                    ivSwitchClose.setVisibility(View.VISIBLE);
                                                                    autoBuy.setTextColor(getResources().getColor(R.color.white));
                                                                    BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                                    recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                                    currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                                    maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                                    isJumpChapter = "1";
                                                                    bookMarkStartPosition = -1;
                                                                    bookMarkEndPosition = -1;
                                                                    bookItemTable = bookItemTablePageFactory;
                                                                    bookItemTable.is_auto_pay = "0";
                                                                    bookItemTable.is_free = "0";
                                                                    bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                                                                    getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            } else {
                                                if (bookItemTablePageFactory.is_pay.equals("1")) {
                                                    BookPay_itemRequest bookPay_itemRequest = new BookPay_itemRequest();
                                                    bookPay_itemRequest.id = bookItemTablePageFactory.id;
                                                    // Remembers the paid item's id; the type "4" path
                                                    // also writes this field.
                                                    mMoreOrderId = bookItemTablePageFactory.id;
                                                    apiClient.doBookPay_item(bookPay_itemRequest, new ApiClient.OnSuccessListener() {
                                                        @Override
                                                        public void callback(JSONObject jo) {
                                                            if (ReadBookActivity.this == null && apiClient != null) {
                                                                apiClient.cancelRequests();
                                                                return;
                                                            }
                                                            if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                                apiClient.cancelRequests();
                                                                return;
                                                            }

                                                            if (b == true) {
                                                                BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                                bookBook_user_addRequest.book_id = recommendBooks.id;
                                                                bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                                bookBook_user_addRequest.is_pay = "1";//自动购买
                                                                apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                                    @Override
                                                                    public void callback(JSONObject jo) {
                                                                        if (ReadBookActivity.this == null && apiClient != null) {
                                                                            apiClient.cancelRequests();
                                                                            return;
                                                                        }
                                                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                                            apiClient.cancelRequests();
                                                                            return;
                                                                        }
                                                                        dialog.dismiss();
                                                                        ivSwitchOpen.setVisibility(View.VISIBLE);
                                                                        ivSwitchClose.setVisibility(View.GONE);
                                                                        autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                                                                        BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                                        recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                                        currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                                        maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                                        isJumpChapter = "1";
                                                                        bookMarkStartPosition = -1;
                                                                        bookMarkEndPosition = -1;
                                                                        bookItemTable = bookItemTablePageFactory;
                                                                        bookItemTable.is_auto_pay = "1";
                                                                        bookItemTable.is_free = "0";
                                                                        bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                                                                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                                    }
                                                                });
                                                            } else {
                                                                BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                                bookBook_user_addRequest.book_id = recommendBooks.id;
                                                                bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                                bookBook_user_addRequest.is_pay = "0";
                                                                apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                                    @Override
                                                                    public void callback(JSONObject jo) {
                                                                        if (ReadBookActivity.this == null && apiClient != null) {
                                                                            apiClient.cancelRequests();
                                                                            return;
                                                                        }
                                                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                                            apiClient.cancelRequests();
                                                                            return;
                                                                        }
                                                                        dialog.dismiss();
                                                                        ivSwitchOpen.setVisibility(View.GONE);
                                                                        ivSwitchClose.setVisibility(View.VISIBLE);
                                                                        autoBuy.setTextColor(getResources().getColor(R.color.white));
                                                                        BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                                        recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                                        currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                                        maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                                        isJumpChapter = "1";
                                                                        bookMarkStartPosition = -1;
                                                                        bookMarkEndPosition = -1;
                                                                        bookItemTable = bookItemTablePageFactory;
                                                                        bookItemTable.is_auto_pay = "0";
                                                                        bookItemTable.is_free = "0";
                                                                        bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                                                                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // Any other is_pay value opens the charge dialog,
                                                    // whose non-confirm button opens recharge with
                                                    // request code 6.
                                                    chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new ChargeDialog.OnCloseListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean confirm) {
                                                            if (!confirm) {
                                                                Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                                                                intent.putExtra("mParam2", "1");
                                                                startActivityForResult(intent, 6);
                                                            }
                                                        }
                                                    });
                                                    chargeDialog.show();
                                                }
                                            }
                                        }
                                    }
                                } else if (type.equals("2")) {//点击登陆
                                    // Login comes back as request 10, whose handler reloads the
                                    // current chapter if a pay dialog is still showing.
                                    login();
                                } else if (type.equals("3")) {//立即充值
                                    // Remembers the chapter before recharging so that
                                    // onActivityResult can reload it when recharge reports
                                    // success.
                                    tempCurrentChapter = bookItemTablePageFactory.chapter;
                                    tempMaxChapter = bookItemTablePageFactory.max_chapter;
                                    tempBookItemTable = bookItemTablePageFactory;
                                    Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                                    intent.putExtra("mParam2", "1");
                                    startActivityForResult(intent, 6);
                                } else if (type.equals("4")) {//更多方式
                                    // As with type "1", this path needs a session and starts login
                                    // without one.
                                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                                        login();
                                    } else {
                                        if (bookItemTablePageFactory != null) {
                                            mMoreOrderId = bookItemTablePageFactory.id;
                                            // orderNum comes from the dialog; mMoreOrderId and
                                            // mMoreOrderNum keep the last order sent.
                                            mMoreOrderNum = orderNum;
                                            PaybookRequest paybookRequest = PaybookRequest.getInstance();
                                            paybookRequest.id = mMoreOrderId;
                                            paybookRequest.num = mMoreOrderNum;
                                            Log.e("enter", "enter22");
                                            // On success the chapter is refetched as in the other
                                            // paths, but is_pay, is_auto_pay and is_free are all
                                            // set to "0" locally, the auto-pay preference is
                                            // stored as off, and the switch images are left
                                            // unchanged.
                                            apiClient.doPaybook(paybookRequest, new ApiClient.OnSuccessListener() {
                                                @Override
                                                public void callback(JSONObject jo) {
                                                    if (ReadBookActivity.this == null && apiClient != null) {
                                                        apiClient.cancelRequests();
                                                        return;
                                                    }
                                                    if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                        apiClient.cancelRequests();
                                                        return;
                                                    }
                                                    dialog.dismiss();
                                                    recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                    currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                    maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                    isJumpChapter = "1";
                                                    bookMarkStartPosition = -1;
                                                    bookMarkEndPosition = -1;
                                                    bookItemTable = bookItemTablePageFactory;
                                                    bookItemTable.is_auto_pay = "0";
                                                    bookItemTable.is_free = "0";
                                                    bookItemTable.is_pay = "0";
                                                    bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                                                    getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                        });
                        readPayDialog.show();
                    }
                } else {
                    // Chapters that are not is_free "1" are cached and placed by showChapterRead
                    // without any dialog.
                    bookItemTable = response.data.info;
                    bookItemTable.commentNums = response.data.info.commentNums;
                    showChapterRead(response.data.info, currentChapter, maxChapter, canvas, type);
                }

                // The auto-pay preference is synced from every response, whichever branch ran
                // above; an empty value is stored as off.
                if (TextUtils.isEmpty(response.data.info.is_auto_pay) || response.data.info.is_auto_pay.equals("")) {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                } else {
                    if (response.data.info.is_auto_pay.equals("1")) {
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                    } else {
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                    }
                }
                // The switch images and label colour follow the same flag: "1" shows on in
                // bg_Main, and anything else shows off in white.
                if (response.data.info.is_auto_pay.equals("1")) {
                    ivSwitchOpen.setVisibility(View.VISIBLE);
                    ivSwitchClose.setVisibility(View.GONE);
                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                } else {
                    ivSwitchClose.setVisibility(View.VISIBLE);
                    ivSwitchOpen.setVisibility(View.GONE);
                    autoBuy.setTextColor(getResources().getColor(R.color.white));
                }

            }
        });
    }

    /**
     * Sets up the settings panel from saved preferences: brightness, font size, both theme grids,
     * the mode button and the flip buttons.
     */
    private void initAASet() {
        // The brightness bar runs from 0 to 100 and starts at the current screen brightness; the
        // observer registered below keeps it in step with system changes.
        seekbarLightness.setMax(100);
        seekbarLightness.setOnSeekBarChangeListener(new SeekBarChangeListener());
        if (SettingManager.getInstance().getIsSystemBrightness()) {
            tvSystemBrightness.setBackgroundResource(R.drawable.bc_font_setting_selected);
            tvSystemBrightness.setTextColor(0xFFFF6854);
        } else {
            tvSystemBrightness.setBackgroundResource(R.drawable.bc_font_setting_unselected);
            tvSystemBrightness.setTextColor(0xFF434343);
        }
        seekbarLightness.setProgress(ScreenUtils.getScreenBrightness());
        // Watches the system brightness setting and its descendant URIs; onDestroy unregisters
        // this observer.
        getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, Brightness);

        // Font steps 0 to 8 map to 18 + 1.5 × step dp, which is 18 to 30 dp. The stored pixel size
        // is turned back into a step: for example, 24 dp gives (24 − 18) / 1.5 = 4.
        seekbarFontSize.setMax(8);
        int fontSize = (int) ((ScreenUtils.pxToDpInt(SettingManager.getInstance().getReadFontSize()) - 18) / 1.5f);
        seekbarFontSize.setProgress(fontSize);
        seekbarFontSize.setOnSeekBarChangeListener(new SeekBarChangeListener());
        // The label shows the pixel value of the dp size, not the step, using the same formula as
        // calcFontSize.
        tvFontSize.setText(String.valueOf(ScreenUtils.dpToPxInt(18 + 1.5f * fontSize)));

        curTheme = SettingManager.getInstance().getReadTheme();
        // Applies the saved theme to the root layout before the grids are built, so the page
        // background matches the highlighted cell.
        ThemeManager.getInstance().setReaderTheme(curTheme, mRlBookReadRoot);
        themes = ThemeManager.getReaderThemeDataFour(curTheme);
        gvAdapter = new ReadThemeAdapter(this, themes, curTheme);
        gvTheme.setAdapter(gvAdapter);
        // The short theme grid saves the tapped position and applies it with night mode off for
        // every position.
        gvTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingManager.getInstance().saveReadTheme(position);
                changedMode(false, position);
            }
        });

        setThemes = ThemeManager.getReaderThemeData(curTheme);
        gvAllAdapter = new ReadThemeSetAdapter(this, setThemes, curTheme);
        gvAllTheme.setAdapter(gvAllAdapter);
        // In the full grid, position 4 switches night mode on and any other position switches it
        // off; either way the tapped position becomes the theme.
        gvAllTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingManager.getInstance().saveReadTheme(position);

                if (position == 4) {
                    boolean isNight = true;
                    changedMode(isNight, position);
                } else {
                    boolean isNight = false;
                    changedMode(isNight, position);
                }

            }
        });
        //初始化日夜间模式
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight",false)) {
            // The button offers the opposite mode, so in night mode it shows the day label.
            mTvBookReadMode.setText(getString(R.string.book_read_mode_day_manual_setting));
        } else {
            mTvBookReadMode.setText(getString(R.string.book_read_mode_night_manual_setting));
        }
        //初始化翻页效果按钮
        int flipStyle = CommonSharedPreferencesUtil.getInstance().getInt("flipStyle",1);
        // flipStyle defaults to 1. A value of 0 highlights the no-flip button, and any other value
        // highlights the parallel button. The choice takes effect when initPagerWidget creates the
        // widget.
        if (flipStyle == 0) {
            tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvFlipNone.setTextColor(getResources().getColor(R.color.bg_Main));
            tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvFlipParallel.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvFlipParallel.setTextColor(getResources().getColor(R.color.bg_Main));
            tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvFlipNone.setTextColor(getResources().getColor(R.color.white));
        }
        // 音量翻页开关
        SettingManager.getInstance().saveVolumeFlipEnable(true);
    }

    private void initPagerWidget() {
        // Style 0 builds an OverlappedWidget, and 1 or 2 builds a PageWidget. bookItemTable is
        // still unset here, so the widget starts with no chapter until the first load arrives.
        int flipStyle = CommonSharedPreferencesUtil.getInstance().getInt("flipStyle",1);
        switch (flipStyle) {
            case 0:
                mPageWidget = new OverlappedWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
            case 1:
            case 2:
                mPageWidget = new PageWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
        }
        // 注册广播
        this.registerReceiver(receiver, intentFilter);
        //注册调节夜间模式文字内容颜色
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight",false)) {
            // Night mode replaces the widget's default text colours with the night content and
            // title colours; day themes keep the widget's own colours until changedMode runs.
            mPageWidget.setTextColor(ContextCompat.getColor(ReadBookActivity.this, R.color.chapter_content_night), ContextCompat.getColor(ReadBookActivity.this, R.color.chapter_title_night));
        }
        // Clearing first means that a repeated call still leaves a single widget in the container.
        flReadWidget.removeAllViews();
        flReadWidget.addView(mPageWidget);
    }

    /**
     * Decides where reading starts and issues the first load. If the item id it needs is empty, it
     * shows a toast and stops.
     */
    public void readCurrentChapter(final String type) {
        // userId is read here because the auto-pay preference is keyed by both user and book.
        userId = SharedPrefsUtil.getInstance(getApplicationContext()).getuId();
        // Jump types "1" and "2" fetch view_book_item_id directly. Any other non-empty type, like
        // an empty one, resumes from a locally saved chapter when one exists. Without a saved
        // chapter, this branch tries the last-read item id before view_book_item_id.
        if (!TextUtils.isEmpty(isJumpChapter)) {
            if (isJumpChapter.equals("1")) {
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    return;
                }
                getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, type, null, 0);//ID
            } else if (isJumpChapter.equals("2")) {//点击阅读
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    return;
                }
                getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, type, null, 0);
            } else {
                //读取本地配置的ID
                if (SettingManager.getInstance().getReadBookItem(bookId) != null) {
                    //存在该本书籍
                    mPageWidget.initCacheData(curTheme, bookId, SettingManager.getInstance().getReadBookItem(bookId));
                    // The cached path shows the chapter without a request, so the progress dialog
                    // is hidden here.
                    ReadBookActivity.this.hideDialog();
                    bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);
                    // Empty counters default to 1, as they do in the response handler.
                    if (!TextUtils.isEmpty(bookItemTable.max_chapter)) {
                        maxChapter = Integer.parseInt(bookItemTable.max_chapter);
                    } else {
                        maxChapter = 1;
                    }
                    if (!TextUtils.isEmpty(bookItemTable.chapter)) {
                        currentChapter = Integer.parseInt(bookItemTable.chapter);
                    } else {
                        currentChapter = 1;
                    }
                    mPageWidget.getReadPos();

                    // The switch state comes from the saved preference, because no response
                    // arrives on this path to set it.
                    int isAutoPayValue = SharedPrefsUtil.getInstance(getApplicationContext()).getIsAutoPay(userId, bookId);
                    if (isAutoPayValue == 1) {
                        ivSwitchOpen.setVisibility(View.VISIBLE);
                        ivSwitchClose.setVisibility(View.GONE);
                        autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                    } else {
                        ivSwitchClose.setVisibility(View.VISIBLE);
                        ivSwitchOpen.setVisibility(View.GONE);
                        autoBuy.setTextColor(getResources().getColor(R.color.white));
                    }

                } else {
                    if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                        ToastView.showMessage(getApplicationContext(), "章节Id为空");
                        return;
                    }

                    // getBookReadItem holds the last item id saved from a response or a preload,
                    // so the reader resumes there before falling back to the book's own item id.
                    if (SettingManager.getInstance().getBookReadItem(bookId) != null) {
                        getBookTocInfo(SettingManager.getInstance().getBookReadItem(bookId), currentChapter, 0, type, null, 0);
                    } else {
                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, type, null, 0);//ID
                    }
                }
            }
        } else {//读取本地配置的ID
            // With an empty jump type, the reader resumes from the saved chapter in the same way
            // as the cached branch above.
            if (SettingManager.getInstance().getReadBookItem(bookId) != null) {
                //存在该本书籍
                mPageWidget.initCacheData(curTheme, bookId, SettingManager.getInstance().getReadBookItem(bookId));
                ReadBookActivity.this.hideDialog();
                bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);
                maxChapter = Integer.parseInt(bookItemTable.max_chapter);
                currentChapter = Integer.parseInt(bookItemTable.chapter);

                mPageWidget.getReadPos();

                int isAutoPayValue = SharedPrefsUtil.getInstance(getApplicationContext()).getIsAutoPay(userId, bookId);
                if (isAutoPayValue == 1) {
                    ivSwitchOpen.setVisibility(View.VISIBLE);
                    ivSwitchClose.setVisibility(View.GONE);
                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                } else {
                    ivSwitchClose.setVisibility(View.VISIBLE);
                    ivSwitchOpen.setVisibility(View.GONE);
                    autoBuy.setTextColor(getResources().getColor(R.color.white));
                }

            } else {
                if (recommendBooks == null) {
                    return;
                }
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    return;
                }
                getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, type, null, 0);//ID
            }
        }
    }

    /**
     * Receives the page widget's events. Chapter changes and load failures lead back to
     * getBookTocInfo, preload requests fill the cache, and paid chapters reached while flipping
     * open the pay or charge dialog.
     */
    private class ReadListener implements OnReadStateChangeListener {
        @Override
        public void onChapterChanged(int chapter, int pageIndex, Book_itemTable bookItemTablePageFactory, String type, Canvas canvas) {
            LogUtils.i("onChapterChanged:" + chapter);
            // After the first chapter change, type "2" is replaced by the saved jump type, so the
            // bookmark offsets apply at most once.
            if ("2".equals(isJumpChapter)) {//点击阅读
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }
            currentChapter = chapter;
            // Subscribers receive the chapter number as a string, for example "12".
            EventBus.getDefault().post(new ReadListenEvent(currentChapter + ""));
            // A null type needs no request. Otherwise getBookTocInfo picks the up or next
            // neighbour of bookItemTable from the type, and pageIndex travels in its chapterMax
            // slot.
            if (type != null) {
                getBookTocInfo(bookItemTablePageFactory.id, currentChapter, pageIndex, type, canvas, 0);
            }
        }

        @Override
        public void onPageChanged(int chapter, int page) {
            LogUtils.i("onPageChanged:" + chapter + "-" + page);
        }

        @Override
        public void onLoadChapterFailure(int chapter, int pageIndex, Book_itemTable bookItemTablePageFactory, String type) {
            LogUtils.i("onLoadChapterFailure:" + chapter);
            if ("2".equals(isJumpChapter)) {//点击阅读
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }
            // There is nothing to retry from without a current chapter id.
            if (bookItemTable == null) {
                return;
            }
            if (TextUtils.isEmpty(bookItemTable.id)) {
                return;
            }
            // Resetting startRead makes showChapterRead place the reader afresh. The request
            // follows the failed type: a type containing "up" fetches up_id, any other non-null
            // type fetches next_id, and a null type fetches bookItemTable.id again.
            startRead = false;
            // Set one past the failed chapter until the response overwrites it; for example, a
            // failure at chapter 7 sets 8.
            currentChapter = chapter + 1;
            getBookTocInfo(bookItemTable.id, currentChapter, pageIndex, type, null, 0);
        }

        @Override
        public void onCenterClick() {
            LogUtils.i("onCenterClick");
            toggleReadBar();
        }

        @Override
        public void onFlip() {
            // A page flip closes the menus and stops the battery and clock broadcasts; the field
            // is nulled so later unregister calls are skipped.
            hideReadBar();
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        }

        @Override
        public void onCacheReadListener(String bookId, String chapter, Book_itemTable bookItemTablePageFactory) {
            if ("2".equals(isJumpChapter)) {//点击阅读
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }
            // Cached chapters report their number as a string, and the counters and current
            // chapter are updated without any request.
            currentChapter = Integer.parseInt(chapter);
            bookItemTable = bookItemTablePageFactory;
            ReadBookActivity.this.bookId = bookId;
            EventBus.getDefault().post(new ReadListenEvent(currentChapter + ""));
        }

        @Override
        public void preLoadNextChapterListener(String bookId, String chapter, Book_itemTable bookItemTablePageFactory) {
            // The widget asks for neighbours ahead of time; the results go into the cache and
            // preferences, not onto the screen.
            initPreLoadNextChapter(bookId, chapter, bookItemTablePageFactory);
        }

        @Override
        public void preLoadUPChapterListener(String bookId, String chapter, Book_itemTable bookItemTablePageFactory) {
            initPreLoadUPChapter(bookId, chapter, bookItemTablePageFactory);
        }

        @Override
        public void onChapterFreeByNoAutoPay(final String bookId, Book_itemTable bookItemTablePageFactory) {
            // Replaces any pay dialog still open, then shows one for the chapter the widget
            // reached, using the unpaid count and discounts from the latest response.
            if (readPayDialog != null && readPayDialog.isShowing()) {
                readPayDialog.dismiss();
            }
            Log.e("readPayDialog", "readPayDialog");
            readPayDialog = new ReadPayDialog(apiClient, ReadBookActivity.this, R.style.dialog, bookItemTablePageFactory, recommendBooks.title, unPayNum, disForty, disHundred, disAll, new ReadPayDialog.OnCloseListener() {
                @Override
                public void onClick(final Dialog dialog, final Book_itemTable bookItemTablePageFactory, final String type, final boolean b, String orderNum) {
                    // Same four actions as the pay dialog in getBookTocInfo, with one difference
                    // in type "1": when is_pay holds any value, the item is paid for directly
                    // instead of opening the charge dialog, and that branch leaves the switch
                    // images unchanged.
                    if (type.equals("1")) {//点击确定也就是购买
                        Log.e("readPayDialog", "readPayDialog--1");
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                            login();
                        } else {
                            if (bookItemTablePageFactory != null) {
                                if (TextUtils.isEmpty(bookItemTablePageFactory.is_pay)) {
                                    BookPay_itemRequest bookPay_itemRequest = new BookPay_itemRequest();
                                    bookPay_itemRequest.id = bookItemTablePageFactory.id;

                                    apiClient.doBookPay_item(bookPay_itemRequest, new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject jo) {
                                            if (ReadBookActivity.this == null && apiClient != null) {
                                                apiClient.cancelRequests();
                                                return;
                                            }
                                            if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                apiClient.cancelRequests();
                                                return;
                                            }

                                            if (b == true) {
                                                Log.e("readPayDialog", "readPayDialog--1-isChecked");
                                                BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                bookBook_user_addRequest.book_id = recommendBooks.id;
                                                bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                bookBook_user_addRequest.is_pay = "1";//自动购买
                                                apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                    @Override
                                                    public void callback(JSONObject jo) {
                                                        if (ReadBookActivity.this == null && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        dialog.dismiss();
                                                        ivSwitchOpen.setVisibility(View.VISIBLE);
                                                        ivSwitchClose.setVisibility(View.GONE);
                                                        autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                                                        BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                        recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                        currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                        maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                        isJumpChapter = "1";
                                                        bookMarkStartPosition = -1;
                                                        bookMarkEndPosition = -1;
                                                        bookItemTable = bookItemTablePageFactory;
                                                        bookItemTable.is_auto_pay = "1";
                                                        bookItemTable.is_free = "0";
                                                        bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                                                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                    }
                                                });
                                            } else {
                                                Log.e("readPayDialog", "readPayDialog--1-unChecked");
                                                BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                bookBook_user_addRequest.book_id = recommendBooks.id;
                                                bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                bookBook_user_addRequest.is_pay = "0";
                                                apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                    @Override
                                                    public void callback(JSONObject jo) {
                                                        if (ReadBookActivity.this == null && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        dialog.dismiss();
                                                        ivSwitchOpen.setVisibility(View.GONE);
                                                        ivSwitchClose.setVisibility(View.VISIBLE);
                                                        autoBuy.setTextColor(getResources().getColor(R.color.white));
                                                        BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                        recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                        currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                        maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                        isJumpChapter = "1";
                                                        bookMarkStartPosition = -1;
                                                        bookMarkEndPosition = -1;
                                                        bookItemTable = bookItemTablePageFactory;
                                                        bookItemTable.is_auto_pay = "0";
                                                        bookItemTable.is_free = "0";
                                                        bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                                                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    BookPay_itemRequest bookPay_itemRequest = new BookPay_itemRequest();
                                    bookPay_itemRequest.id = bookItemTablePageFactory.id;
                                    apiClient.doBookPay_item(bookPay_itemRequest, new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject jo) {
                                            if (ReadBookActivity.this == null && apiClient != null) {
                                                apiClient.cancelRequests();
                                                return;
                                            }
                                            if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                apiClient.cancelRequests();
                                                return;
                                            }

                                            if (b == true) {
                                                BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                bookBook_user_addRequest.book_id = recommendBooks.id;
                                                bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                bookBook_user_addRequest.is_pay = "1";//自动购买
                                                apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                    @Override
                                                    public void callback(JSONObject jo) {
                                                        if (ReadBookActivity.this == null && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        dialog.dismiss();
                                                        BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                        recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                        currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                        maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                        isJumpChapter = "1";
                                                        bookMarkStartPosition = -1;
                                                        bookMarkEndPosition = -1;
                                                        bookItemTable = bookItemTablePageFactory;
                                                        bookItemTable.is_auto_pay = "1";
                                                        bookItemTable.is_free = "0";
                                                        bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                                                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                    }
                                                });
                                            } else {
                                                BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                bookBook_user_addRequest.book_id = recommendBooks.id;
                                                bookBook_user_addRequest.item_id = bookItemTablePageFactory.id;
                                                bookBook_user_addRequest.is_pay = "0";
                                                apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                    @Override
                                                    public void callback(JSONObject jo) {
                                                        if (ReadBookActivity.this == null && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                                            apiClient.cancelRequests();
                                                            return;
                                                        }
                                                        dialog.dismiss();
                                                        BookPay_itemResponse bookPay_itemResponse = new BookPay_itemResponse(jo);
                                                        recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                                        currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                                        maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                                        isJumpChapter = "1";
                                                        bookMarkStartPosition = -1;
                                                        bookMarkEndPosition = -1;
                                                        bookItemTable = bookItemTablePageFactory;
                                                        bookItemTable.is_auto_pay = "0";
                                                        bookItemTable.is_free = "0";
                                                        bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                                                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } else if (type.equals("2")) {//点击登陆
                        login();
                    } else if (type.equals("3")) {//立即充值
                        tempCurrentChapter = bookItemTablePageFactory.chapter;
                        tempMaxChapter = bookItemTablePageFactory.max_chapter;
                        tempBookItemTable = bookItemTablePageFactory;
                        Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                        intent.putExtra("mParam2", "1");
                        startActivityForResult(intent, 6);
                    } else if (type.equals("4")) {//更多方式
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                            login();
                        } else {
                            if (bookItemTablePageFactory != null) {
                                mMoreOrderId = bookItemTablePageFactory.id;
                                mMoreOrderNum = orderNum;
                                PaybookRequest paybookRequest = PaybookRequest.getInstance();
                                paybookRequest.id = mMoreOrderId;
                                paybookRequest.num = mMoreOrderNum;
                                Log.e("enter", "enter11");
                                apiClient.doPaybook(paybookRequest, new ApiClient.OnSuccessListener() {
                                    @Override
                                    public void callback(JSONObject jo) {
                                        if (ReadBookActivity.this == null && apiClient != null) {
                                            apiClient.cancelRequests();
                                            return;
                                        }
                                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                            apiClient.cancelRequests();
                                            return;
                                        }
                                        dialog.dismiss();
                                        recommendBooks.view_book_item_id = bookItemTablePageFactory.id;
                                        currentChapter = Integer.parseInt(bookItemTablePageFactory.chapter);
                                        maxChapter = Integer.parseInt(bookItemTablePageFactory.max_chapter);
                                        isJumpChapter = "1";
                                        bookMarkStartPosition = -1;
                                        bookMarkEndPosition = -1;
                                        bookItemTable = bookItemTablePageFactory;
                                        bookItemTable.is_auto_pay = "0";
                                        bookItemTable.is_free = "0";
                                        bookItemTable.is_pay = "0";
                                        bookItemTable.commentNums = bookItemTablePageFactory.commentNums;
                                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, null, null, 0);
                                    }
                                });

                            }
                        }
                    }
                }
            });
            readPayDialog.show();
        }

        @Override
        public void onChapterFreeByAutoPayNoMoney(String bookId, final Book_itemTable bookItemTablePageFactory) {
            // Opened when the widget reaches a paid chapter with auto-pay on and no balance. The
            // chapter is remembered in the temp fields so that a successful recharge reloads it.
            chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new ChargeDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (!confirm) {
                        tempCurrentChapter = bookItemTablePageFactory.chapter;
                        tempMaxChapter = bookItemTablePageFactory.max_chapter;
                        tempBookItemTable = bookItemTablePageFactory;
                        Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                        intent.putExtra("mParam2", "1");
                        startActivityForResult(intent, 6);
                    }
                }
            });
            chargeDialog.show();


        }

        @Override
        public void onBookMarkExist(Book_itemTable item) {

        }
    }

    /**
     * Shared by the font and brightness bars. Only user drags act, so setProgress calls made in
     * code do not loop back into calcFontSize or change the brightness.
     */
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == seekbarFontSize.getId() && fromUser) {
                calcFontSize(progress);
            } else if (seekBar.getId() == seekbarLightness.getId() && fromUser && !SettingManager.getInstance().isAutoBrightness()) {
                ScreenUtils.setScreenBrightness(progress, ReadBookActivity.this);//保存当前屏幕亮度值,并使之生效
                SettingManager.getInstance().saveBrightness(progress);
                SettingManager.getInstance().setIsSystemBrightness(false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * 阅读点击章节内进行跳转
     *
     * @param maxChapter
     * @param type
     * @param chapterId
     */
    public void readClickChapter(int maxChapter, String type, String chapterId) {
        // The flag makes the coming response post a shelf refresh. With selectType 0, either
        // chapterId or a neighbour of bookItemTable decides what loads, depending on whether a
        // type is given.
        isDirectoryEvent = true;
        getBookTocInfo(chapterId, currentChapter, maxChapter, type, null, 0);
    }

    /**
     * Caches the chapter, updates the widget's header, chapter and battery, and then places the
     * reader. The first call after startRead was cleared chooses how to place it; later calls jump
     * only for type "1" and otherwise just release the widget's pending loads.
     */
    private void showChapterRead(Book_itemTable bookItemTableInternet, int currentChapter, int maxChapter, Canvas canvas, String type) {
        if (bookItemTableInternet != null) {
            // Saved under the chapter number passed in, which is the counter taken from the
            // response.
            CacheManager.getInstance().saveChapterFile(bookId, currentChapter, bookItemTableInternet);
        }
        mPageWidget.setTitle(bookItemTableInternet.title);//更新页眉标题
        mPageWidget.setBookItemTable(bookItemTableInternet);
        mPageWidget.setBattery(level);//电池电量

        // A type together with a canvas comes from the widget's chapter-change callback, and the
        // drawing surface is handed back with the new chapter.
        if (type != null && canvas != null) {
            mPageWidget.setCanvas(canvas, bookItemTableInternet);
        }
        // A type containing "-" asks the widget to redraw its previous page from this chapter.
        if (type != null && type.contains("-")) {
            mPageWidget.setRfreshPrePage(bookItemTableInternet);
        }
        Log.e("--------->", startRead + "," + isJumpChapter);
        if (!startRead) {//加载资源过程转调到指定章节
            startRead = true;
            this.currentChapter = currentChapter;
            if (!TextUtils.isEmpty(isJumpChapter) && !isJumpChapter.equals("") && isJumpChapter != null) {
                // "1" jumps to the chapter and "2" opens it at the stored bookmark offsets. Any
                // other type initialises an unprepared widget, or jumps if the widget is already
                // prepared.
                if (isJumpChapter.equals("1")) {//跳转指定章节
                    mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTableInternet);
                } else if (isJumpChapter.equals("2")) {//点击阅读
                    mPageWidget.setPosition(new int[]{this.currentChapter, bookMarkStartPosition, bookMarkEndPosition}, maxChapter, bookItemTableInternet);
                } else {
                    if (!mPageWidget.isPrepared)
                        mPageWidget.init(curTheme, this.currentChapter, maxChapter, bookItemTableInternet);
                    else
                        mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTableInternet);
                }
                ReadBookActivity.this.hideDialog();
            } else {
                if (!mPageWidget.isPrepared)
                    mPageWidget.init(curTheme, this.currentChapter, maxChapter, bookItemTableInternet);
                else
                    mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTableInternet);
                ReadBookActivity.this.hideDialog();
            }

            // Marks any pending next and previous loads done once the chapter is placed, so the
            // widget does not wait on them.
            if (!mPageWidget.getFactoryComplete()) {
                mPageWidget.setFactoryComplete();
            }
            if (!mPageWidget.getFactoryUpComplete()) {
                mPageWidget.setFactoryUpComplete();
            }
        } else {
            // After the first load, only type "1" jumps; the purchase paths set it so the reader
            // moves to a bought chapter.
            if ("1".equals(isJumpChapter)) {//跳转指定章节
                mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTableInternet);
            }
            if (!mPageWidget.getFactoryComplete()) {
                mPageWidget.setFactoryComplete();
            }
            if (!mPageWidget.getFactoryUpComplete()) {
                mPageWidget.setFactoryUpComplete();
            }
        }
    }

    /**
     * 隐藏阅读界面的菜单显示,开启全屏
     */
    private synchronized void hideReadBar() {
        // Also hides the settings, theme and dropdown panels, so nothing is left over the page.
        gone(mLlBookReadBottom, mLlBookReadTop, rlReadAaSet, viewBottomBar, menuTopNav, llThemeSet);
        hideStatusBar();
        // Low-profile mode dims the system bars while reading.
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * 显示阅读界面的菜单显示,关闭全屏
     */
    private synchronized void showReadBar() {
        // Shows only the top and bottom menus; the settings and theme panels stay closed until
        // they are chosen.
        visible(mLlBookReadTop, mLlBookReadBottom);
        showStatusBar();
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The seek bar range is recomputed each time the menu opens, so it reflects the latest
        // maxChapter and currentChapter.
        showPageSeekBar();
    }

    /**
     * 切换菜单栏的可视状态
     * 默认是隐藏的
     */
    private synchronized void toggleReadBar() {
        // The top menu's visibility stands for the whole menu's state.
        if (isVisible(mLlBookReadTop)) {
            hideReadBar();
        } else {
            showReadBar();
            // The first time the menu opens, the centre-click guide is laid over it until tapped.
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getCenterClickFirst())) {
                firshReadGuide();
            }
        }
    }

    /**
     * 日夜间模式切换点击事件
     */
    public void onClickChangeMode() {
        // Closes the settings panels and flips the stored night flag; -1 tells changedMode to pick
        // the theme from the mode.
        gone(rlReadAaSet, llThemeSet);
        boolean isNight = !CommonSharedPreferencesUtil.getInstance().getBoolean("isNight",false);
        changedMode(isNight, -1);
        // Other screens subscribed to ModeChangeEvent learn of the switch through this post.
        EventBus.getDefault().post(new ModeChangeEvent("ModeChangeEvent"));
    }

    /**
     * 改变日夜间模式
     */
    private void changedMode(boolean isNight, int position) {
        //切换日夜间模式
        CommonSharedPreferencesUtil.getInstance().putBoolean("isNight", isNight);
        // Stores the mode and sets it as AppCompat's default night mode for the app.
        AppCompatDelegate.setDefaultNightMode(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // A grid tap passes the tapped theme. The mode button passes -1, which picks theme 4 for
        // night and the saved theme for day; for example, turning night off with saved theme 2
        // selects theme 2.
        if (position >= 0) {
            this.position = position;
            this.curTheme = position;

        } else {
            this.curTheme = isNight ? 4 : SettingManager.getInstance().getReadTheme();
            this.position = isNight ? 4 : SettingManager.getInstance().getReadTheme();
        }
        // Both grids, the widget and, at the end, the root layout are given the same theme.
        gvAdapter.select(this.curTheme);
        gvAllAdapter.select(this.curTheme);
        mPageWidget.setTheme(this.curTheme);
        //各主题文字颜色
        if (this.position == 0) {
            // Positions 0 to 9 each set their own pair of content and title colours; any other
            // value leaves the widget's colours as they were.
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_one), ContextCompat.getColor(mContext, R.color.chapter_title_one));
        } else if (this.position == 1) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_two), ContextCompat.getColor(mContext, R.color.chapter_title_two));
        } else if (this.position == 2) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_three), ContextCompat.getColor(mContext, R.color.chapter_title_three));
        } else if (this.position == 3) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_four), ContextCompat.getColor(mContext, R.color.chapter_title_four));
        } else if (this.position == 4) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_five), ContextCompat.getColor(mContext, R.color.chapter_title_five));
        } else if (this.position == 5) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_six), ContextCompat.getColor(mContext, R.color.chapter_title_six));
        } else if (this.position == 6) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_seven), ContextCompat.getColor(mContext, R.color.chapter_title_seven));
        } else if (this.position == 7) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_eight), ContextCompat.getColor(mContext, R.color.chapter_title_eight));
        } else if (this.position == 8) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_nine), ContextCompat.getColor(mContext, R.color.chapter_title_nine));
        } else if (this.position == 9) {
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_ten), ContextCompat.getColor(mContext, R.color.chapter_title_ten));
        }
        // The label and icon offer the opposite mode. The drawable needs bounds set before
        // setCompoundDrawables will draw it.
        mTvBookReadMode.setText(getString(isNight ? R.string.book_read_mode_day_manual_setting : R.string.book_read_mode_night_manual_setting));
        Drawable img = ContextCompat.getDrawable(this, isNight ? R.drawable.ic_menu_mode_day_manual : R.drawable.ic_menu_mode_night_manual);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        mTvBookReadMode.setCompoundDrawables(null, img, null, null);
        ThemeManager.getInstance().setReaderTheme(this.curTheme, mRlBookReadRoot);
    }

    /**
     * 点击设置
     */
    public void setting() {
        // Acts only while the bottom menu is open: it hides the menu and toggles the settings
        // panel.
        if (isVisible(mLlBookReadBottom)) {
            gone(mLlBookReadBottom);
            if (isVisible(rlReadAaSet)) {
                gone(rlReadAaSet);
            } else {
                visible(rlReadAaSet);
            }
        }
    }

    /**
     * 点击评论
     */
    public void comment() {
        // The static field hands the fragment to PopActivity. Its result comes back as request 2,
        // which onActivityResult ignores.
        PopActivity.gCurrentFragment = CommunityFragment.newInstance(recommendBooks.title, recommendBooks.id, "1");
        startActivityForResult(new Intent(getApplicationContext(), PopActivity.class), 2);
    }

    /**
     * 点击目录
     */
    public void onClickToc() {
        // Opens the directory list with the chapter list as JSON, the book id, the current chapter
        // and startChapter; clickDirectory handles DirectoryClickEvent for this screen.
        PopActivity.gCurrentFragment = ReadDirectoryListFragment.newInstance(new Gson().toJson(mChapterList), bookId, currentChapter, startChapter, "0");
        startActivity(new Intent(getApplicationContext(), PopActivity.class));
    }

    /**
     * 点击设置设置为系统亮度
     */
    public void setSystemBrightNess() {
        //设置当前屏幕亮度
        tvSystemBrightness.setBackgroundResource(R.drawable.bc_font_setting_selected);
        // Marks the system option and reapplies the current screen brightness. It also saves that
        // brightness and sets the system-brightness flag that initAASet reads.
        tvSystemBrightness.setTextColor(getResources().getColor(R.color.bg_Main));
        int mCurBrightness = ScreenUtils.getScreenBrightness();
        ScreenUtils.setScreenBrightness(mCurBrightness, ReadBookActivity.this);
        //保存并设置为自动亮度值
        seekbarLightness.setProgress(ScreenUtils.getScreenBrightness());
        SettingManager.getInstance().saveBrightness(ScreenUtils.getScreenBrightness());
        SettingManager.getInstance().setIsSystemBrightness(true);
    }

    /**
     * 点击字体大小减
     */
    public void fontsizeMinus() {
        // calcFontSize ignores steps below 0 or above 8, so the minus and plus buttons stop at the
        // ends.
        int progress = seekbarFontSize.getProgress();
        calcFontSize(progress - 1);
    }

    /**
     * 点击字体大小加
     */
    public void fontsizePlus() {
        int progress = seekbarFontSize.getProgress();
        calcFontSize(progress + 1);
    }

    /**
     * 点击默认字体大小
     */
    public void fontsizeDefault() {
        // The default is step 4, which is 18 + 1.5 × 4 = 24 dp.
        tvDefaultFont.setBackgroundResource(R.drawable.bc_font_setting_selected);
        tvDefaultFont.setTextColor(getResources().getColor(R.color.bg_Main));
        calcFontSize(4);
    }

    /**
     * 点击设置默认背景
     */
    public void setDefaultBg() {
        // Swaps the settings panel for the theme panel.
        gone(rlReadAaSet);
        visible(llThemeSet);
    }

    /**
     * 点击平行翻页
     */
    public void flipParallel() {
        // Only stores the style and updates the buttons; the widget already created keeps its type
        // until initPagerWidget runs again.
        CommonSharedPreferencesUtil.getInstance()
                .putInt("flipStyle", 1);
        tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_selected);
        tvFlipParallel.setTextColor(getResources().getColor(R.color.bg_Main));
        tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_unselected);
        tvFlipNone.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 点击无翻页
     */
    public void flipNone() {
        // Stores style 0, which initPagerWidget turns into an OverlappedWidget.
        CommonSharedPreferencesUtil.getInstance()
                .putInt("flipStyle", 0);
        tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_selected);
        tvFlipNone.setTextColor(getResources().getColor(R.color.bg_Main));
        tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_unselected);
        tvFlipParallel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 点击添加书签
     */
    public void addBookMark() {
        // Opens the same community fragment as comment, also with request code 2.
        PopActivity.gCurrentFragment = CommunityFragment.newInstance(recommendBooks.title, recommendBooks.id, "1");
        startActivityForResult(new Intent(getApplicationContext(), PopActivity.class), 2);
    }

    public void showMenu() {
        if (isVisible(menuTopNav)) {
            menuTopNav.setVisibility(View.GONE);
        } else {
            menuTopNav.setVisibility(View.VISIBLE);
        }
    }

    public void autoBuy() {
        // The saved preference decides the direction: 1 sends the off request and anything else
        // sends the on request. The switch changes only after the server answers.
        int isAutoPayValue = SharedPrefsUtil.getInstance(getApplicationContext()).getIsAutoPay(userId, bookId);
        if (isAutoPayValue == 1) {
            clickCloseAutoSub();
        } else {
            clickOpenAutoSub();
        }
    }

    public void menuShare() {
        // The shared text is the book title followed directly by the detail link that carries the
        // book id.
        String shareLink = "https://books.example/bookdetail?id=" + bookId;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, recommendBooks.title + shareLink);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public void menuError() {
        initErrorDialog();
        if (isVisible(menuTopNav)) {
            menuTopNav.setVisibility(View.GONE);
        }

    }

    public void bookDetail() {
        // Opens the book details and closes the menus, so they are shut when the user comes back.
        PopActivity.gCurrentFragment = BookDetailTotalFragment.newInstance(recommendBooks.title, bookId, "0");
        startActivity(new Intent(getApplicationContext(), PopActivity.class));
        hideReadBar();
    }

    /**
     * Handles a directory choice. It stops the broadcasts, takes the chapter and startRead from
     * the event, and loads the chosen chapter id with a shelf refresh to follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickDirectory(DirectoryClickEvent event) {
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {

        }
        currentChapter = event.getCurrentChapter();
        startRead = event.isStartRead();
        ReadBookActivity.this.showDialog();
        readClickChapter(maxChapter, null, event.getChapterId());
        hideReadBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    /**
     * Seek-bar releases and the prev and next buttons all arrive here, and the event's book id and
     * chapter number are fetched with selectType 1. For example, tapping next at chapter 5 posts
     * "6", which fetches chapter 6 of the book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickSeek(SeekbarClickEvent event) {
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {

        }
        startRead = event.isStartRead();
        ReadBookActivity.this.showDialog();
        isDirectoryEvent = true;
        getBookTocInfo(event.getBookId(), Integer.parseInt(event.getCurrentChapter()), maxChapter, null, null, 1);
        hideReadBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickBookMark(final BookMarkClickEvent bookMarkClickEvent) {
        // Handles a bookmark jump. It loads the bookmarked item by id, then places the reader at
        // the event's chapter and start/end offsets and shows the bookmark icon as selected.
        ReadBookActivity.this.showDialog();
        BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
        bookItem_infoRequest.id = bookMarkClickEvent.getChapterId();
        apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (ReadBookActivity.this == null && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
                final BookItem_infoResponse response = new BookItem_infoResponse(jo);
                mPageWidget.setTitle(response.data.info.title);//更新页眉标题
                mPageWidget.setBookItemTable(response.data.info);
                // max_chapter comes from this response and is parsed for the widget's chapter
                // range.
                mPageWidget.setPosition(new int[]{bookMarkClickEvent.getChapter(), bookMarkClickEvent.getStartPos(), bookMarkClickEvent.getEndPos()}, Integer.parseInt(response.data.info.max_chapter), response.data.info);
                hideReadBar();
                dismissDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteBookMark(DeleteBookMarkClickEvent event) {
        // The icon is cleared only when the deleted bookmark starts at the current read position
        // and belongs to the chapter on screen.
        if (mPageWidget.getReadPos()[1] == event.getStartPos() && event.getChapterId().equals(bookItemTable.id)) {
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
        }
    }

    private void initErrorDialog() {
        // adviceData is shared with the grid adapter and read back on submit.
        adviceData = new ArrayList<>();
        mList = new ArrayList<>();
        // Six reason codes, "1" to "6", each with its label.
        mList.add(new AdviceBean("1", "章节顺序错乱"));
        mList.add(new AdviceBean("2", "错别字较多"));
        mList.add(new AdviceBean("3", "排版不工整"));
        mList.add(new AdviceBean("4", "内容重复或缺失"));
        mList.add(new AdviceBean("5", "人物名称不对应"));
        mList.add(new AdviceBean("6", "不能购买"));

        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.layout_error_feedback);
        dialog.show();
        // Makes the dialog full screen width and content height, centred.
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框说窗口的参数
        p.width = getResources().getDisplayMetrics().widthPixels; //宽度设置为屏幕的宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p);//设置到当前窗口显示
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        GridView gvChannel = (GridView) dialog.findViewById(R.id.gv_channel);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.error_title);

        // The title names the book and the current chapter by reading bookItemTable, so it needs a
        // loaded chapter.
        tvTitle.setText("您确定要反馈《" + recommendBooks.title + "》" + bookItemTable.title + "出现的错误问题吗？");
        final EditText mSuggestion = (EditText) dialog.findViewById(R.id.edit_suggestion);
        final Button btnSubmit = (Button) dialog.findViewById(R.id.btn_submit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mGridViewAdapter = new AdviceGridViewAdapter(ReadBookActivity.this, mList, adviceData);
        gvChannel.setAdapter(mGridViewAdapter);
        gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGridViewAdapter.choiceState(position);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mContent = "";
                // Reasons are joined with a trailing comma; for example, "1" and "3" become
                // "1,3,", and no selection sends an empty type.
                for (int i = 0; i < adviceData.size(); i++) {
                    mContent = mContent + adviceData.get(i) + ",";
                }

                final String mInfo = mSuggestion.getText().toString().trim();
                // 錯誤反饋
                final MyProgressDialog2 myProgressDialog = new MyProgressDialog2(ReadBookActivity.this,
                        "正在提交反馈");
                myProgressDialog.show();
                BookFeedbackAddRequest bookFeedbackAddRequest = new BookFeedbackAddRequest();
                bookFeedbackAddRequest.type = mContent;
                bookFeedbackAddRequest.info = mInfo;
                bookFeedbackAddRequest.book_id = recommendBooks.id;
                // The item id is view_book_item_id, the id last set by the launch or a purchase,
                // which can differ from the chapter on screen after page flips.
                bookFeedbackAddRequest.item_id = recommendBooks.view_book_item_id;
                // The username is the last account saved on the device, or an empty string.
                if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLatestAccount())) {//从SP中拿
                    bookFeedbackAddRequest.username = SharedPrefsUtil.getInstance(getApplicationContext()).getLatestAccount();
                } else {
                    bookFeedbackAddRequest.username = "";
                }
                apiClient.doBookFeedbackAdd(bookFeedbackAddRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jo) {
                        if (ReadBookActivity.this == null && apiClient != null) {
                            apiClient.cancelRequests();
                            return;
                        }
                        if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                            apiClient.cancelRequests();
                            return;
                        }
                        if (myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        ToastView.showMessage(getApplicationContext(), "提交成功");
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * 新增加入书籍dialog
     */
    private void showJoinBookShelfDialog(final BookTable book) {
        bookShelfDialog = new BookShelfDialog(this, R.style.dialog, new BookShelfDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirm leaves without adding and returns RESULT_CANCELED. The other button adds
                // the book, which needs a session, then finishes with RESULT_OK.
                if (confirm) {
                    if (bookShelfDialog.isShowing()) {
                        bookShelfDialog.dismiss();
                    }
                    EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                    ReadBookActivity.this.setResult(RESULT_CANCELED);
                    ReadBookActivity.this.finish();
                } else {
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                        login();
                    } else {
                        // With no book, the handler returns and the dialog stays open.
                        if (book == null) {
                            return;
                        }
                        final MyProgressDialog2 myProgressDialog = new MyProgressDialog2(ReadBookActivity.this,
                                "正在加入书架");
                        myProgressDialog.show();
                        BookFavsRequest bookFavsRequest = new BookFavsRequest();
                        bookFavsRequest.book_id = book.id;
                        // Type "1" adds the book to favourites; on success the shelf is refreshed
                        // and the screen closes.
                        bookFavsRequest.type = "1";
                        apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jo) {
                                if (ReadBookActivity.this == null && apiClient != null) {
                                    apiClient.cancelRequests();
                                    return;
                                }
                                if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                    apiClient.cancelRequests();
                                    return;
                                }
                                if (myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }
                                ToastView.showMessage(getApplicationContext(), "加入书架成功");
                                EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                                new BookFavsResponse(jo);
                                if (bookShelfDialog.isShowing()) {
                                    bookShelfDialog.dismiss();
                                }
                                ReadBookActivity.this.setResult(RESULT_OK);
                                ReadBookActivity.this.finish();
                            }
                        });
                    }
                }
            }
        });
        bookShelfDialog.show();
    }

    /**
     * Listens for the actions added in initDatas. Battery changes update the stored level and,
     * once a chapter exists, the widget; minute ticks update the widget's clock.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPageWidget == null) {
                return;
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                level = intent.getIntExtra("level", 0);
                if (bookItemTable != null) {
                    mPageWidget.setBattery(level);
                }
                isCanReceive = false;
            } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                mPageWidget.setTime(sdf.format(new Date()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the community screen and needs nothing; 6 is recharge and 10 is login.
        switch (requestCode) {
            case 2:
                break;
            case 6:
                // Result 6 is a finished recharge: the remembered chapter becomes current and is
                // fetched again. Without a remembered chapter, nothing is reloaded.
                if (resultCode == 6) {//充值成功刷新
                    if (chargeDialog != null && chargeDialog.isShowing()) {
                        chargeDialog.dismiss();
                    }
                    if (tempBookItemTable == null) {
                        return;
                    }
                    this.bookItemTable = tempBookItemTable;
                    if (TextUtils.isEmpty(tempBookItemTable.id)) {
                        ToastView.showMessage(getApplicationContext(), "章节Id为空");
                        return;
                    }
                    // The counters come from the remembered strings when both are set; either way
                    // the same chapter id is fetched.
                    if (!TextUtils.isEmpty(tempCurrentChapter) && !TextUtils.isEmpty(tempMaxChapter)) {
                        currentChapter = Integer.parseInt(tempCurrentChapter);
                        maxChapter = Integer.parseInt(tempMaxChapter);
                    } else {
                        getBookTocInfo(bookItemTable.id, currentChapter, maxChapter, null, null, 0);
                        return;
                    }
                    getBookTocInfo(bookItemTable.id, currentChapter, maxChapter, null, null, 0);
                } else if (resultCode == 7) {//取消充值

                    // Result 7 is a cancelled recharge and only closes the charge dialog.
                    if (chargeDialog != null && chargeDialog.isShowing()) {
                        chargeDialog.dismiss();
                    }
                }


                break;
            case 10:
                if (resultCode == 10) {//登录成功后过来的
                    // After login, an add-to-shelf dialog left open is closed.
                    if (bookShelfDialog != null && bookShelfDialog.isShowing()) {
                        bookShelfDialog.dismiss();
                    }
                    // 獲取書架 章節id
                    final MyProgressDialog2 myProgressDialog = new MyProgressDialog2(ReadBookActivity.this,
                            getResources().getString(R.string.text_load));
                    myProgressDialog.show();
                    // After login the chapter is fetched again to refresh the favourite flag, the
                    // discounts and the saved last item. While a pay dialog shows, the chapter is
                    // then loaded for the signed-in user: its text, or its pay dialog with the
                    // user's coins. With no current chapter, the request has no id set.
                    bookItemInfoRequest = new BookItem_infoRequest();
                    if (bookItemTable != null) {
                        bookItemInfoRequest.id = bookItemTable.id;
                    }
                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jo) {
                            if (ReadBookActivity.this == null && apiClient != null) {
                                apiClient.cancelRequests();
                                return;
                            }
                            if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                                apiClient.cancelRequests();
                                return;
                            }
                            final BookItem_infoResponse response = new BookItem_infoResponse(jo);
                            if (TextUtils.isEmpty(response.data.info.is_favs) || response.data.info.is_favs.equals("")) {
                                isFavs = "0";
                            } else {
                                isFavs = response.data.info.is_favs;
                            }
                            disForty = response.data.discount.forty;
                            disHundred = response.data.discount.hundred;
                            disAll = response.data.discount.all;
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            if (!TextUtils.isEmpty(response.data.info.book_id) && !TextUtils.isEmpty(response.data.info.id)) {
                                SettingManager.getInstance().saveBookReadItem(response.data.info.book_id, response.data.info.id);
                            }
                            if (readPayDialog != null && readPayDialog.isShowing()) {
                                getBookTocInfo(bookItemTable.id, currentChapter, maxChapter, null, null, 0);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the innermost open layer first: the settings panel, then the bottom
                // menu, then the offer to shelve a book that is not on the shelf, and only then
                // the screen.
                if (isVisible(rlReadAaSet)) {
                    gone(rlReadAaSet);
                    return true;
                } else if (isVisible(mLlBookReadBottom)) {
                    hideReadBar();
                    return true;
                }
                if (!TextUtils.isEmpty(isFavs) && !isFavs.equals("1")) {//是否收藏
                    showJoinBookShelfDialog(recommendBooks);// 加入書架
                    return true;
                }
                // Leaving normally posts a shelf refresh before the default back handling.
                EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                break;
            case KeyEvent.KEYCODE_MENU:
                toggleReadBar();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // While volume paging is on, the key-down event is consumed so the system volume
                // does not change; onKeyUp turns the page.
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;//如果已设置音量键翻页,则屏蔽系统的音量键
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;//如果已设置音量键翻页,则屏蔽系统的音量键
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On key release, volume down moves forward a page and volume up moves back.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && SettingManager.getInstance().isVolumeFlipEnable()) {
            //向后翻页
            mPageWidget.nextPage();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && SettingManager.getInstance().isVolumeFlipEnable()) {
            //向前翻页
            mPageWidget.prePage();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored first-enter-book value when the reader closes.
        SharedPrefsUtil.getInstance(getApplicationContext()).setFirstEnterBook(null);
        // Cancels pending requests so their callbacks do not run against a destroyed screen.
        if (apiClient != null)
            apiClient.cancelRequests();
        EventBus.getDefault().unregister(this);
        getContentResolver().unregisterContentObserver(Brightness);
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {

        }

        // Drops the references to the widget's page canvases and bitmaps and to the shared
        // bitmaps, so they can be collected.
        if (mPageWidget.mCurrentPageCanvas != null) {
            mPageWidget.mCurrentPageCanvas = null;
        }

        if (mPageWidget.mNextPageCanvas != null) {
            mPageWidget.mNextPageCanvas = null;
        }
        if (mPageWidget.mCurPageBitmap != null) {
            mPageWidget.mCurPageBitmap = null;
        }
        if (mPageWidget.mNextPageBitmap != null) {
            mPageWidget.mNextPageBitmap = null;
        }
        if (FileManager.getInstance().bitmap != null) {
            FileManager.getInstance().bitmap = null;
        }
        if (ThemeManager.getInstance().bmp != null) {
            ThemeManager.getInstance().bmp = null;
        }
        decodeView = null;
        themes = null;
        gvAdapter = null;
        recommendBooks = null;
        bookItemTable = null;
        bookId = null;
        isJumpChapter = null;
        isFavs = null;
        fragmentList = null;
        detailPagerAdapter = null;
        System.gc();
    }


    @OnClick(R.id.iv_book_read_back)
    public void onClick() {
        // Leaves directly when the book is on the shelf or has no flag, closing any open dialogs;
        // otherwise it offers to add the book first.
        if (TextUtils.isEmpty(isFavs) || isFavs.equals("1")) {//是否收藏
            if (bookShelfDialog != null && bookShelfDialog.isShowing()) {
                bookShelfDialog.dismiss();
            }
            if (readPayDialog != null && readPayDialog.isShowing()) {
                readPayDialog.dismiss();
            }
            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
            setResult(RESULT_CANCELED);
            ReadBookActivity.this.finish();
        } else {
            showJoinBookShelfDialog(recommendBooks);
        }
    }

    @OnClick(R.id.ll_pre)
    public void onPreClick() {
        // Chapter 1 has no previous chapter. Otherwise the request goes out as a SeekbarClickEvent
        // that clickSeek handles, and isSeekBar stops that load from posting a shelf refresh.
        if (currentChapter > 1) {
            gone(mLlBookReadTop);
            visible(mLlBookReadBottom);
            isSeekBar = true;
            EventBus.getDefault().post(new SeekbarClickEvent(bookId, String.valueOf(currentChapter - 1), "OK", false, ""));
        } else {
            Toast.makeText(this, "没有上一页啦！", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.ll_next)
    public void onNextClick() {
        // For example, with maxChapter 5, chapter 4 posts "5" and chapter 5 shows the last-page
        // toast.
        if (currentChapter + 1 <= maxChapter) {
            gone(mLlBookReadTop);
            visible(mLlBookReadBottom);
            isSeekBar = true;
            EventBus.getDefault().post(new SeekbarClickEvent(bookId, String.valueOf(currentChapter + 1), "OK", false, ""));

        } else {
            Toast.makeText(this, "最后一页啦！", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
    }

    /**
     * Bound to the auto-buy label: it shows the bottom menu and sets isSeekBar, so the next load
     * skips the shelf refresh.
     */
    @OnClick(R.id.auto_buy)
    public void onSeekbarClick() {
        gone(mLlBookReadTop);
        visible(mLlBookReadBottom);
        isSeekBar = true;
    }

    /**
     * close 1是开，0是关，点击则传递相反的状态值
     */

    private void clickCloseAutoSub() {
        // Turning auto-pay off needs a session. The request names the current chapter, and the
        // switch and saved preference change only in the success callback.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            login();

        } else {
            //0关，1开
            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
            bookBook_user_addRequest.book_id = recommendBooks.id;
            bookBook_user_addRequest.item_id = bookItemTable.id;
            bookBook_user_addRequest.is_pay = "0";
            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jo) {
                    if (ReadBookActivity.this == null && apiClient != null) {
                        apiClient.cancelRequests();
                        return;
                    }
                    if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                        apiClient.cancelRequests();
                        return;
                    }
                    ivSwitchOpen.setVisibility(View.GONE);
                    ivSwitchClose.setVisibility(View.VISIBLE);
                    autoBuy.setTextColor(getResources().getColor(R.color.white));
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                }
            });
        }
    }

    private void clickOpenAutoSub() {
        // Mirror of clickCloseAutoSub that sends is_pay "1" and shows the switch on.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            login();

        } else {
            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
            bookBook_user_addRequest.book_id = recommendBooks.id;
            bookBook_user_addRequest.item_id = bookItemTable.id;
            bookBook_user_addRequest.is_pay = "1";
            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jo) {
                    if (ReadBookActivity.this == null && apiClient != null) {
                        apiClient.cancelRequests();
                        return;
                    }
                    if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                        apiClient.cancelRequests();
                        return;
                    }
                    ivSwitchOpen.setVisibility(View.VISIBLE);
                    ivSwitchClose.setVisibility(View.GONE);
                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                }
            });
        }
    }

    /**
     * chapter here is an item id: it is sent as the request id and used as the key for
     * saveBookItem and saveBookReadItem.
     */
    private void initPreLoadNextChapter(final String bookId, final String chapter, final Book_itemTable bookItemTablePageFactory) {
        //预加载下章内容
        BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
        bookItem_infoRequest.id = chapter;
        apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (ReadBookActivity.this == null && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                BookItem_infoResponse response = new BookItem_infoResponse(jo);
                disForty = response.data.discount.forty;
                disHundred = response.data.discount.hundred;
                disAll = response.data.discount.all;
                // The book's last-read item moves to the preloaded next chapter before the user
                // reaches it.
                SettingManager.getInstance().saveBookItem(bookId, chapter, response.data.info);//保存下一个章节
                //直接更新书籍对应的id章节
                SettingManager.getInstance().saveBookReadItem(bookId, chapter);
                response.data.info.commentNums = response.data.comment_count;
                //章节数为空时按第一章存入缓存
                if (TextUtils.isEmpty(response.data.info.chapter) || response.data.info.chapter.equals("")) {
                    // Without a chapter number, the file is stored as chapter 1.
                    CacheManager.getInstance().saveChapterFile(bookId, 1, response.data.info);
                } else {
                    CacheManager.getInstance().saveChapterFile(bookId, Integer.parseInt(response.data.info.chapter), response.data.info);
                }
            }
        });
    }

    /**
     * Same as the next-chapter preload, except that the cache is written before the preferences.
     */
    private void initPreLoadUPChapter(final String bookId, final String chapter, final Book_itemTable bookItemTablePageFactory) {
        //预加载上章内容
        final BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
        bookItem_infoRequest.id = chapter;
        apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (ReadBookActivity.this == null && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                if (ReadBookActivity.this.isFinishing() && apiClient != null) {
                    apiClient.cancelRequests();
                    return;
                }
                BookItem_infoResponse response = new BookItem_infoResponse(jo);
                disForty = response.data.discount.forty;
                disHundred = response.data.discount.hundred;
                disAll = response.data.discount.all;
                response.data.info.commentNums = response.data.comment_count;
                //章节数为空时按第一章存入缓存
                if (TextUtils.isEmpty(response.data.info.chapter) || response.data.info.chapter.equals("")) {
                    CacheManager.getInstance().saveChapterFile(bookId, 1, response.data.info);
                } else {
                    CacheManager.getInstance().saveChapterFile(bookId, Integer.parseInt(response.data.info.chapter), response.data.info);
                }
                SettingManager.getInstance().saveBookItem(bookId, chapter, response.data.info);//保存上一个章节
                SettingManager.getInstance().saveBookReadItem(bookId, chapter);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in user sees their current account data in an open pay dialog after coming
        // back, for example from recharge.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            if (readPayDialog != null) {
                readPayDialog.initRefresh(UserController.getInstance().getUser());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Accepts steps 0 to 8 only. For example, step 2 gives 18 + 3 = 21 dp, converted to pixels for
     * the widget and the label.
     */
    private void calcFontSize(int progress) {
        if (progress >= 0 && progress <= 8) {
            seekbarFontSize.setProgress(progress);
            mPageWidget.setFontSize(ScreenUtils.dpToPxInt(18 + 1.5f * (progress)));
            tvFontSize.setText(String.valueOf(ScreenUtils.dpToPxInt(18 + 1.5f * (progress))));
        }
    }

    /**
     * The Handler binds to the thread that constructs the activity, the main thread, so onChange
     * runs there and may touch the seek bar; the bar follows the system value only while
     * brightness is manual.
     */
    private ContentObserver Brightness = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!ScreenUtils.isAutoBrightness(ReadBookActivity.this)) {
                if (seekbarLightness != null) {
                    seekbarLightness.setProgress(ScreenUtils.getScreenBrightness());//设置当前屏幕亮度值
                }
            }
        }
    };

    /**
     * 首次引导
     */
    public void firshEnterGuide() {
        // Adds a full-screen overlay to the root. Tapping it sets the read-first flag and removes
        // it, so configViews does not show it again.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        View v = getLayoutInflater().inflate(R.layout.first_enter_guide, null);
        mRlBookReadRoot.addView(v, layoutParams);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsUtil.getInstance(getApplicationContext()).setReadFirst("1");
                mRlBookReadRoot.removeView(v);
            }
        });
    }

    /**
     * 首次阅读显示
     */
    public void firshReadGuide() {
        // Same overlay pattern for the menu guide, remembered through the centre-click flag.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        View v = getLayoutInflater().inflate(R.layout.first_read_guide, null);
        mRlBookReadRoot.addView(v, layoutParams);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsUtil.getInstance(getApplicationContext()).setCenterClickFirst("1");
                mRlBookReadRoot.removeView(v);
            }
        });
    }

    /**
     * 书籍封面显示
     */
    public void bookCover() {
        // Cover overlay showing the book's author, title and image; a tap removes it. Each call
        // adds a new overlay.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        View v = getLayoutInflater().inflate(R.layout.book_cover, null);
        mRlBookReadRoot.addView(v, layoutParams);
        // The views are looked up inside the overlay just added, not an older one still shown.
        mBookCover = (FrameLayout) v.findViewById(R.id.book_cover);
        mBookCoverImg = (ImageView) v.findViewById(R.id.cover_img);
        mBookCoverAuthor = (TextView) v.findViewById(R.id.cover_author);
        mBookCoverName = (TextView) v.findViewById(R.id.cover_name);
        mBookCoverAuthor.setText(recommendBooks.author);
        mBookCoverName.setText(recommendBooks.title);
        if (!TextUtils.isEmpty(recommendBooks.img)) {
            ImageUtil.loadImage(mBookCoverImg, recommendBooks.img);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlBookReadRoot.removeView(v);
            }
        });
    }

    /**
     * StatusEvent switches auto-pay off through the same request as the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(StatusEvent event) {
        clickCloseAutoSub();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(OpenEvent event) {
        // With a null type and selectType 0, the request id is the value of getBookId; the chapter
        // number plays no part in what is fetched.
        getBookTocInfo(event.getBookId(), event.getChapterId(), 0, null, null, 0);
    }

    private void getCacheData() {
        // Clears every value held by SharedPreferencesUtil when the reader opens.
        SharedPreferencesUtil.getInstance().removeAll();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache size is measured off the UI thread, and the cache is cleared back on
                // it when the size passes 30 × 1024 × 1024 = 31,457,280 bytes.
                final long cachesizeData = CacheManager.getInstance().getCacheSizeData();
                ReadBookActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cachesizeData > 30 * 1024 * 1024) {
                            CacheManager.getInstance().clearCache();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 初始化 PageSeekBar
     */
    private void showPageSeekBar() {
        // The bar spans chapters 1 to maxChapter, offset by one, with the current chapter as its
        // progress. The listener posts the chosen value only on release.
        pageSeekBar.setMax(maxChapter - 1);
        // For example, 50 chapters with current chapter 7 give a max of 49 and progress 6.
        pageSeekBar.setProgress(currentChapter - 1);
        pageSeekBar.setOnSeekBarChangeListener(new PageSeekBarChangeListener());
    }

    private class PageSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Last progress seen while dragging; on release it is posted plus one, so progress 9 asks
         * for chapter 10.
         */
        private int pro;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            gone(mLlBookReadTop);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            pro = progress;
            // Shows the bottom menu while the thumb moves.
            visible(mLlBookReadBottom);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            gone(mLlBookReadTop);
            // Releasing closes both menus and posts the chosen chapter for clickSeek to load. This
            // path does not set isSeekBar, so that load posts a shelf refresh.
            gone(mLlBookReadBottom);
            EventBus.getDefault().post(new SeekbarClickEvent(bookId, String.valueOf(pro + 1), "OK", false, ""));
        }

    }

    @Override
    public void initToolBar() {

    }

    /**
     * Login comes back as request 10, and onActivityResult then refreshes the chapter's favourite
     * flag and discount data.
     */
    public void login() {
        Intent intent = new Intent(this, FacebookLoginActivity.class);
        intent.putExtra("from", "other");
        startActivityForResult(intent, 10);
    }
}
