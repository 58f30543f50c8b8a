/*
 * Shows the user's shelf of favourite books as a header above a grid, and lets the user open,
 * select, delete or share them. onCreateView binds the views, builds the header and an empty list,
 * then loads the shelf: a cached JSON copy is drawn first, and a fresh server response redraws the
 * shelf and replaces the cache. After each load mBooks ends with one added placeholder entry,
 * which item clicks and the selection helpers treat apart from the books before it. The flag
 * isEdit switches between browsing and selecting, and EventBus events drive select-all, delete,
 * share, sign-in state and reloads.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.GetWelfareRequest;
import com.quanenor.api.request.IndexPoprecRequest;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.response.BookBatch_delete_favsResponse;
import com.quanenor.api.response.BookFavs_listsResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.IndexPoprecResponse;
import com.quanenor.api.response.User_salaryListsResponse;
import com.quanenor.api.response.User_signListsResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.bookshelf.BookSelfAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.AddBookEvent;
import com.lanlevel.app.event.CheckedAllEvent;
import com.lanlevel.app.event.ChooseEvent;
import com.lanlevel.app.event.ChooseIconEvent;
import com.lanlevel.app.event.DeleteEvent;
import com.lanlevel.app.event.DoCheckEvent;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.EditEvent;
import com.lanlevel.app.event.IsNewEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.ShareEvent;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.NewUserSignFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.OnSingleClickListener;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.ViewItemSharedPreferencesUtil;
import com.lanlevel.tframework.utils.WeixinUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShelfListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    /**
     * Argument keys read in onCreate into mParam1 and mParam2; both values are cleared again in
     * onDestroy.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    GridViewWithHeaderAndFooter gvBookshelf;
    View headView;
    RoundedImageView userAvatar;
    BookSelfAdapter bookSelfAdapter;
    private static final int READ_PHONE_STATE = 1;
    private boolean mHandledPress = false;
    private BackHandledFragment mBackHandedFragment;

    private BookFavs_listsRequest bookFavsListsRequest;
    private BookFavs_listsResponse bookFavsListsResponse;
    private BookBatch_delete_favsRequest bookBatchDeleteFavsRequest;
    TextView toprightbtn;
    ImageView backbtn;
    TextView tvTitle;
    ImageView ivSearchRight;
    ImageView ivQiandao;
    IndexPoprecRequest indexPoprecRequest;
    IndexPoprecResponse indexPoprecResponse;
    /**
     * Grid position of the last item click; initUI passes it to setSelection, so a reload scrolls
     * back to it.
     */
    private int position = 0;
    ImageView ivHotDot;
    private RelativeLayout lastRead;
    /**
     * Item id of the last-read book from the latest load; a click on the header's last-read row
     * passes it to doRead.
     */
    private String latestViewBookId = "";
    User_salaryListsRequest userSalaryListsRequest;
    User_salaryListsResponse user_salaryListsResponse;
    /**
     * Calendar.DAY_OF_WEEK, taken once in initData, where Sunday is 1 and Saturday is 7;
     * initFuliButton treats 1 as its own case.
     */
    public int week = 0;
    /**
     * Written by isSign as today's yyyy-MM-dd string, e.g. a day formats as 2-digit month and day
     * such as 07.
     */
    private String today = "";
    LinearLayout llMiddle;
    TextView tvSexLeft;
    TextView tvSexRight;
    private String userId = "";
    /**
     * "0" all, "1" boys or "2" girls, the favourites request's codes: set by the two sex tabs, or
     * converted from the stored user sex ("1" boys, "0" girls).
     */
    private String mSex = "0";
    /**
     * True while browsing, false while books are being selected. The long press, onRightClick and
     * back flip it, and item clicks branch on it.
     */
    private boolean isEdit = true;

    Calendar ca;
    private ImageView headBookImg;
    private TextView headBookTitle;
    private TextView headBookPer;
    private TextView headContinue;
    private RelativeLayout headWelfare;
    private TextView headTop;
    private TextView headBottom;
    /**
     * Raw list holding the server's books followed by the placeholder entry; elements are cast to
     * BookTable on each use, and the adapter is built over this same list.
     */
    ArrayList mBooks;
    /**
     * The last-read book of the latest load; doRead sends this object to the reader.
     */
    BookTable mLastReadBook;

    /**
     * The new-user gift dialog; NewUserGift replaces it each time it runs.
     */
    private Dialog dialog;

    public BookShelfListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
    }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_bookshelf_fragment, container, false);
        // Must come before initData and the other setup calls, which all use the bound fields.
        ButterKnife.inject(this, view);
        // Registered with the view and unregistered in onDestroyView, as the handlers touch views.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a second registration from throwing when the view is
            // created again.
            EventBus.getDefault().register(this);
        }
        // The order matters. initData creates mBooks and the header views that initUI and
        // initClick use. getSex sets mSex before initRequest puts it into the request.
        initData();
        getSex();
        initRequest();
        getDotVisible();
        getSignData();
        initClick();
        return view;
    }

    @Override
    public void onResume() {
        // Reloads the avatar on every resume, so a change made on another screen shows up on
        // return.
        setAvatar();
        super.onResume();
    }

    /**
     * Loads the shelf twice over: once from the JSON cached under "home" and once from the server
     * with the current mSex. Each path redraws only when status is "1". The progress dialog is
     * shown only when the first-run value is non-empty, and it is dismissed as soon as cached data
     * exists.
     */
    private void initRequest() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getFirstRun())) {
            myProgressDialog.show();
        }
        // An empty string means nothing is cached yet; the server callback below writes this entry
        // after every successful load.
        final String data = WeixinUtil.getJson(this, "home");
        if (!data.isEmpty()) {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            // The cached copy is parsed and drawn later on the main thread through the grid's
            // message queue. A JSONException is swallowed, which leaves the grid as it was.
            gvBookshelf.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        bookFavsListsResponse = new BookFavs_listsResponse(new JSONObject(data));
                        if (bookFavsListsResponse.status.equals("1")) {
                            ViewItemSharedPreferencesUtil.getInstance().removeAll();
                            initUI(bookFavsListsResponse);
                            initFuliButton();
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        }

        // A new request object on every call; this method runs again on each sex tab click and on
        // ReFreshShelfEvent.
        bookFavsListsRequest = new BookFavs_listsRequest();
        bookFavsListsRequest.type = "1";
        bookFavsListsRequest.sex = mSex;
        apiClient.doBookFavs_lists(bookFavsListsRequest, new ApiClient.OnSuccessListener() {

            @Override
            public void callback(JSONObject object) {
                // The dialog is dismissed before the lifecycle checks, so it is closed even when
                // the response is dropped.
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // Once the fragment is detached or its activity is finishing, the response is
                // dropped and every pending request on the shared apiClient is cancelled. The
                // other callbacks in this class repeat this guard.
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
                bookFavsListsResponse = new BookFavs_listsResponse(object);
                if (bookFavsListsResponse.status.equals("1")) {
                    // Only a response with status "1" is cached, so a failed load leaves the last
                    // good copy for the next start.
                    WeixinUtil.writeJson(BookShelfListFragment.this, "home", object.toString());
                    ViewItemSharedPreferencesUtil.getInstance().removeAll();
                    initUI(bookFavsListsResponse);
                    initFuliButton();
                }
            }
        });

    }

    /**
     * Rebuilds the grid and the last-read header from one response. Any earlier content is
     * replaced, and the title bar is put back into browse layout.
     */
    private void initUI(BookFavs_listsResponse bookFavsListsResponse) {
        // Clearing first keeps a reload, or the cached draw followed by the network draw, from
        // stacking duplicate books.
        mBooks.clear();
        mBooks.addAll(bookFavsListsResponse.data.list);
        mLastReadBook = bookFavsListsResponse.data.lastRead;
        tvTitle.setText("");
        ivSearchRight.setVisibility(View.VISIBLE);
        backbtn.setVisibility(View.GONE);
        toprightbtn.setVisibility(View.GONE);
        //设置最近阅读
        headBookTitle.setText(bookFavsListsResponse.data.lastRead.title);
        headBookPer.setText("已读：" + bookFavsListsResponse.data.lastRead.per);
        headContinue.setText(getResources().getString(R.string.text_goon_read));
        // The cover is loaded only for a non-empty image URL; otherwise headBookImg keeps whatever
        // it showed before.
        if (bookFavsListsResponse.data.lastRead.img != null && bookFavsListsResponse.data.lastRead.img.length() > 0) {
            ImageUtil.loadImage(headBookImg, bookFavsListsResponse.data.lastRead.img);
        }
        latestViewBookId = bookFavsListsResponse.data.lastRead.view_book_item_id;

        // The placeholder has only a title. Because it is appended last, mBooks.size() - 1 is its
        // index; with 3 books it sits at index 3.
        ArrayList list = new ArrayList();
        BookTable entity = new BookTable();
        entity.title = getContext().getResources().getString(R.string.text_add_book);
        list.add(entity);
        mBooks.addAll(list);
        // A new adapter is set over the rebuilt list, so the grid starts from the latest data
        // rather than from the old adapter.
        bookSelfAdapter = new BookSelfAdapter(mBooks, getContext());
        gvBookshelf.setAdapter(bookSelfAdapter);
        gvBookshelf.setSelection(position);
    }

    /**
     * True for any non-empty list, e.g. size 1 gives true and size 0 gives false; the long press
     * uses it to refuse select mode for an empty shelf.
     */
    private boolean isCanEdit(ArrayList<BookTable> alllist) {
        if (alllist.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets up state used by the rest of the class: the weekday, the sex tab row's visibility, the
     * header views and an empty list with its adapter.
     */
    private void initData() {
        ca = Calendar.getInstance();
        ca.setTime(new Date());
        week = ca.get(Calendar.DAY_OF_WEEK);
        // May show the gift dialog while the view is still being created.
        newUserGetFuli();
        userId = SharedPrefsUtil.getInstance(getActivity()).getuId();
        // The sex tab row is shown when no user is ready. For a ready user it is hidden when the
        // Facebook login flag is empty. With flag "1" it is shown only while no sex is stored for
        // this uId, and with any other flag it is shown.
        if (UserController.getInstance().isUserReady()) {
            if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getFBLogin())) {
                if ("1".equals(SharedPrefsUtil.getInstance(getActivity()).getFBLogin())) {
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getFbSex(userId))) {
                        llMiddle.setVisibility(View.VISIBLE);
                    } else {
                        llMiddle.setVisibility(View.GONE);
                    }
                } else {
                    llMiddle.setVisibility(View.VISIBLE);
                }
            } else {
                llMiddle.setVisibility(View.GONE);
            }
        } else {
            llMiddle.setVisibility(View.VISIBLE);
        }
        // Inflated without a parent; the grid takes it as its header on the next line.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bookshelf_headview, null);
        lastRead = (RelativeLayout) headView.findViewById(R.id.rl_today_read);
        headBookImg = (ImageView) headView.findViewById(R.id.tuijian_book_bg);
        headBookTitle = (TextView) headView.findViewById(R.id.tv_top_left);
        headBookPer = (TextView) headView.findViewById(R.id.tv_top_middle);
        headContinue = (TextView) headView.findViewById(R.id.tv_goon);
        headWelfare = (RelativeLayout) headView.findViewById(R.id.rl_welfare);
        headTop = (TextView) headView.findViewById(R.id.tv_right_top);
        headBottom = (TextView) headView.findViewById(R.id.tv_right_bottom);
        // The header is added once here. Later setAdapter calls in initUI keep it, and code
        // elsewhere only toggles its visibility.
        gvBookshelf.addHeaderView(headView);
        mBooks = new ArrayList();
        bookSelfAdapter = new BookSelfAdapter(mBooks, getContext());
        gvBookshelf.setAdapter(bookSelfAdapter);
    }

    /**
     * Uses the stored login avatar URL when it is non-empty, otherwise the default no-login
     * drawable.
     */
    private void setAvatar() {
        if (SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar() != null && SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar().length() > 0) {
            ImageUtil.loadImage(userAvatar, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
        } else {
            userAvatar.setImageResource(R.drawable.no_login_head);
        }
    }

    private void initClick() {
        gvBookshelf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Stored before any branch, so even a click in select mode moves the position that
                // the next reload restores.
                BookShelfListFragment.this.position = position;
                // In select mode a click on the placeholder does nothing.
                if (position == mBooks.size() - 1 && !isEdit) {

                } else {
                    // In browse mode the placeholder click is posted as AddBookEvent for another
                    // component to handle.
                    if (position == mBooks.size() - 1) {
                        EventBus.getDefault().post(new AddBookEvent("OK"));
                    } else {
                        // In select mode a click flips the book's isChecked and redraws. The count
                        // shown elsewhere is updated only through DoCheckEvent or the select-all
                        // path.
                        if (!isEdit) {
                            if (((BookTable) mBooks.get(position)).isChecked) {
                                ((BookTable) mBooks.get(position)).isChecked = false;
                            } else {
                                ((BookTable) mBooks.get(position)).isChecked = true;
                            }
                            bookSelfAdapter.notifyDataSetChanged();
                        } else {
                            // A book without a view_book_item_id cannot be opened; the user gets a
                            // toast and no request is sent.
                            if (TextUtils.isEmpty(((BookTable) mBooks.get(position)).view_book_item_id) || ((BookTable) mBooks.get(position)).view_book_item_id.equals("") || ((BookTable) mBooks.get(position)).view_book_item_id == null) {
                                ToastView.showMessage(getContext(), getContext().getString(R.string.text_no_content));
                                return;
                            }
                            // Both branches fetch the item info and open the reader the same way.
                            // Only a book whose type is not "2" gets is_favs set to "1" before the
                            // reader starts.
                            if (!((BookTable) mBooks.get(position)).type.equals("2")) {
                                myProgressDialog.show();
                                BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
                                // An item id stored by SettingManager for this book's id takes
                                // precedence over the item id sent by the server.
                                if (SettingManager.getInstance().getBookReadItem(((BookTable) mBooks.get(position)).id) != null) {
                                    bookItemInfoRequest.id = SettingManager.getInstance().getBookReadItem(((BookTable) mBooks.get(position)).id);
                                } else {
                                    bookItemInfoRequest.id = ((BookTable) mBooks.get(position)).view_book_item_id;
                                }
                                apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {

                                    @Override
                                    public void callback(JSONObject object) {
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
                                        BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(object);
                                        ((BookTable) mBooks.get(position)).is_favs = "1";
                                        Intent intent = new Intent(getActivity(), ReadBookActivity.class);
                                        intent.putExtra("recommendBooksBean", (Serializable) mBooks.get(position));
                                        intent.putExtra("isFromSD", ((BookTable) mBooks.get(position)).isFromSD);
                                        intent.putExtra("type", "0");
                                        intent.putExtra("bookStartPosition", -1);
                                        intent.putExtra("bookEndPosition", -1);
                                        // Request code 100 is what onActivityResult checks to
                                        // redraw the grid when the reader returns.
                                        startActivityForResult(intent, 100);
                                    }
                                });
                            } else {
                                myProgressDialog.show();
                                BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
                                if (SettingManager.getInstance().getBookReadItem(((BookTable) mBooks.get(position)).id) != null) {
                                    bookItemInfoRequest.id = SettingManager.getInstance().getBookReadItem(((BookTable) mBooks.get(position)).id);
                                } else {
                                    bookItemInfoRequest.id = ((BookTable) mBooks.get(position)).view_book_item_id;
                                }

                                apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {

                                    @Override
                                    public void callback(JSONObject object) {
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
                                        BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(object);
                                        Intent intent = new Intent(getActivity(), ReadBookActivity.class);
                                        intent.putExtra("recommendBooksBean", (Serializable) mBooks.get(position));
                                        intent.putExtra("isFromSD", ((BookTable) mBooks.get(position)).isFromSD);
                                        intent.putExtra("type", "0");
                                        intent.putExtra("bookStartPosition", -1);
                                        intent.putExtra("bookEndPosition", -1);
                                        startActivityForResult(intent, 100);
                                    }
                                });
                            }
                        }
                    }
                }


            }
        });
        // Long press hides the header and toggles between browse and select mode, but only when
        // the server list is non-empty; leaving select mode shows the header again. Selections are
        // cleared either way.
        gvBookshelf.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The header is hidden on every long press, even when the shelf is empty and the
                // mode does not change.
                headView.setVisibility(View.GONE);
                bookSelfAdapter.notifyDataSetChanged();

                // The test uses the server's list, not mBooks, because mBooks always holds at
                // least the placeholder.
                if (isCanEdit(bookFavsListsResponse.data.list)) {
                    if (isEdit) {
                        backbtn.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EditEvent("1"));
                        toprightbtn.setText("完成");
                        tvTitle.setText("编辑");
                        ivSearchRight.setVisibility(View.GONE);
                        toprightbtn.setVisibility(View.VISIBLE);
                        userAvatar.setVisibility(View.GONE);
                        ivQiandao.setVisibility(View.GONE);
                        bookSelfAdapter.setShowChecked(true);
                        isEdit = false;
                    } else {
                        tvTitle.setText("");
                        EventBus.getDefault().post(new EditEvent("0"));
                        ivSearchRight.setVisibility(View.VISIBLE);
                        backbtn.setVisibility(View.GONE);
                        toprightbtn.setVisibility(View.GONE);
                        userAvatar.setVisibility(View.VISIBLE);
                        ivQiandao.setVisibility(View.VISIBLE);
                        bookSelfAdapter.setShowChecked(false);
                        headView.setVisibility(View.VISIBLE);
                        isEdit = true;
                    }
                    // Selections are cleared on each switch, so neither mode starts with books
                    // already checked.
                    clearCheckedAll();
                }
                return false;
            }
        });
        // The last-read row opens the book through doRead, which sends mLastReadBook to the
        // reader.
        lastRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRead(latestViewBookId);
            }
        });

    }

    /**
     * Sets the header's welfare button to one of two setups. A guest, or a ready user on any day
     * except Sunday, gets the rank text, and a tap posts ChooseIconEvent 4. A ready user on Sunday
     * (week 1) gets the login text, and a tap opens the sign-in screen.
     */
    private void initFuliButton() {
        if (!UserController.getInstance().isUserReady()) {
            headTop.setText(getResources().getString(R.string.welfare_rank));
            headBottom.setText(getResources().getString(R.string.welfare_rank_tip));
            headTop.setBackground(getResources().getDrawable(R.drawable.fuli_bg_on));
            // OnSingleClickListener is used for this branch; the Sunday branch uses a plain
            // listener.
            headWelfare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void doOnClick(View v) {
                    EventBus.getDefault().post(new ChooseIconEvent(4));
                }
            });
        } else {
            // week comes from initData, so it keeps the weekday from when the view was created
            // even if the screen stays open past midnight.
            if (week == 1) {
                headTop.setText(getResources().getString(R.string.welfare_login));
                headBottom.setText(getResources().getString(R.string.welfare_login_sundaytip));
                headTop.setBackground(getResources().getDrawable(R.drawable.fuli_bg_on));
                headWelfare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewUserSignFragment fragment = NewUserSignFragment.newInstance("", "");
                        startActivityWithFragment(fragment);
                    }
                });
            } else {
                headTop.setText(getResources().getString(R.string.welfare_rank));
                headBottom.setText(getResources().getString(R.string.welfare_rank_tip));
                headTop.setBackground(getResources().getDrawable(R.drawable.fuli_bg_on));
                headWelfare.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void doOnClick(View v) {
                        EventBus.getDefault().post(new ChooseIconEvent(4));
                    }
                });

            }
        }


    }

    /**
     * Shows the gift dialog only for a user whose is_new is set; a null user or an is_new of false
     * skips it.
     */
    private void newUserGetFuli() {
        if (UserController.getInstance().getUser() != null && UserController.getInstance().getUser().is_new) {
            NewUserGift();
        }
    }

    /**
     * Leaves mSex unchanged when no user is ready or the user is null, so a sex tab chosen earlier
     * stays in effect.
     */
    private void getSex() {
        if (UserController.getInstance().isUserReady()) {
            if (UserController.getInstance().getUser() != null) {
                String sex = UserController.getInstance().getUser().sex;
                // Only "0" is mapped; any other value, e.g. "1", passes through unchanged.
                mSex = "0".equals(sex) ? "2" : sex;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, next to ButterKnife.reset, stops event handlers from running against
        // the nulled view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Selects the boys' tab, sex "1", and reloads the shelf.
     */
    public void onTopLeftClick() {
        tvSexLeft.setTextColor(getResources().getColor(R.color.bg_Main));
        tvSexRight.setTextColor(getResources().getColor(R.color.white));
        tvSexLeft.setBackgroundResource(R.drawable.bg_novel_choose_sex_white);
        tvSexRight.setBackgroundResource(R.drawable.bg_novel_choose_sex_transparent);
        mSex = "1";
        // Reloading runs both the cached draw and the server request again, now with the new sex.
        initRequest();
    }

    /**
     * Selects the girls' tab, sex "2", and reloads the shelf.
     */
    public void onTopRightClick() {
        tvSexLeft.setTextColor(getResources().getColor(R.color.white));
        tvSexRight.setTextColor(getResources().getColor(R.color.bg_Main));
        tvSexLeft.setBackgroundResource(R.drawable.bg_novel_choose_sex_transparent);
        tvSexRight.setBackgroundResource(R.drawable.bg_novel_choose_sex_white);
        mSex = "2";
        // Same reload as the left tab, with sex "2".
        initRequest();

    }


    /**
     * Switches between browse and select mode like the long press does, but it works even for an
     * empty shelf and uses the modify string as the title. In both directions it clears selections
     * and posts ChooseEvent "0", since nothing is left checked.
     */
    public void onRightClick() {
        if (isEdit) {
            backbtn.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EditEvent("1"));
            toprightbtn.setText("完成");
            tvTitle.setText(getResources().getString(R.string.modify));
            ivSearchRight.setVisibility(View.GONE);
            toprightbtn.setVisibility(View.VISIBLE);
            userAvatar.setVisibility(View.GONE);
            ivQiandao.setVisibility(View.GONE);
            bookSelfAdapter.setShowChecked(true);
            headView.setVisibility(View.GONE);
            isEdit = false;
        } else {
            tvTitle.setText("");
            EventBus.getDefault().post(new EditEvent("0"));
            ivSearchRight.setVisibility(View.VISIBLE);
            backbtn.setVisibility(View.GONE);
            toprightbtn.setVisibility(View.GONE);
            userAvatar.setVisibility(View.VISIBLE);
            ivQiandao.setVisibility(View.VISIBLE);
            bookSelfAdapter.setShowChecked(false);
            isEdit = true;
            headView.setVisibility(View.VISIBLE);
        }
        clearCheckedAll();
        EventBus.getDefault().post(new ChooseEvent("0"));
        bookSelfAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckedAllEvent event) {
        // Example: 4 books plus the placeholder all get checked, and the posted count is 4 when
        // none has type "2", because the placeholder and type "2" books are not counted.
        if (event.getMsg().equals("1")) {
            checkedAll();
            EventBus.getDefault().post(new ChooseEvent("" + getCheckedPosition().size()));
        } else {
            clearCheckedAll();
            EventBus.getDefault().post(new ChooseEvent("0"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        // The three helper lists use the same filter and loop, so their entries line up one for
        // one.
        List<String> checkedPosition = getCheckedPosition();
        final List<BookTable> selectedObj = getCheckedObj();
        // An empty selection returns before any string is built, which also keeps the trim below
        // from running on an empty string.
        if (checkedPosition.size() == 0) {
            ToastView.showMessage(getContext(), "请选择一项您要删除的项");
            return;
        }
        selecteStr = "";
        for (int i = 0; i < checkedPosition.size(); i++) {
            selecteStr = selecteStr + checkedPosition.get(i) + ",";
        }

        List<String> selectedId = getCheckedIds();
        selecteId = "";
        for (int i = 0; i < selectedId.size(); i++) {
            selecteId = selecteId + selectedId.get(i) + ",";
        }

        myProgressDialog = new MyProgressDialog2(getContext(), "删除中");
        myProgressDialog.show();
        bookBatchDeleteFavsRequest = new BookBatch_delete_favsRequest();
        // Drops the trailing comma, e.g. ids 12 and 34 build "12,34," and are sent as "12,34".
        bookBatchDeleteFavsRequest.ids = selecteId.substring(0, selecteId.length() - 1);
        apiClient.doBookBatch_delete_favs(bookBatchDeleteFavsRequest, new ApiClient.OnSuccessListener() {

            @Override
            public void callback(JSONObject object) {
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
                // No null check is needed here, because this dialog was created just before the
                // request.
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                BookBatch_delete_favsResponse bookBatchDeleteFavsResponse = new BookBatch_delete_favsResponse(object);
                if (bookBatchDeleteFavsResponse.status.equals("1")) {
                    // removeAll drops the selected objects by equals. The placeholder is never
                    // selected, so it stays last and the grid redraws without the deleted books.
                    mBooks.removeAll(selectedObj);
                    bookSelfAdapter.notifyDataSetChanged();
                    toast("删除成功");
                }
            }
        });
    }

    /**
     * Zero selected books are rejected with a toast and more than one gets a warning; one book is
     * shared as the reader shares it, its title and link in a chooser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent event) {
        List<String> checkedPosition = getCheckedPosition();
        if (checkedPosition.size() == 0) {
            ToastView.showMessage(getContext(), "请选择一项您要分享的项");
            return;
        }
        if (checkedPosition.size() > 1) {
            ToastView.showMessage(getContext(), "不可多项分享");
            return;
        }
        BookTable book = (BookTable) getCheckedObj().get(0);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, book.title + "https://books.example/bookdetail?id=" + book.id);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Posts the number of checked books, so a listener can show the count after a single item is
     * toggled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoCheckEvent(DoCheckEvent event) {
        List<String> checkedPosition = getCheckedPosition();
        EventBus.getDefault().post(new ChooseEvent("" + checkedPosition.size()));
    }

    /**
     * Marks every entry, including the placeholder; the counting helpers skip it because their
     * loops stop one short.
     */
    private void checkedAll() {
        for (int i = 0; i < mBooks.size(); i++) {
            ((BookTable) mBooks.get(i)).isChecked = true;
        }
        bookSelfAdapter.notifyDataSetChanged();
    }

    /**
     * Unchecks every entry, including the placeholder, and redraws the grid.
     */
    private void clearCheckedAll() {
        for (int i = 0; i < mBooks.size(); i++) {
            ((BookTable) mBooks.get(i)).isChecked = false;
        }
        bookSelfAdapter.notifyDataSetChanged();
    }

    List selectedPositions;
    List selectedObj;
    List selectedIds;
    String selecteStr = "";
    String selecteId = "";

    /**
     * Returns the indexes of checked books as strings. The loop bound mBooks.size() - 1 skips the
     * placeholder, and entries of type "2" are never returned. Each call replaces the field with a
     * new list.
     */
    private List getCheckedPosition() {
        selectedPositions = new ArrayList();
        selectedPositions.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (((BookTable) mBooks.get(i)).isChecked && !((BookTable) mBooks.get(i)).type.equals("2")) {
                selectedPositions.add("" + i);
            }
        }
        return selectedPositions;
    }

    /**
     * Same filter as getCheckedPosition but returns the BookTable objects themselves; delete uses
     * them with removeAll.
     */
    private List getCheckedObj() {
        selectedObj = new ArrayList();
        selectedObj.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (((BookTable) mBooks.get(i)).isChecked && !((BookTable) mBooks.get(i)).type.equals("2")) {
                selectedObj.add(mBooks.get(i));
            }
        }
        return selectedObj;
    }

    /**
     * Same filter again, returning each book's id for the delete request.
     */
    private List getCheckedIds() {
        selectedIds = new ArrayList();
        selectedIds.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (((BookTable) mBooks.get(i)).isChecked && !((BookTable) mBooks.get(i)).type.equals("2")) {
                selectedIds.add(((BookTable) mBooks.get(i)).id);
            }
        }
        return selectedIds;
    }

    /**
     * Leaves select mode from the back button. It posts EditEvent "0", clears selections and shows
     * the header again.
     */
    public void back() {
        backbtn.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.modify));
        EventBus.getDefault().post(new EditEvent("0"));
        toprightbtn.setVisibility(View.GONE);
        ivSearchRight.setVisibility(View.VISIBLE);
        userAvatar.setVisibility(View.VISIBLE);
        ivQiandao.setVisibility(View.VISIBLE);
        bookSelfAdapter.setShowChecked(false);
        isEdit = true;
        clearCheckedAll();
        headView.setVisibility(View.VISIBLE);
        bookSelfAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending, so no callback runs after the fragment is gone.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        // Unregisters only if still registered, because onDestroyView normally unregisters first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;
        bookFavsListsRequest = null;
        bookFavsListsResponse = null;
        bookBatchDeleteFavsRequest = null;
        indexPoprecRequest = null;
        indexPoprecResponse = null;
        userSalaryListsRequest = null;
        user_salaryListsResponse = null;
        System.gc();
    }

    public void clickSearch() {
        SearchFragment fragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(fragment);

    }

    /**
     * A ready user goes to the sign-in screen; anyone else is sent to the login screen.
     */
    public void clickQiandao() {
        if (UserController.getInstance().isUserReady()) {
            NewUserSignFragment signFragment = NewUserSignFragment.newInstance("", "");
            startActivityWithFragment(signFragment);
        } else {
            login();
        }

    }

    public void clickAvatar() {
        UserFragment userFragment = UserFragment.newInstance(null, null);
        startActivityWithFragment(userFragment);
    }

    @Override
    public void login() {
        Intent intent = new Intent(getActivity(), FacebookLoginActivity.class);
        // The "from" extra tells the login screen that it was opened from the shelf.
        intent.putExtra("from", "shelf");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests with code 100 come from the reader launches; the grid is redrawn whatever the
        // result, so changes such as is_favs show up.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                bookSelfAdapter.notifyDataSetChanged();
            } else {
                bookSelfAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Does nothing while detached or before an adapter exists; otherwise it only redraws the
     * current list without reloading.
     */
    public void refresh() {
        if (getActivity() == null) {
            return;
        }
        if (bookSelfAdapter != null) {
            bookSelfAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by ApiClient.OnSuccessListener; every request in this class passes its own
     * anonymous listener instead.
     */
    @Override
    public void callback(JSONObject object) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent event) {
        // "out" switches the sign icon off and "fresh" asks the server again; any other message
        // switches it on.
        if ("out".equals(event.getMsg())) {
            ivQiandao.setImageResource(R.drawable.qiandao_off);
        } else if ("fresh".equals(event.getMsg())) {
            getSignData();
        } else {
            ivQiandao.setImageResource(R.drawable.qiandao_on);
        }
    }

    /**
     * Recomputes the sex tab row with the current stored uId, using the same rules as initData. It
     * then reloads the shelf with the sex of the user now ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtcEvent(ReFreshShelfEvent event) {
        if (UserController.getInstance().isUserReady()) {
            String s = SharedPrefsUtil.getInstance(getActivity()).getuId();
            if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getFBLogin())) {
                if ("1".equals(SharedPrefsUtil.getInstance(getActivity()).getFBLogin())) {
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getFbSex(s))) {
                        llMiddle.setVisibility(View.VISIBLE);
                    } else {
                        llMiddle.setVisibility(View.GONE);
                    }
                } else {
                    llMiddle.setVisibility(View.VISIBLE);
                }
            } else {
                llMiddle.setVisibility(View.GONE);
            }
        } else {
            llMiddle.setVisibility(View.VISIBLE);
        }

        getSex();
        initRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshAvatarEvent(ReFreshAvatarEvent event) {
        setAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfDotEvent(DotEvent event) {
        // Only the message "0" hides the dot; any other message shows it.
        if (event.getMsg().equals("0")) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            ivHotDot.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsNewEvent(IsNewEvent event) {
        // Unlike newUserGetFuli, this shows the gift dialog without checking is_new, and it then
        // redraws the welfare button.
        NewUserGift();
        initFuliButton();
    }

    /**
     * The dot is shown only with a non-empty session, a non-null user and msg_sys equal to "1";
     * every other case hides it.
     */
    private void getDotVisible() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getSession())) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            if (UserController.getInstance().getUser() != null) {
                if (!TextUtils.isEmpty(UserController.getInstance().getUser().msg_sys) && !UserController.getInstance().getUser().msg_sys.equals("")) {
                    if (UserController.getInstance().getUser().msg_sys.equals("1")) {
                        ivHotDot.setVisibility(View.VISIBLE);
                    } else {
                        ivHotDot.setVisibility(View.GONE);
                    }
                } else {
                    ivHotDot.setVisibility(View.GONE);
                }
            } else {
                ivHotDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the last-read book. The id is used only for the info request, while the reader gets
     * mLastReadBook with isFromSD 0 under request code 100.
     */
    private void doRead(String id) {
        myProgressDialog.show();
        BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
        bookItemInfoRequest.id = id;
        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {

            @Override
            public void callback(JSONObject object) {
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
                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(object);
                Intent intent = new Intent(getActivity(), ReadBookActivity.class);
                intent.putExtra("recommendBooksBean", mLastReadBook);
                intent.putExtra("isFromSD", 0);
                intent.putExtra("type", "0");
                intent.putExtra("bookStartPosition", -1);
                intent.putExtra("bookEndPosition", -1);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Shows a full-width gift dialog. Its button sends a welfare request of type "7", then shows
     * the success toast and closes the dialog right away; the request's callback only runs the
     * lifecycle guard.
     */
    private void NewUserGift() {
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.new_user_gift_dialog);
        dialog.show();
        // The size and gravity are applied after show(), once the dialog's window exists.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        wl.width = width;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(wl);
        TextView getIcon = (TextView) dialog.findViewById(R.id.get_icon);
        getIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetWelfareRequest request = new GetWelfareRequest();
                request.type = "7";
                apiClient.doGetwelfare(request, new ApiClient.OnSuccessListener() {

                    @Override
                    public void callback(JSONObject object) {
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
                    }
                });
                ToastView.showMessage(getActivity(), "新人福利领取成功！");
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs only when a user object exists. With status "1" the sign icon is set from isSign, and
     * other statuses leave the icon unchanged.
     */
    private void getSignData() {
        if (UserController.getInstance().getUser() != null) {
            userSignListsRequest = new User_signListsRequest();
            apiClient.doUser_signLists(userSignListsRequest, new ApiClient.OnSuccessListener() {

                @Override
                public void callback(JSONObject object) {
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
                    userSignListsResponse = new User_signListsResponse(object);
                    if (userSignListsResponse.status.equals("1")) {
                        if (isSign()) {
                            ivQiandao.setImageResource(R.drawable.qiandao_on);
                        } else {
                            ivQiandao.setImageResource(R.drawable.qiandao_off);
                        }
                    }
                }
            });
        }
    }

    /**
     * Request and response of the latest sign list query; isSign reads the response.
     */
    User_signListsRequest userSignListsRequest;
    User_signListsResponse userSignListsResponse;

    /**
     * Today's date, formatted yyyy-MM-dd in the device's default time zone, is compared as a
     * string with each entry's day; that entry counts only with is_sign "1". It must only run
     * after userSignListsResponse has been assigned.
     */
    public boolean isSign() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        today = sdf.format(date);
        // Returns on the first entry that matches. An empty list, or no entry for today with
        // is_sign "1", gives false.
        for (int i = 0; i < userSignListsResponse.data.list.size(); i++) {
            if (today.equals(userSignListsResponse.data.list.get(i).day)
                    && "1".equals(userSignListsResponse.data.list.get(i).is_sign)) {
                return true;
            }
        }
        return false;
    }

}
