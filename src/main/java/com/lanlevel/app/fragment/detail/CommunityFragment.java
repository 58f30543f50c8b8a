/*
 * Shows a book's comments, with a like button on each and a box to post a new one. onResume
 * fetches the first page into commentModels, the list the adapter was built on, so each load
 * replaces its contents in place and refreshes the adapter. Each request callback starts with
 * gone(), so nothing touches views once the activity is finishing or the view is destroyed. A like
 * updates one row in place, and a post clears the box and reloads.
 */
package com.lanlevel.app.fragment.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookBook_comment_addRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookBook_comment_listRequest;
import com.quanenor.api.response.BookBook_comment_diggResponse;
import com.quanenor.api.response.BookBook_comment_listResponse;
import com.quanenor.api.table.Book_commentTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.comment.CommentAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.json.JSONObject;

import java.util.ArrayList;

import my.goodnovel.app.R;

/**
 * A book's comment page: the list of comments, a like on each, and a box to post one (needs login).
 */
public class CommunityFragment extends BaseFrameFragment {
    private static final String ARG_BOOK_ID = "bookId";

    private String bookId;
    /**
     * Shared by reference with commentAdapter, so it is changed only in place (clear/addAll),
     * never replaced.
     */
    private final ArrayList commentModels = new ArrayList();
    private CommentAdapter commentAdapter;
    @InjectView(R.id.lv_comment)
    ListView lvComment;
    @InjectView(R.id.ll_empty)
    View llEmpty;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.et_comment)
    EditText etComment;
    @InjectView(R.id.tv_send)
    TextView tvSend;

    /**
     * Sets the static navigation and title fields in PopActivity and BackHandledFragment before
     * the fragment exists. Only bookId goes into the arguments, which the framework restores when
     * it recreates the fragment.
     */
    public static CommunityFragment newInstance(String bookTitle, String bookId, String from) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.title = bookTitle;
        BackHandledFragment.topRightText = "";
        BackHandledFragment.titleResId = 0;
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOK_ID, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments bookId stays null, and every request is sent with a null book_id.
        if (getArguments() != null) {
            bookId = getArguments().getString(ARG_BOOK_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_community_fragment, container, false);
        // Must run before any @InjectView field is used; the next line would otherwise hit a null
        // TextView.
        ButterKnife.inject(this, view);
        llEmptyText.setText(R.string.text_no_content);
        commentAdapter = new CommentAdapter(commentModels, getContext());
        lvComment.setAdapter(commentAdapter);
        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(int position) {
                // The adapter's position indexes commentModels directly, because the adapter was
                // built on that same list.
                praise((Book_commentTable) commentModels.get(position));
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView reloads each time the fragment returns to the
        // front, for example after a login screen.
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; a callback that arrives later sees getView() == null through
        // gone() and returns.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
    }

    /**
     * True when the activity is gone or finishing, which also cancels outstanding requests, or
     * when the view is already destroyed. In either case callbacks must not touch the injected
     * views.
     */
    private boolean gone() {
        if (getActivity() == null || getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return true;
        }
        return getView() == null;
    }

    private void load() {
        BookBook_comment_listRequest request = new BookBook_comment_listRequest();
        request.book_id = bookId;
        request.pageParams = new PageParamsData();
        // Only page 1 with 50 per page is fetched, so a book with more than 50 comments shows the
        // first 50.
        request.pageParams.page = "1";
        request.pageParams.perPage = "50";
        apiClient.doBookBook_comment_list(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (gone()) {
                    return;
                }
                BookBook_comment_listResponse response = new BookBook_comment_listResponse(jo);
                // Clearing before adding means a response without data leaves the list empty, and
                // the empty view is shown.
                commentModels.clear();
                if (response.data != null) {
                    commentModels.addAll(response.data.list);
                }
                commentAdapter.notifyDataSetChanged();
                llEmpty.setVisibility(commentModels.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void praise(final Book_commentTable comment) {
        BookBook_comment_diggRequest request = new BookBook_comment_diggRequest();
        request.id = comment.id;
        apiClient.doBookBook_comment_digg(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (gone()) {
                    return;
                }
                // The server's like count is written into the same object the list holds, so
                // notifyDataSetChanged redraws that row.
                comment.digg = new BookBook_comment_diggResponse(jo).data.data;
                commentAdapter.notifyDataSetChanged();
                toast("点赞成功");
            }
        });
    }

    private void send() {
        // With no stored session the user is sent to login and nothing is posted; the typed text
        // stays in the box.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            login();
            return;
        }
        String info = etComment.getText().toString().trim();
        // Whitespace-only input counts as empty after trim and only shows the hint.
        if (info.isEmpty()) {
            toast(getString(R.string.reader_comment_hint));
            return;
        }
        BookBook_comment_addRequest request = new BookBook_comment_addRequest();
        request.book_id = bookId;
        request.info = info;
        apiClient.doBookBook_comment_add(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (gone()) {
                    return;
                }
                etComment.setText("");
                toast("评论成功");
                // The list is refetched so the new comment appears as the server returns it,
                // rather than being inserted locally.
                load();
            }
        });
    }
}
