/*
 * Shows one book's details and lets the user shelve it, read it or open its chapter list.
 * newInstance stores three strings as arguments: onCreate reads them back, the second as the book
 * id and the third as a mode flag compared with "-1", "0" and "1". Each onResume shows a progress
 * dialog and requests the book detail again. callback stores the response in bookDetailResponse,
 * and initUI renders it, fills the liked-books grid and posts the comment count. The click
 * handlers read that cached response. onDestroy cancels pending requests, unregisters from
 * EventBus and drops the cached state.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.response.BookBatch_delete_favsResponse;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.adapter.home.user.detai.like.LikeAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.event.CommentEvent;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.directory.BookDirectoryListFragment;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BookDetailTotalFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    /**
     * These view fields are package-private so the generated injector can assign them. They hold
     * views only between ButterKnife.inject in onCreateView and ButterKnife.reset in
     * onDestroyView.
     */
    TextView tvBookChapterNums;
    RelativeLayout rlLatest;
    MyGridView gvLike;
    ImageView ivBack;
    TextView tvAddBookshelf;
    ImageView ivBookPic;
    TextView tvBookName;
    TextView tvBookAuthor;
    LinearLayout llState;
    TextView tvBookType;
    LinearLayout userScroreRe;
    TextView tvBookWords;
    TextView tvBookState;
    RelativeLayout cotainer;
    TextView tvReadNow;
    ImageView ivCircle;
    TextView tvBookZhu;
    ImageView ivZu;
    TextView tvBookDesc;
    TextView tvBookTime;
    View viewLv;

    /**
     * Argument keys for newInstance. Liked-book taps pass the title as param1, the id as param2
     * and "0" as param3.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    /**
     * isRead holds the mode flag. With "-1", the back button opens StartActivity. With "1",
     * readNow posts FinishEvent and finishes the host activity.
     */
    private String isRead;

    private List<BaseFrameFragment> fragmentList;
    private BookDetailRequest bookDetailRequest;
    private BookDetailResponse bookDetailResponse;
    private BookFavsRequest bookFavsRequest;
    private static final int READ_PHONE_STATE = 1;
    private BookBook_comment_diggRequest bookBookCommentDiggRequest;
    Bitmap bitmap = null;

    DetailPagerAdapter detailPagerAdapter;
    BookTypeTagAdapter bookTypeTagAdapter;
    ArrayList<BookTable> likeModelArrayList;
    LikeAdapter likeAdapter;

    public static BookDetailTotalFragment newInstance(String param1, String param2, String param3) {
        // Creating any instance clears this static flag on PopActivity, as a side effect that
        // happens before the fragment is shown.
        PopActivity.gShowNavigationBar = false;
        BookDetailTotalFragment fragment = new BookDetailTotalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor and restores the
     * arguments bundle, so state must travel in the bundle, not in constructor parameters.
     */
    public BookDetailTotalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isRead = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.new_layout_novel_detail_book_fragment, container, false);
        // inject must run before initData, because initData sets the adapter on gvLike.
        ButterKnife.inject(this, view);
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        // The view can be recreated while the fragment is still registered, since unregistering
        // only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData creates likeModelArrayList before initClick installs the listener that reads
        // it.
        initData();
        bookTypeTagAdapter = new BookTypeTagAdapter(getContext());

        fragmentList = new ArrayList<>();
        initClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen. An older dialog is dismissed first, so only
        // one dialog is ever shown; the detail callback closes the new one.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initRequest();
    }

    private void initData() {
        likeModelArrayList = new ArrayList<>();
        likeAdapter = new LikeAdapter(getContext(), likeModelArrayList);
        gvLike.setAdapter(likeAdapter);
    }

    /**
     * Each call builds a fresh request for the book id in mParam2. The response comes back to this
     * fragment's callback.
     */
    private void initRequest() {
        bookDetailRequest = new BookDetailRequest();
        bookDetailRequest.id = mParam2;
        apiClient.doBookDetail(bookDetailRequest, this);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null until onCreateView injects them again.
        ButterKnife.reset(this);
    }

    private void initClick() {
        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, a tap on position 2 opens a detail screen with that entry's title,
                // its id and mode "0". The new screen's back button then finishes the activity
                // instead of opening StartActivity.
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(likeModelArrayList.get(position).title, likeModelArrayList.get(position).id, "0");
                startActivityWithFragmentFinish(fragment);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their listeners do not fire on a destroyed fragment.
        if(apiClient != null)
            apiClient.cancelRequests();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;
        fragmentList = null;
        detailPagerAdapter = null;
        bookDetailRequest = null;
        bookDetailResponse = null;
        bookFavsRequest = null;
        bookTypeTagAdapter = null;
        likeModelArrayList = null;
        likeAdapter = null;
        bookBookCommentDiggRequest = null;
        System.gc();
    }

    /**
     * "-1".equals(isRead) is null-safe. Any other value, null included, finishes the host
     * activity.
     */
    public void onClick() {
        if("-1".equals(isRead)){
            StartActivity.startActivity(activity);
        }else {
            getActivity().finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(DetailFinishEvent detailFinishEvent) {
        getActivity().finish();
    }

    /**
     * Without a session, this opens the login screen with from=other and leaves the shelf
     * unchanged. With a session, it compares the button's trimmed label with text_have_join to
     * choose between removal and addition. That makes the label the source of truth, so initUI and
     * both callbacks must keep it in step with is_favs.
     */
    public void update() {

        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            Intent intent = new Intent(getActivity(), FacebookLoginActivity.class);
            intent.putExtra("from", "other");
            startActivity(intent);
        } else {
            if (tvAddBookshelf.getText().toString().trim().equals(getContext().getResources().getString(R.string.text_have_join))) {
                myProgressDialog.show();
                BookBatch_delete_favsRequest bookBatchDeleteFavsRequest = new BookBatch_delete_favsRequest();
                // Removal needs the id from the loaded detail. If no detail has arrived yet, the
                // dialog is closed and no request is sent.
                if (bookDetailResponse != null && bookDetailResponse.data != null && bookDetailResponse.data.info != null && bookDetailResponse.data.info.id != null) {
                    bookBatchDeleteFavsRequest.ids = bookDetailResponse.data.info.id;
                } else {
                    myProgressDialog.dismiss();
                    return;
                }
                apiClient.doBookBatch_delete_favs(bookBatchDeleteFavsRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
                        // A detached fragment or a finishing activity stops processing here, and
                        // all pending requests on the shared client are cancelled before any view
                        // is touched.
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
                        if (myProgressDialog.isShowing())
                            myProgressDialog.dismiss();
                        BookBatch_delete_favsResponse bookBatchDeleteFavsResponse = new BookBatch_delete_favsResponse(json);
                        // Status "1" means success. The label switches back to text_join, is_favs
                        // becomes "0", and ReFreshShelfEvent tells other screens to reload the
                        // shelf. Any other status leaves everything unchanged and shows no
                        // message.
                        if (bookBatchDeleteFavsResponse.status.equals("1")) {
                            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
                            bookDetailResponse.data.info.is_favs = "0";
                            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                        }

                    }
                });


            } else {
                myProgressDialog.show();
                bookFavsRequest = new BookFavsRequest();
                // Adding uses mParam2 rather than the response id, so it works even before the
                // detail has loaded.
                bookFavsRequest.book_id = mParam2;
                apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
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
                        if (myProgressDialog.isShowing())
                            myProgressDialog.dismiss();
                        BookFavsResponse bookFavsResponse = new BookFavsResponse(json);
                        // On success the user sees a toast, the shelf refresh event is posted and
                        // the label changes to text_have_join. is_favs is only updated if a detail
                        // response is cached.
                        if (bookFavsResponse.status.equals("1")) {
                            ToastView.showMessage(getContext(), "加入书架成功");
                            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
                            if (bookDetailResponse != null && bookDetailResponse.data != null && bookDetailResponse.data.info != null)
                                bookDetailResponse.data.info.is_favs = "1";
                        }
                    }
                });
            }
        }
    }

    @Override
    public void callback(JSONObject json) {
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
        // The response is stored before its status is checked, so a non-"1" reply still replaces
        // the cached detail that readNow and onClickDirect read.
        bookDetailResponse = new BookDetailResponse(json);
        if (bookDetailResponse.status.equals("1"))
            initUI(bookDetailResponse, bitmap);
    }


    private void initUI(BookDetailResponse bookDetailResponse, Bitmap bitmap) {
        // The cover is loaded only for a non-empty img. Any exception from ImageUtil is swallowed,
        // so the text fields below still render.
        if(!TextUtils.isEmpty(bookDetailResponse.data.info.img)&&!bookDetailResponse.data.info.img.equals("")){
            String img = bookDetailResponse.data.info.img;
            if (img != null && ivBookPic != null&&!TextUtils.isEmpty(img)) {
                try{
                    ImageUtil.loadImage(ivBookPic, bookDetailResponse.data.info.img);
                }catch (Exception e){

                }
            }
        }

        tvBookName.setText(bookDetailResponse.data.info.title);
        tvBookAuthor.setText(bookDetailResponse.data.info.author);
        // The word count is shown followed by a fixed suffix: words "120000" becomes "120000字".
        tvBookWords.setText(bookDetailResponse.data.info.words + "字");
        // is_favs "1" shows text_have_join; any other value shows text_join. update later compares
        // against this label.
        if (bookDetailResponse.data.info.is_favs.equals("1"))
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
        else
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
        // is_end "1" shows text_finish; any other value shows text_load_in.
        if (bookDetailResponse.data.info.is_end.equals("1"))
            tvBookState.setText(getContext().getResources().getString(R.string.text_finish));
        else
            tvBookState.setText(getContext().getResources().getString(R.string.text_load_in));
        tvBookType.setText(bookDetailResponse.data.info.cate_name);
        // The read button is enabled only when view_book_item_id is non-empty. Otherwise it turns
        // grey and stops reacting to taps.
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.view_book_item_id)&&!bookDetailResponse.data.info.view_book_item_id.equals("")&&bookDetailResponse.data.info.view_book_item_id != null){
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now);
            tvReadNow.setEnabled(true);
        } else {
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now_gray);
            tvReadNow.setEnabled(false);
        }
        // An empty abstract clears the description, so text from an earlier load does not remain.
        if(!TextUtils.isEmpty(bookDetailResponse.data.info.abst)&&!bookDetailResponse.data.info.abst.equals("")&&bookDetailResponse.data.info.abst != null){
            tvBookDesc.setText(bookDetailResponse.data.info.abst);
        } else {
            tvBookDesc.setText("");
        }

        if (!TextUtils.isEmpty(bookDetailResponse.data.info.book_chapter)&&!bookDetailResponse.data.info.book_chapter.equals("")&&bookDetailResponse.data.info.book_chapter != null){
            // For example, book_chapter "35" renders as "连载至35章". An empty value clears the line.
            tvBookChapterNums.setText("连载至" + bookDetailResponse.data.info.book_chapter +"章");
        } else {
            tvBookChapterNums.setText("");
        }
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.update_time)&&!bookDetailResponse.data.info.update_time.equals("")&&bookDetailResponse.data.info.update_time != null){
            tvBookTime.setText( "更新于" + bookDetailResponse.data.info.update_time);
        } else {
            tvBookTime.setText("");
        }

        // The grid is replaced only by a non-empty list. A null or empty like_list keeps the
        // entries from an earlier load.
        if(bookDetailResponse.data.like_list!=null && bookDetailResponse.data.like_list.size()!=0 ){
            likeModelArrayList.clear();
            likeModelArrayList.addAll(bookDetailResponse.data.like_list);
            likeAdapter.notifyDataSetChanged();
        }

        bookDetailResponse.data.comment_list.size();
        // The comment count goes to every CommentEvent subscriber, and this fragment's own onEvent
        // is one of them.
        EventBus.getDefault().post(new CommentEvent(bookDetailResponse.data.comment_count));

    }


