/*
 * Shows a header bar of four navigation tabs above a list of book rows in one RecyclerView.
 * getItemViewType gives position 0 the header type and every other position the book type. The
 * bind and count methods shift by one, so book i sits at adapter position i + 1. The public
 * isIndex field decides whether the header's end tab is drawn as selected. Header tab taps go to
 * one listener as the tapped view, and book row taps go to another listener as the book index.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class RVCateBangAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RVCateBangAdapter";

    private static final int TYPE_HEADER = 1; //說明是帶有Header的
    private static final int TYPE_NORMAL = 2;

    private List<BookTable> mNewBooks;
    private Context mContext;
    private BookTypeTagAdapter bookTypeTagAdapter;

    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * When this equals "3", the header binds its end tab in the highlight colour with its
     * underline shown. Any other value draws the tab in the normal colour with the line hidden. A
     * new value only shows once position 0 is bound again.
     */
    public String isIndex = "3";

    private OnRecyclerViewItemListener onRecyclerViewItemListener;


    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        this.onRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    public RVCateBangAdapter(List newBooks, Context context) {
        mNewBooks = newBooks;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type returned by getItemViewType, so only position 0 gets the navigation
        // layout.
        if (i == TYPE_HEADER) {
            //第一个对象header
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_bookstore_nav, null);
            HeadViewHolder headViewHolder = new HeadViewHolder(view);
            return headViewHolder;
        } else {
            //普通对象
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_novel_cate_notice, null);
            PersonViewHolder viewHolder = new PersonViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PersonViewHolder) {
            PersonViewHolder holder = (PersonViewHolder) viewHolder;
            // Adapter positions count the header, so the book index is one less: adapter position
            // 3 binds and reports book 2.
            holder.position = position - 1;

            if (!TextUtils.isEmpty(mNewBooks.get(position - 1).img)) {
                Utils.getImage(mContext, holder.ivBookPic, mNewBooks.get(position - 1).img);
            } else {
                holder.ivBookPic.setImageDrawable(null);
            }

            holder.tvBookAuthor.setText(mNewBooks.get(position - 1).author);
            holder.tvBookName.setText(mNewBooks.get(position - 1).title);
            holder.tvBookDesc.setText(mNewBooks.get(position - 1).abst);
            // A non-empty word count must be a decimal integer in int range, or parseInt throws.
            // "0" blanks the field, and an empty value blanks it too.
            if (!TextUtils.isEmpty(mNewBooks.get(position - 1).words)) {
                if ("0".equals(mNewBooks.get(position - 1).words)) {
                    holder.tvBookWords.setText("");
                } else {
                    holder.tvBookWords.setText(Utils.getWords(Integer.parseInt(mNewBooks.get(position - 1).words)));
                }
            } else {
                holder.tvBookWords.setText("");
            }

            // With no tags, a fresh adapter with an empty list replaces whatever tag adapter this
            // recycled row had, so old tags are cleared rather than the strip being hidden.
            if (TextUtils.isEmpty(mNewBooks.get(position - 1).tags) || mNewBooks.get(position - 1).tags.equals("") || mNewBooks.get(position - 1).tags == null) {
                BookTypeTagAdapter emptyTagAdapter = new BookTypeTagAdapter(mContext);
                holder.flowTagLayout.setAdapter(emptyTagAdapter);
                holder.flowTagLayout.clearAllOption();
                emptyTagAdapter.clearAndAddAll(new ArrayList());
            } else {
                // Without a comma, the whole string becomes one tag, including any spaces around
                // it.
                if (!mNewBooks.get(position - 1).tags.contains(",")) {
                    // The field is replaced on each bind, so afterwards it refers only to the tag
                    // adapter of the row bound last.
                    bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                    List list = new ArrayList();
                    list.add(mNewBooks.get(position - 1).tags);

                    holder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                    holder.flowTagLayout.clearAllOption();

                    bookTypeTagAdapter.clearAndAddAll(list);
                } else {

                    bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                    holder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                    holder.flowTagLayout.clearAllOption();
                    // split drops trailing empty strings but keeps inner ones: "a,b," gives [a,
                    // b], while "a,,b" gives [a, , b] with an empty middle tag.
                    bookTypeTagAdapter.clearAndAddAll(Arrays.asList(mNewBooks.get(position - 1).tags.split(",")));
                }
            }


        } else if (viewHolder instanceof HeadViewHolder) {
            // The header keeps no state of its own; its look is set from isIndex on every bind.
            HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;
            if (isIndex.equals("3")) {
                headViewHolder.tvEnd.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                headViewHolder.imEndLine.setVisibility(View.VISIBLE);

            } else {
                headViewHolder.tvEnd.setTextColor(mContext.getResources().getColor(R.color.common_h1));
                headViewHolder.imEndLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the number of books, for the header. An empty list still
        // shows the header alone, and the list must not be null.
        return mNewBooks.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; there is no footer or any other view type.
        if (position == 0) {
            //第一个位置是header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public interface OnRecyclerViewItemListener {
        void onItemIdClick(View view);
    }


    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the book index, already reduced by the header offset, not the adapter position.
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

            // Only the root is clickable here; the tag strip gets no listener from this holder.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

    }

    class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout llIndex, llBoy, llGirl, llEnd;
        TextView tvIndex, tvBoy, tvGirl, tvEnd;
        ImageView imEndLine;

        public HeadViewHolder(View itemView) {
            super(itemView);

            llIndex = itemView.findViewById(R.id.nav_index);

            tvIndex = itemView.findViewById(R.id.nav_index_txt);
            llBoy = itemView.findViewById(R.id.nav_boy);
            tvBoy = itemView.findViewById(R.id.nav_boy_txt);
            llGirl = itemView.findViewById(R.id.nav_girl);
            tvGirl = itemView.findViewById(R.id.nav_girl_txt);
            llEnd = itemView.findViewById(R.id.nav_end);
            tvEnd = itemView.findViewById(R.id.nav_end_txt);

            imEndLine = itemView.findViewById(R.id.nav_end_line);

            // All four tabs share this holder as their click handler, so the listener must tell
            // them apart by the view it receives, for example by its id.
            llIndex.setOnClickListener(this);
            llBoy.setOnClickListener(this);
            llGirl.setOnClickListener(this);
            llEnd.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // With no listener set, tab taps are ignored.
            if (onRecyclerViewItemListener != null) {
                onRecyclerViewItemListener.onItemIdClick(v);
            }

        }
    }
}
