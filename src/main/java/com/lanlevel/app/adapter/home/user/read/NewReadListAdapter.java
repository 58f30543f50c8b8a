/*
 * RecyclerView adapter that lists BookTable entries with cover, title, author and last_time,
 * reusing the same item layout as the list-based reading adapter. onBindViewHolder writes the
 * bound index into the holder, and a tap on the row's root view sends that index to the
 * OnRecyclerViewListener if one is set. Covers go through ImageUtil when img is non-empty.
 */
package com.lanlevel.app.adapter.home.user.read;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.common.ImageUtil;

import java.util.List;

import my.goodnovel.app.R;

public class NewReadListAdapter extends RecyclerView.Adapter {

    private static final String TAG = RVCateNoticeAdapter.class.getSimpleName();
    private List<BookTable> mNewBooks;
    private Context mContext;

    /**
     * One per visible row. It keeps the index given by the latest bind so the click handler can
     * report it without asking the adapter.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder
            implements  View.OnClickListener{
        public int position;
        public View rootView;
        ImageView ivBookPic ;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvReadTime;
        public PersonViewHolder(View view)
        {
            super(view);
            rootView = view.findViewById(R.id.ll_root_new);
            ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
            tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
            tvBookAuthor = (TextView)view.findViewById(R.id.tv_book_author);
            tvReadTime = (TextView)view.findViewById(R.id.tv_read_time);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener field is read at click time, so it may be set or replaced after holders
            // exist; while it is null, taps are ignored.
            if (onRecyclerViewListener != null){
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    /**
     * Can be called at any time, since holders read the field on each click rather than copying
     * it.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener){
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
    private OnRecyclerViewListener onRecyclerViewListener;

    public interface OnRecyclerViewListener{
        void  onItemClick(int position);
    }
    /**
     * The list is stored by reference and cast to List<BookTable>, so its items are only checked
     * when onBindViewHolder reads them.
     */
    public NewReadListAdapter(List ArrayList,Context context) {
        this.mNewBooks = ArrayList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item's own layout width and height are not applied and
        // RecyclerView gives the row default layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_novel_read_list_, null);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PersonViewHolder personHolder = (PersonViewHolder)holder;
        // Recorded here so PersonViewHolder.onClick reports the index of the book now shown, not
        // the one this holder was first bound to.
        personHolder.position = position;
        // When img is empty, the image view is cleared.
        if(!TextUtils.isEmpty(mNewBooks.get(position).img)){
            ImageUtil.loadImage(personHolder.ivBookPic, mNewBooks.get(position).img);
        } else {
            personHolder.ivBookPic.setImageDrawable(null);
        }
        personHolder.tvBookAuthor.setText(mNewBooks.get(position).author);
        personHolder.tvBookName.setText(mNewBooks.get(position).title);
        personHolder.tvReadTime.setText(mNewBooks.get(position).last_time); }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the adapter needs a non-null list from its constructor.
        return mNewBooks.size();
    }
}
