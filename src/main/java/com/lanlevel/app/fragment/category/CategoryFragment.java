/*
 * Shows a book-category screen with a header grid and two channel grids, filled from a
 * category-list API call. `onCreateView` binds the views, creates empty lists and their adapters,
 * sends the request, and then applies any cached copy of an earlier successful response. The
 * cached copy and the network callback both go through `initUI`, which refills the shared lists in
 * place. The lists and adapters must therefore exist before either path runs. Successful responses
 * (status "1") overwrite the cache, item taps open category screens, and the search icon opens
 * search.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lanlevel.app.adapter.home.user.category.ChannelBoyAdapter;
import com.lanlevel.app.adapter.home.user.category.ChannelGirlAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.WeixinUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements `ApiClient.OnSuccessListener` so that `callback` receives the category-list response.
 */
public class CategoryFragment extends BaseFrameFragment implements
        ApiClient.OnSuccessListener {

    /**
     * Keys for the arguments bundle read in `onCreate`.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These view fields are assigned by the view injector during `ButterKnife.inject` and set to
     * null by `ButterKnife.reset` in `onDestroyView`.
     */
    MyGridView gvCateHead;
    TextView tvGirlChannel;
    TextView tvBoyChannel;
    MyGridView gvGirlChannel;
    MyGridView gvBoyChannel;
    TextView topMenuTextTitle;
    ImageView ivSearch;
    RelativeLayout productDetailTopLayout;
    RelativeLayout rlPerson;
    RelativeLayout rlFinished;
    RelativeLayout rlCollect;
    RelativeLayout rlWords;
    ScrollView catescroll;
    private String mParam1;
    private String mParam2;
    /**
     * Raw lists whose element types are fixed in `initData`, which is why the click handlers cast
     * each element. Each adapter holds the same list instance, so edits made in `initUI` reach the
     * grid.
     */
    ArrayList text_arrayDatas;
    CateHeadAdapter cateHeadAdapter;
    ArrayList boyCatagoryModels;
    ChannelBoyAdapter channelBoyAdapter;
    ArrayList girlCatagoryModels;
    ChannelGirlAdapter channelGirlAdapter;
    private BookCate_listRequest bookCateListRequest;
    private BookCate_listResponse bookCateListResponse;

    public CategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View category = inflater.inflate(R.layout.layout_novel_catagory_fragment, container, false);
        // Must run before `initData`, which calls `setAdapter` on the injected grid fields.
        ButterKnife.inject(this, category);
        // `myProgressDialog` and `apiClient` are not declared here and come from
        // BaseFrameFragment. The dialog is created before the request so that `callback` can
        // dismiss it.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();
        bookCateListRequest = new BookCate_listRequest();
        // The request goes out first and its result arrives later through `callback`. The cache
        // read below can therefore show data before the network answers.
        apiClient.doBookCate_list(bookCateListRequest, this);
        useViewCache();
        return category;
    }

    private void useViewCache() {
        // Reads the JSON string saved under "cate" by `callback`. An empty string means nothing is
        // cached, so the progress dialog stays up until the network response arrives.
        final String data = WeixinUtil.getJson(this, "cate");
        if (data.isEmpty()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing())
            myProgressDialog.dismiss();
        // Posting to the scroll view defers parsing and `initUI` to a later pass on the UI thread,
        // after `onCreateView` has returned.
        catescroll.post(new Runnable() {
            @Override
            public void run() {
                // A parse failure is swallowed, which leaves the grids empty until the network
                // response fills them.
                try {
                    bookCateListResponse = new BookCate_listResponse(new JSONObject(data));
                    if (bookCateListResponse.status.equals("1")) {
                        initUI(bookCateListResponse);
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Each of the three lists is replaced only when the response's list is non-null and non-empty.
     * For example, if the cache filled `girlCatagoryModels` and the fresh response has an empty
     * `nv_list`, the cached girl channels stay on screen.
     */
    private void initUI(BookCate_listResponse bookCateListResponse) {
        if (bookCateListResponse.data.text_array != null && bookCateListResponse.data.text_array.size() != 0) {
            // The list is cleared and refilled rather than replaced with a new one, because the
            // adapter keeps the original reference.
            text_arrayDatas.clear();
            text_arrayDatas.addAll(bookCateListResponse.data.text_array);
            cateHeadAdapter.notifyDataSetChanged();
        }
        if (bookCateListResponse.data.nan_list != null && bookCateListResponse.data.nan_list.size() != 0) {
            boyCatagoryModels.clear();
            boyCatagoryModels.addAll(bookCateListResponse.data.nan_list);
            channelBoyAdapter.notifyDataSetChanged();
        }
        if (bookCateListResponse.data.nv_list != null && bookCateListResponse.data.nv_list.size() != 0) {
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(bookCateListResponse.data.nv_list);
            channelGirlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each list is created before its adapter because the adapter is given that same list, which
     * `initUI` later mutates.
     */
    private void initData() {
        text_arrayDatas = new ArrayList<Text_arrayData>();
        cateHeadAdapter = new CateHeadAdapter(getContext(), text_arrayDatas);
        gvCateHead.setAdapter(cateHeadAdapter);
        boyCatagoryModels = new ArrayList<Book_cateTable>();
        channelBoyAdapter = new ChannelBoyAdapter(getContext(), boyCatagoryModels);
        gvBoyChannel.setAdapter(channelBoyAdapter);
        girlCatagoryModels = new ArrayList<Book_cateTable>();
        channelGirlAdapter = new ChannelGirlAdapter(getContext(), girlCatagoryModels);
        gvGirlChannel.setAdapter(channelGirlAdapter);

        gvCateHead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //分类头部点击事件
                CategoryBangFragment fragment = CategoryBangFragment.newInstance(((Text_arrayData) text_arrayDatas.get(position)).name, "", ((Text_arrayData) text_arrayDatas.get(position)).type);
                startActivityWithFragment(fragment);
            }
        });
        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //渠道女点击事件
                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(((Book_cateTable) girlCatagoryModels.get(position)).name, ((Book_cateTable) girlCatagoryModels.get(position)).id);
                startActivityWithFragment(fragment);
            }
        });
        gvBoyChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //渠道男点击事件
                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(((Book_cateTable) boyCatagoryModels.get(position)).name, ((Book_cateTable) boyCatagoryModels.get(position)).id);
                startActivityWithFragment(fragment);

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields after the view hierarchy is torn down.
        ButterKnife.reset(this);
    }

    /**
     * Invoked by the debounced click listener on the search icon, which the view injector
     * attaches.
     */
    public void onClick() {
        SearchFragment fragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(fragment);
    }

    @Override
    public void callback(JSONObject serverReturn) {
        // If the fragment is detached, pending requests are cancelled when a client exists, and
        // the method returns either way without touching the UI.
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
                return;
            }
            return;
        }
        // The same early exit applies while the host activity is finishing.
        if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
                return;
            }
            return;
        }
        if (myProgressDialog.isShowing())
            myProgressDialog.dismiss();
        // Status "1" marks success. Only then is the raw JSON text stored under "cate", in the
        // same form `useViewCache` parses, and then shown.
        bookCateListResponse = new BookCate_listResponse(serverReturn);
        if (bookCateListResponse.status.equals("1")) {
            WeixinUtil.writeJson(this, "cate", serverReturn.toString());
            initUI(bookCateListResponse);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding request so that `callback` is not delivered to a destroyed
        // fragment.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        // Drops the lists, adapters, request and response objects, then calls `System.gc()` to
        // request a collection.
        mParam1 = null;
        mParam2 = null;
        text_arrayDatas = null;
        cateHeadAdapter = null;
        boyCatagoryModels = null;
        channelBoyAdapter = null;
        girlCatagoryModels = null;
        channelGirlAdapter = null;
        bookCateListRequest = null;
        bookCateListResponse = null;
        System.gc();
    }
}
