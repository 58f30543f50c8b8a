/*
 * Shows the book-store category screen: a grid of category heads plus a girl-channel grid and a
 * boy-channel grid, filled from the category-list API. onCreateView binds the views, builds empty
 * lists and adapters, starts the request, and then posts any cached copy of the last good response
 * so the grids fill at once. The network callback later refills the grids and overwrites that
 * cache. Taps on grid items, the avatar and the search views open other fragments, and EventBus
 * events update the avatar and the hot dot while the view exists.
 */
package com.lanlevel.app.fragment.bookstore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.Text_arrayData;
import com.quanenor.api.request.BookCate_listRequest;
import com.quanenor.api.response.BookCate_listResponse;
import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.adapter.home.user.category.CateHeadAdapter;
import com.lanlevel.app.adapter.home.user.category.ChannelBookAdapter;
import com.lanlevel.app.adapter.home.user.category.ChannelBoyAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.category.CategoryBangFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.WeixinUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnSuccessListener lets this fragment be passed to doBookCate_list and receive the
 * response in callback.
 */
public class BookStroreFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The injector assigns these view fields, which is why they are package-visible. They are null
     * before onCreateView and after onDestroyView.
     */
    MyGridView gvCateHead;
    /**
     * Each list backs the adapter that initData builds with it. initUI refills the list in place
     * and then notifies that adapter.
     */
    ArrayList text_arrayDatas;
    CateHeadAdapter cateHeadAdapter;

    TextView tvGirlChannel;
    MyGridView gvGirlChannel;
    ArrayList girlCatagoryModels;
    ChannelBookAdapter channelBookAdapter;

    TextView tvBoyChannel;
    MyGridView gvBoyChannel;
    ArrayList boyCatagoryModels;
    ChannelBoyAdapter channelBoyAdapter;

    RoundedImageView userAvatar;
    FrameLayout ivSearch;
    RelativeLayout productDetailTopLayout;
    AutoCompleteTextView mSearch;
    ImageView ivHotDot;
    ScrollView catescroll;


    private BookCate_listRequest bookCateListRequest;
    private BookCate_listResponse bookCateListResponse;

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
        View view = inflater.inflate(R.layout.layout_novel_bookcheng_fragment, container, false);
        // Must run before initData and getDotVisible, which use the bound grids and dot view.
        ButterKnife.inject(this, view);
        // Registered while the view exists; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The dialog stays up until the cache path or callback dismisses it.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();
        getDotVisible();
        // The request starts before the cache is read. When a cache exists, the cached data shows
        // first and the network response replaces it once it arrives.
        bookCateListRequest = new BookCate_listRequest();
        apiClient.doBookCate_list(bookCateListRequest, this);
        useViewCache();
        return view;
    }

    //异步调用缓存
    private void useViewCache() {
        // Reads the key that callback writes to, so this holds the last response whose status was
        // "1".
        final String data = WeixinUtil.getJson(this, "cate");
        // With no cache the dialog stays up until callback.
        if (data.isEmpty())
            return;
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // Posting through the scroll view's queue defers the parse and the grid update until after
        // onCreateView returns. Both still run on the main thread.
        catescroll.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BookStroreFragment.this.bookCateListResponse = new BookCate_listResponse(new JSONObject(data));
                    // Only status "1" counts as success, the same test that callback uses.
                    if (BookStroreFragment.this.bookCateListResponse.status.equals("1")) {
                        initUI(BookStroreFragment.this.bookCateListResponse);
                    }

                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Each section is replaced only when its list in the response is non-null and non-empty. An
     * empty list keeps what is already shown. For example, if the cache filled 5 girl-channel
     * items and the network returns an empty nv_list, the grid keeps those 5.
     */
    private void initUI(BookCate_listResponse bookCateListResponse) {
        if (bookCateListResponse.data.text_array != null && bookCateListResponse.data.text_array.size() != 0) {
            text_arrayDatas.clear();
            text_arrayDatas.addAll(bookCateListResponse.data.text_array);
            cateHeadAdapter.notifyDataSetChanged();
        }
        if (bookCateListResponse.data.nv_list != null && bookCateListResponse.data.nv_list.size() != 0) {
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(bookCateListResponse.data.nv_list);
            channelBookAdapter.notifyDataSetChanged();
        }
        if (bookCateListResponse.data.nan_list != null && bookCateListResponse.data.nan_list.size() != 0) {
            boyCatagoryModels.clear();
            boyCatagoryModels.addAll(bookCateListResponse.data.nan_list);
            channelBoyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The lists start empty, so the grids show nothing until initUI runs.
     */
    private void initData() {
        text_arrayDatas = new ArrayList();
        cateHeadAdapter = new CateHeadAdapter(getContext(), text_arrayDatas);
        gvCateHead.setAdapter(cateHeadAdapter);

        girlCatagoryModels = new ArrayList();
        channelBookAdapter = new ChannelBookAdapter(getContext(), girlCatagoryModels);
        gvGirlChannel.setAdapter(channelBookAdapter);

        boyCatagoryModels = new ArrayList();
        channelBoyAdapter = new ChannelBoyAdapter(getContext(), boyCatagoryModels);
        gvBoyChannel.setAdapter(channelBoyAdapter);


        gvCateHead.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes the same list the head adapter was built on. The item's
                // name and type go to the category fragment, with an empty second argument.
                CategoryBangFragment categoryBangFragment = CategoryBangFragment.newInstance(((Text_arrayData) text_arrayDatas.get(position)).name, "", ((Text_arrayData) text_arrayDatas.get(position)).type);
                startActivityWithFragment(categoryBangFragment);
            }
        });

        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Opens the channel page with the tapped entry's name and id. The boy grid below
                // does the same with its own list.
                BookStoreCategoryChannelFragment channelFragment = BookStoreCategoryChannelFragment.newInstance(((Book_cateTable) girlCatagoryModels.get(position)).name, ((Book_cateTable) girlCatagoryModels.get(position)).id, null);
                startActivityWithFragment(channelFragment);
            }
        });


        gvBoyChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                BookStoreCategoryChannelFragment channelFragment = BookStoreCategoryChannelFragment.newInstance(((Book_cateTable) boyCatagoryModels.get(position)).name, ((Book_cateTable) boyCatagoryModels.get(position)).id, null);
                startActivityWithFragment(channelFragment);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog may still be showing if neither the cache nor the response arrived before the
        // view was torn down.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls the bound view fields through the injector's reset.
        ButterKnife.reset(this);
    }


    /**
     * Shared click target of the search frame and the search text.
     */
    public void onClick() {

        startActivityWithFragment(SearchFragment.newInstance("", ""));

    }

    public void clickAvatar() {
        startActivityWithFragment(UserFragment.newInstance(null, null));

    }

    @Override
    public void callback(JSONObject json) {
        // A response that arrives after the fragment has left its activity, or while that activity
        // is finishing, is dropped and any pending requests are cancelled.
        if (getActivity() == null) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }
        // The dialog is always set here, because onCreateView creates it before starting the
        // request.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookCateListResponse = new BookCate_listResponse(json);
        if (bookCateListResponse.status.equals("1")) {
            // The raw JSON is cached only on success, so the next onCreateView can show it right
            // away.
            WeixinUtil.writeJson(this, "cate", json.toString());
            initUI(bookCateListResponse);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling pending requests keeps callback from running for a destroyed fragment.
        if (null != apiClient) {
            apiClient.cancelRequests();
        }

        // The isRegistered check makes this safe to repeat after onDestroyView has already
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;
        text_arrayDatas = null;
        cateHeadAdapter = null;
        girlCatagoryModels = null;
        channelBookAdapter = null;
        boyCatagoryModels = null;
        channelBoyAdapter = null;
        bookCateListRequest = null;
        bookCateListResponse = null;
        System.gc();
    }

    /**
     * The MAIN thread mode matters because setAvatar changes an ImageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshAvatarEvent(ReFreshAvatarEvent reFreshAvatarEvent) {
        setAvatar();
    }

    private void setAvatar() {
        // A stored, non-empty avatar URL is loaded into the view. Otherwise the default no-login
        // image is shown.
        if (SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar() != null && SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar().length() > 0) {
            ImageUtil.loadImage(userAvatar, SharedPrefsUtil.getInstance(getActivity()).getLoginAvatar());
        } else {
            userAvatar.setImageResource(R.drawable.no_login_head);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookStoreDotEvent(DotEvent dotEvent) {
        // A message of "0" hides the dot, and any other message shows it.
        if (dotEvent.getMsg().equals("0")) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            ivHotDot.setVisibility(View.VISIBLE);
        }
    }

    private void getDotVisible() {
        // The dot shows only with a session, a current user and msg_sys exactly "1". For example,
        // msg_sys "2" or an empty value hides it.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getSession())) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            if (UserController.getInstance().getUser() != null) {
                if (TextUtils.isEmpty(UserController.getInstance().getUser().msg_sys) || UserController.getInstance().getUser().msg_sys.equals("")) {
                    ivHotDot.setVisibility(View.GONE);
                } else {
                    if (UserController.getInstance().getUser().msg_sys.equals("1")) {
                        ivHotDot.setVisibility(View.VISIBLE);
                    } else {
                        ivHotDot.setVisibility(View.GONE);
                    }
                }
            } else {
                ivHotDot.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onResume() {
        // Runs on every resume, so an avatar changed on another page shows on return. onCreateView
        // itself never sets the avatar.
        setAvatar();
        super.onResume();
    }
}
