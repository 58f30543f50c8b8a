/*
 * Supplies list rows for a list of BookMark objects. Each row shows the mark's title, excerpt and
 * time. A tap on the row's icon passes that mark and its row position to the OnDeleteMarkListener
 * set by the host, which does the deleting.
 */
package com.lanlevel.app.fragment.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.fragment.core.bean.support.BookMark;

import java.util.ArrayList;

import my.goodnovel.app.R;

/**
 * Rows of bookmarks: title, excerpt and time; the icon deletes the row's bookmark.
 */
public class BookMarkListAdapter extends BaseAdapter {
    private final ArrayList<BookMark> bookMarks;
    private final Context mContext;
    private OnDeleteMarkListener onDeleteMarkListener;

    public BookMarkListAdapter(ArrayList<BookMark> bookMarks, Context context) {
        this.bookMarks = bookMarks;
        this.mContext = context;
    }

    public void setOnDeleteMarkListener(OnDeleteMarkListener listener) {
        this.onDeleteMarkListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return bookMarks == null ? 0 : bookMarks.size();
    }

    @Override
    public Object getItem(int position) {
        return bookMarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and all three texts and the click listener are set again
        // below, so nothing from the row's earlier bookmark stays behind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_novel_book_mark_layout, parent, false);
        final BookMark mark = bookMarks.get(position);
        ((TextView) view.findViewById(R.id.tv_chapter)).setText(mark.title);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(mark.desc);
        ((TextView) view.findViewById(R.id.tv_time)).setText(mark.time);
        ((ImageView) view.findViewById(R.id.iv_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteMarkListener != null) {
                    // Mark and position are captured when the row is bound. The listener is read
                    // at click time, so one set after binding still gets the tap, and a tap before
                    // any is set does nothing.
                    onDeleteMarkListener.deletemMark(mark, position);
                }
            }
        });
        return view;
    }

    public interface OnDeleteMarkListener {
        void deletemMark(BookMark bookMark, int position);
    }
}
