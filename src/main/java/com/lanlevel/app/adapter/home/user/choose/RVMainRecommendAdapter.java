/*
 * Binds recommended books into RecyclerView rows from item_layout_novel_choose_main_recommend,
 * each row showing a cover, title, HTML abstract, word count and a strip of tags. onBindViewHolder
 * fills a PersonViewHolder for a position. When the book has tags, it builds a new
 * BookTypeTagAdapter with the current sex and loads the comma-separated tags into the row's
 * FlowTagLayout. A click on a row's root view goes to the registered OnRecyclerViewListener with
 * the position saved at bind time.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

/**
 * 推荐适配器
 */
public class RVMainRecommendAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RVMainRecommendAdapter";
    private Context mContext;
    private List<BookTable> mNewBooks;
    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Holds the tag adapter of the row bound most recently; each bind of a book with tags replaces
     * it.
     */
    private BookTypeTagAdapter bookTypeTagAdapter;
    /**
     * Passed to every tag adapter, where "1" keeps the default tag style and any other value
     * switches to the girl style.
     */
    private String sex = "1";

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    /**
     * The list is held as given: it must not be null because getItemCount calls size, and its
     * entries must be BookTable.
     */
    public RVMainRecommendAdapter(List mNewBooks, Context mContext) {
        this.mNewBooks = mNewBooks;
        this.mContext = mContext;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_choose_main_recommend, null);
        return new PersonViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder viewHolder = (PersonViewHolder) holder;
        // The position is stored so the click handler reports the position this row was last bound
        // to.
        viewHolder.position = position;
        //书名
        viewHolder.tvBookName.setText(mNewBooks.get(position).title);
        //描述
        viewHolder.tvBookDesc.setText(Html.fromHtml(mNewBooks.get(position).abst));
        //封面
        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic, mNewBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        //字数
        if (!TextUtils.isEmpty(mNewBooks.get(position).words)) {
            // A word count of "0" and a missing one both leave the field blank. Any other value
            // must parse as an int, e.g. "120000" reaches Utils.getWords as 120000, while a
            // non-numeric string throws NumberFormatException.
            if ("0".equals(mNewBooks.get(position).words)) {
                viewHolder.tvBookWords.setText("");
            } else {
                viewHolder.tvBookWords.setText(Utils.getWords(Integer.parseInt(mNewBooks.get(position).words)));
            }
        } else {
            viewHolder.tvBookWords.setText("");
        }
        //标签
        if (!TextUtils.isEmpty(mNewBooks.get(position).tags) && !mNewBooks.get(position).tags.equals("") && mNewBooks.get(position).tags != null) {
            // A tag string without commas becomes a single chip. Otherwise it is split on commas,
            // e.g. "love,ceo" gives two chips, and String.split drops trailing empty pieces such
            // as the one after "love,".
            if (!mNewBooks.get(position).tags.contains(",")) {
                viewHolder.flowTagLayout.setVisibility(View.VISIBLE);
                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                // The sex is set before clearAndAddAll notifies, so the chips are drawn with the
                // matching style.
                bookTypeTagAdapter.setSex(sex);
                List list = new ArrayList();
                list.add(mNewBooks.get(position).tags);
                viewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                viewHolder.flowTagLayout.clearAllOption();
                bookTypeTagAdapter.clearAndAddAll(list);
            } else {
                viewHolder.flowTagLayout.setVisibility(View.VISIBLE);
                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                bookTypeTagAdapter.setSex(sex);
                List list = new ArrayList();
                for (int i = 0; i < mNewBooks.get(position).tags.split(",").length; i++) {
                    list.add(mNewBooks.get(position).tags.split(",")[i]);
                }
                viewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                viewHolder.flowTagLayout.clearAllOption();
                bookTypeTagAdapter.clearAndAddAll(list);
            }
        } else {
            // Hiding the strip keeps a recycled row from showing the tags of the book it held
            // before.
            viewHolder.flowTagLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }

    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public int position;
        ImageView ivBookPic;
        TextView tvBookName;
        TextView tvBookWords;
        TextView tvBookDesc;
        FlowTagLayout flowTagLayout;

        public PersonViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.ll_root_main_recommend);
            ivBookPic = (ImageView) itemView.findViewById(R.id.iv_book_pic);
            tvBookName = (TextView) itemView.findViewById(R.id.tv_book_title);
            tvBookWords = (TextView) itemView.findViewById(R.id.tv_book_words);
            tvBookDesc = (TextView) itemView.findViewById(R.id.tv_book_desc);
            flowTagLayout = (FlowTagLayout) itemView.findViewById(R.id.fl_book_tag);

            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener has been set.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }
}
