/*
 * Supplies list-view rows inflated from item_layout_novel_choose_recommend, each showing a
 * BookTable's title and cover. A ViewHolder with the row's image and text views is created and
 * tagged only for a newly inflated row, and recycled rows fetch it back from the tag. Every call
 * rewrites the title, its gravity (fully centered for four-character titles) and the cover.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.common.ImageUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class QianLiAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BookTable> mRecommendBooks;

    /**
     * The field refers to the caller's list, which must contain BookTable items or the title read
     * in getView throws ClassCastException.
     */
    public QianLiAdapter(Context mContext, ArrayList mRecommendBooks) {
        this.mContext = mContext;
        this.mRecommendBooks = mRecommendBooks;
    }

    @Override
    public int getCount() {
        // With a null list the count is zero and no row is requested.
        if (mRecommendBooks != null) {
            return mRecommendBooks.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mRecommendBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_choose_recommend, null);
            holder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            holder.tvBookName = (TextView) convertView.findViewById(R.id.tv_bookname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvBookName.setText(mRecommendBooks.get(position).title);
        // A four-character title gets CENTER on both axes; lengths such as 3 or 9 get LEFT.
        // Gravity is written in both branches because recycled rows keep the earlier setting.
        if (mRecommendBooks.get(position).title.length() == 4) {
            holder.tvBookName.setGravity(Gravity.CENTER);
        } else {
            holder.tvBookName.setGravity(Gravity.LEFT);
        }
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(holder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            // An empty img clears the picture so that a reused row loses the earlier cover.
            holder.ivBookPic.setImageDrawable(null);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName;
    }
}
