/*
 * Feeds book records to a RecyclerView, one row per record, showing cover, title and abstract with
 * the author line hidden. onBindViewHolder stores the bound index in the holder. The holder's
 * click and long-click handlers forward that stored index to whichever listeners were set through
 * the two setters. With no listener set, a tap does nothing, and a long press is still consumed.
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

import java.util.List;

import my.goodnovel.app.R;

public class FavCateNoticeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "FavCateNoticeAdapter";

    /**
     * Stored by reference, and getItemCount calls size on it, so it must not be null whenever the
     * RecyclerView asks for a count.
     */
    private List<BookTable> mNewBooks;
    private Context mContext;
    private BookTypeTagAdapter bookTypeTagAdapter;

    private OnRecyclerViewListener onRecyclerViewListener;
    private OnRecyclerItemLongListener onRecyclerItemLongListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void setOnRecyclerItemLongListener(OnRecyclerItemLongListener onRecyclerItemLongListener) {
        this.onRecyclerItemLongListener = onRecyclerItemLongListener;
    }

    public FavCateNoticeAdapter(List newBooks, Context context) {
        mNewBooks = newBooks;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent means the root's XML layout parameters are not applied at inflation time.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_novel_cate_notice, null);
        PersonViewHolder viewHolder = new PersonViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PersonViewHolder holder = (PersonViewHolder) viewHolder;
        // Saved so the click handlers report the index this holder was last bound to; rebinding
        // after a data change updates it.
        holder.position = position;

        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            Utils.getImage(mContext, holder.ivBookPic, mNewBooks.get(position).img);
        } else {
            holder.ivBookPic.setImageDrawable(null);
        }

        // Hidden on every bind, so no row in this list shows an author even though the layout
        // holds the view.
        holder.tvBookAuthor.setVisibility(View.GONE);

        holder.tvBookName.setText(mNewBooks.get(position).title);
        holder.tvBookDesc.setText(mNewBooks.get(position).abst);


    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public interface OnRecyclerItemLongListener {
        /**
         * Receives the long-pressed root view as well as the row's stored index.
         */
        void onItemLongClick(View view, int position);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Set by onBindViewHolder, not by the constructor, and equal to the adapter position
         * because this list has no header.
         */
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

            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerItemLongListener != null) {
                onRecyclerItemLongListener.onItemLongClick(v, position);
            }
            // Returning true marks the long press as handled, whether or not a listener is set, so
            // Android does not also deliver a normal click for it.
            return true;
        }
    }
}
