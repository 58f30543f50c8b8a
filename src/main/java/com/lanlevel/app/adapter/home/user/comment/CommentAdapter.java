/*
 * Binds a caller-owned list of Book_commentTable rows into a ListView row layout, reusing recycled
 * rows. The praise count is wired so a tap reports the row's position to an OnPaiseClickListener.
 * The caller maps that position back to the comment, updates the list and refreshes the adapter.
 */
package com.lanlevel.app.adapter.home.user.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.Book_commentTable;
import com.lanlevel.app.common.ImageUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

/**
 * Rows of book comments: avatar, name, text, time and likes; the likes count reports a praise tap.
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * This is the caller's list, not a copy, so the caller's changes show after
     * notifyDataSetChanged.
     */
    private final ArrayList<Book_commentTable> comments;
    private final Context mContext;
    private OnPaiseClickListener onPaiseClickListener;

    public CommentAdapter(ArrayList comments, Context context) {
        this.comments = comments;
        this.mContext = context;
    }

    public void setOnPaiseClickListener(OnPaiseClickListener listener) {
        this.onPaiseClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView would still index into it, so they
        // rely on the count being zero.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field below is written on each bind to overwrite the
        // previous row's values.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_comment, parent, false);
        Book_commentTable comment = comments.get(position);
        // The avatar is cleared when there is no image URL, otherwise a recycled row would keep
        // the last user's picture.
        if (!TextUtils.isEmpty(comment.uimg)) {
            ImageUtil.loadImage((ImageView) view.findViewById(R.id.iv_avatar), comment.uimg);
        } else {
            ((ImageView) view.findViewById(R.id.iv_avatar)).setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.tv_uname)).setText(comment.uname);
        ((TextView) view.findViewById(R.id.tv_info)).setText(comment.info);
        ((TextView) view.findViewById(R.id.tv_time)).setText(comment.add_time_text);
        TextView digg = (TextView) view.findViewById(R.id.tv_digg);
        // An empty or null like count shows as "0" rather than a blank.
        digg.setText(TextUtils.isEmpty(comment.digg) ? "0" : comment.digg);
        // The listener is replaced on each bind so its captured position matches the row now
        // shown, not the one the view was first made for.
        digg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPaiseClickListener != null) {
                    // Only the position is passed; the receiver looks the comment up in its own
                    // list.
                    onPaiseClickListener.clickOnPraise(position);
                }
            }
        });
        return view;
    }

    public interface OnPaiseClickListener {
        void clickOnPraise(int position);
    }
}
