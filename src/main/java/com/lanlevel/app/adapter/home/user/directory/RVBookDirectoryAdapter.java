/*
 * Feeds a RecyclerView with chapter rows built from Book_itemTable entries, each showing a title,
 * a price label and colors that mark the current chapter and follow the stored night-mode flag.
 * Callers set the current chapter with setCurrentChapter, which redraws every row, and the fee
 * boundary with setItemStart. onBindViewHolder records each row's adapter position in its
 * PersonViewHolder. A click on the row's root view reports that position through the registered
 * OnRecyclerViewListener.
 */
package com.lanlevel.app.adapter.home.user.directory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class RVBookDirectoryAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RVBookDirectoryAdapter";
    private ArrayList<Book_itemTable> directoryModelArrayList;
    private Context mContext;
    /**
     * "0" turns off the price labels; any other value is parsed as the first fee chapter number.
     */
    private String itemStart = "0";
    /**
     * -1 means no chapter is highlighted; otherwise rows whose chapter text equals this number are
     * drawn in bg_Main.
     */
    private int currentChapter = -1;
    private BookTypeTagAdapter bookTypeTagAdapter;

    /**
     * A null listener is allowed; clicks are then ignored.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
    private OnRecyclerViewListener onRecyclerViewListener;

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public RVBookDirectoryAdapter(ArrayList directoryModelArrayList, Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    public void setItemStart(String itemStart) {
        this.itemStart = itemStart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_novel_directory_one, null);

        // 创建一个ViewHolder
        PersonViewHolder holder = new PersonViewHolder(view);

        return holder;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
        // Every row is rebound because the highlight depends on comparing each row's chapter with
        // this value.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 将数据和控件绑定

        PersonViewHolder personViewHolder = (PersonViewHolder)holder;
        // Kept so onClick can report which row was tapped without a lookup.
        personViewHolder.position = position;


        if (currentChapter != -1) {
            // The int is turned into text for the comparison, so chapter 7 matches only the exact
            // string "7", not "07".
            if (("" + currentChapter).equals(directoryModelArrayList.get(position).chapter)) {
                if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {

                    personViewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                    personViewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                } else {
                    personViewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                    personViewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                }
            } else {
                // Colors are written on every bind, in every branch, so a recycled holder never
                // keeps the highlight of the row it showed before. Night mode puts bg_Main_split
                // on the title and spec_text_color on the price; day mode swaps them.
                if(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                    personViewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                    personViewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
                } else {
                    personViewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
                    personViewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                }
            }
        }else{
            if(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                personViewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                personViewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
            } else {
                personViewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
                personViewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
            }
        }
        personViewHolder.tvChapterContent.setText(directoryModelArrayList.get(position).title);


        // Empty chapter or itemStart strings fall to text_free; otherwise itemStart "10" with
        // chapter "12" gives text_fee and chapter "8" gives text_free. Non-numeric values still
        // throw from parseInt.
        if (!itemStart.equals("0")) {
            if (!TextUtils.isEmpty(directoryModelArrayList.get(position).chapter)
                    && !TextUtils.isEmpty(itemStart)
                    && (Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter))) {
                personViewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_fee));
            } else {
                personViewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null here, unlike getCount in the ListView-style directory
        // adapters.
        return directoryModelArrayList.size();
    }


    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        public int position;
        TextView tvChapterNums;
        TextView tvChapterContent;
        TextView tvChapterPrice;

        public PersonViewHolder(View view) {
            super(view);
            // Clicks are taken from ll_root_view; the layout must contain it or the
            // setOnClickListener call below throws NullPointerException.
            rootView = view.findViewById(R.id.ll_root_view);
            tvChapterNums = (TextView) view.findViewById(R.id.tv_book_chapter_nums);
            tvChapterContent = (TextView) view.findViewById(R.id.tv_book_chapter_title);
            tvChapterPrice = (TextView) view.findViewById(R.id.tv_book_price);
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
