/*
 * Adapts a list of BookTable recommendations into rows showing a cover image and a title, reusing
 * rows through a ViewHolder kept in each view's tag. ImageUtil loads the cover from the book's img
 * value, and the title comes from its title field.
 */
package com.lanlevel.app.adapter.home.user.detai.like;

import android.content.Context;
import android.text.TextUtils;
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

public class LikeAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows, but getItem assumes it is non-null.
     */
    private ArrayList<BookTable> mRecommendBooks;
    private Context mContext;


    public LikeAdapter(Context context,ArrayList list) {
        this.mContext = context;
        this.mRecommendBooks = list;
    }


    @Override
    public int getCount() {
        if(mRecommendBooks!= null) {
            return mRecommendBooks.size();
        }
        return 0;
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
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_choose_recommend,null);
            viewHolder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = (TextView) convertView.findViewById(R.id.tv_bookname);

            // Stored so recycled rows reuse the looked-up views instead of searching the layout
            // again.
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty or null img skips the load and clears the image view.
        if(!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic,mRecommendBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        // The title is set on every bind, so a recycled row never shows the previous book's name.
        viewHolder.tvBookName.setText(mRecommendBooks.get(position).title);
        return convertView;
    }

    class  ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName;
    }
}
