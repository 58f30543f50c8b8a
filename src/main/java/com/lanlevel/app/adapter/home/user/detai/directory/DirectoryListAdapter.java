/*
 * Supplies rows for a ListView-style widget from a list of Book_itemTable chapters, reusing each
 * inflated row through a ViewHolder stored in the view's tag. getView writes the chapter title.
 * When itemStart holds a number, it also labels the row R.string.text_fee or R.string.text_free by
 * comparing that number with the chapter's number.
 */
package com.lanlevel.app.adapter.home.user.detai.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class DirectoryListAdapter extends BaseAdapter {
    private ArrayList<Book_itemTable> directoryModelArrayList;
    private Context mContext;
    /**
     * Empty means no price labels are written; any other value must parse as an int or getView
     * throws NumberFormatException.
     */
    private String itemStart = "";

    public DirectoryListAdapter(ArrayList directoryModelArrayList, Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, so the widget shows no rows instead of crashing.
        if(directoryModelArrayList != null) {
            return directoryModelArrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return directoryModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_novel_directory,null);
            viewHolder.tvChapterNums = (TextView) convertView.findViewById(R.id.tv_book_chapter_nums);
            viewHolder.tvChapterContent = (TextView) convertView.findViewById(R.id.tv_book_chapter_title);
            viewHolder.tvChapterPrice = (TextView) convertView.findViewById(R.id.tv_book_price);
            // Caching the holder in the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvChapterContent.setText(directoryModelArrayList.get(position).title);
        if(!itemStart.equals("")) {
            // Chapters at or after itemStart are fee chapters: with itemStart "10", chapter "12"
            // gets text_fee and chapter "9" gets text_free.
            if(Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_fee));
            } else{
                viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
            }
        }
        return convertView;
    }


    class  ViewHolder {
        TextView tvChapterNums;
        TextView tvChapterContent;
        TextView tvChapterPrice;
    }
}
