/*
 * Lists chapters from Book_itemTable entries in a ListView-style widget, showing each title. Once
 * setItemStart supplies a starting chapter number other than "0", each row also gets a price label
 * chosen by comparing that number with the chapter's own number. Rows are reused through a
 * ViewHolder cached in the view's tag.
 */
package com.lanlevel.app.adapter.home.user.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class DirectoryListTotalAdapter extends BaseAdapter {
    private ArrayList<Book_itemTable> directoryModelArrayList;
    private Context mContext;
    /**
     * "0" means no starting chapter; labels are skipped until setItemStart gives another value,
     * which must parse as an int.
     */
    private String itemStart = "0";

    public DirectoryListTotalAdapter(ArrayList directoryModelArrayList, Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    /**
     * Takes effect on the next getView calls; this method does not ask the widget to redraw.
     */
    public void setItemStart(String itemStart) {
        this.itemStart = itemStart;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_novel_directory_total,null);
            viewHolder.tvChapterNums = (TextView) convertView.findViewById(R.id.tv_book_chapter_nums);
            viewHolder.tvChapterContent = (TextView) convertView.findViewById(R.id.tv_book_chapter_title);
            viewHolder.tvChapterPrice = (TextView) convertView.findViewById(R.id.tv_book_price);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvChapterContent.setText(directoryModelArrayList.get(position).title);
        if(!itemStart.equals("0")) {
            // Both values are parsed as ints, so a non-numeric chapter throws; with itemStart "5",
            // chapter "5" gets the first label and chapter "4" the second.
            if(Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                viewHolder.tvChapterPrice.setText("付费");

            } else{
                viewHolder.tvChapterPrice.setText("免费");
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
