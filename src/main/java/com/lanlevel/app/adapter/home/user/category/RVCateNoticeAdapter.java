/*
 * Lists book records in a RecyclerView with cover, author, title, abstract, a word count and a
 * strip of tags. Each bind stores the row's index in its holder, and a tap on the row root passes
 * that index to the listener set by setOnRecyclerViewListener. Unlike RVCateBangAdapter, positions
 * map one to one onto the list. A row without tags hides its tag strip instead of emptying it.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.goodnovel.app.R;

public class RVCateNoticeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RVCateNoticeAdapter";

    /**
     * Held by reference, and getItemCount calls size on it, so it must be non-null whenever the
     * RecyclerView counts items.
     */
    private List<BookTable> mNewBooks;
    private Context mContext;
    private BookTypeTagAdapter bookTypeTagAdapter;

    private RVCateNoticeAdapter.OnRecyclerViewListener onRecyclerViewListener;
    private RVCateNoticeAdapter.OnRecyclerViewItemListener onRecyclerViewItemListener;


    public void setOnRecyclerViewListener(RVCateNoticeAdapter.OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public RVCateNoticeAdapter(List newBooks, Context context) {
        mNewBooks = newBooks;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_novel_cate_notice, null);
        RVCateNoticeAdapter.PersonViewHolder viewHolder = new RVCateNoticeAdapter.PersonViewHolder(view);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RVCateNoticeAdapter.PersonViewHolder holder = (RVCateNoticeAdapter.PersonViewHolder) viewHolder;
        // The click handler reports this stored index, which equals the adapter position since
        // there is no header.
        holder.position = position;

        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            Utils.getImage(mContext, holder.ivBookPic, mNewBooks.get(position).img);
        } else {
            holder.ivBookPic.setImageDrawable(null);
        }

        holder.tvBookAuthor.setText(mNewBooks.get(position).author);
        holder.tvBookName.setText(mNewBooks.get(position).title);
        holder.tvBookDesc.setText(mNewBooks.get(position).abst);
        // A non-empty word count must parse as a decimal int, or parseInt throws
        // NumberFormatException. "0" and empty values both show a blank field, so "1200" goes
        // through Utils.getWords but "0" does not.
        if (!TextUtils.isEmpty(mNewBooks.get(position).words)) {
            if ("0".equals(mNewBooks.get(position).words)) {
                holder.tvBookWords.setText("");
            } else {
                holder.tvBookWords.setText(Utils.getWords(Integer.parseInt(mNewBooks.get(position).words)));
            }
        } else {
            holder.tvBookWords.setText("");
        }

        // With no tags the strip is hidden. Both other branches set it visible again, because a
        // recycled holder may arrive hidden from an earlier row.
        if (TextUtils.isEmpty(mNewBooks.get(position).tags) || mNewBooks.get(position).tags.equals("") || mNewBooks.get(position).tags == null) {
            holder.flowTagLayout.setVisibility(View.GONE);
        } else {
            // A tag string without commas becomes a one-element list, so "fantasy" shows a single
            // tag.
            if (!mNewBooks.get(position).tags.contains(",")) {
                holder.flowTagLayout.setVisibility(View.VISIBLE);
                // A new tag adapter is created on each bind and kept in the shared field, which
                // afterwards points to the adapter of the row bound last.
                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                List list = new ArrayList();
                list.add(mNewBooks.get(position).tags);

                holder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                holder.flowTagLayout.clearAllOption();

                bookTypeTagAdapter.clearAndAddAll(list);
            } else {
                holder.flowTagLayout.setVisibility(View.VISIBLE);

                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                holder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                holder.flowTagLayout.clearAllOption();

                // split keeps inner empty parts and drops trailing ones: "a,,b" gives three tags
                // with an empty middle one, while "a,b," gives two.
                bookTypeTagAdapter.clearAndAddAll(Arrays.asList(mNewBooks.get(position).tags.split(",")));
            }

        }

    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public interface OnRecyclerViewItemListener {
    }

    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public View rootView;
        ImageView ivBookPic;
        TextView tvBookAuthor, tvBookName, tvBookDesc, tvBookWords;
        FlowTagLayout flowTagLayout;

        public PersonViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.ll_root_new);

            ivBookPic = itemView.findViewById(R.id.iv_book_pic);
            tvBookName = itemView.findViewById(R.id.tv_book_title);
            tvBookDesc = itemView.findViewById(R.id.tv_book_desc);
            tvBookAuthor = itemView.findViewById(R.id.tv_book_author);
            tvBookWords = itemView.findViewById(R.id.tv_book_words);

            flowTagLayout = itemView.findViewById(R.id.fl_book_tag);

            // Only the row root takes taps; with no listener set, a tap does nothing.
            rootView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

    }
}