@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent commentEvent) {
        commentEvent.getMsg().equals("0");
    }




    /**
     * Returns silently until a detail with info has loaded. Mode "1" posts FinishEvent before the
     * reader opens.
     */
    public void readNow() {
        if(bookDetailResponse == null){
            return;
        }
        if(bookDetailResponse.data == null){
            return;
        }
        if(bookDetailResponse.data.info == null){
            return;
        }
        if(isRead.equals("1")) {
            EventBus.getDefault().post(new FinishEvent("OK"));
        }
        // Whether or not a session exists, the steps are the same. If SettingManager returns a
        // Book_itemTable for this book id, its id replaces view_book_item_id before the reader
        // launches with "0", -1 and -1. Mode "1" then finishes the host activity.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            if (SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id) != null) {
                Book_itemTable book_itemTable = SettingManager.getInstance()
                        .getReadBookItem(bookDetailResponse.data.info.id);
                bookDetailResponse.data.info.view_book_item_id = book_itemTable.id;
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if(isRead.equals("1")) {
                    getActivity().finish();
                }
            } else {
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if(isRead.equals("1")) {
                    getActivity().finish();
                }
            }
        } else {
            if (SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id) != null) {
                Book_itemTable book_itemTable = SettingManager.getInstance()
                        .getReadBookItem(bookDetailResponse.data.info.id);
                bookDetailResponse.data.info.view_book_item_id = book_itemTable.id;
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if(isRead.equals("1")) {
                    getActivity().finish();
                }
            } else {
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if(isRead.equals("1")) {
                    getActivity().finish();
                }
            }
        }

    }

    /**
     * Uses the same guard as readNow, so a tap before the detail loads does nothing.
     */
    public void onClickDirect() {

        if(bookDetailResponse == null){
            return;
        }
        if(bookDetailResponse.data == null){
            return;
        }
        if(bookDetailResponse.data.info == null){
            return;
        }
        // The directory fragment receives the title, the id from arguments, the cached info and
        // the same mode flag, so it can apply the same mode rules.
        startActivityWithFragment(BookDirectoryListFragment.newInstance(bookDetailResponse.data.info.title, mParam2, bookDetailResponse.data.info, isRead));
    }


}
