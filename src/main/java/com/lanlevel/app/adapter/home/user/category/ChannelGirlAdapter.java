/*
 * Binds category records to list rows that show a picture, a name and a remark, and reuses
 * inflated rows through a holder kept in each row's tag. It inflates the same row layout as
 * ChannelBoyAdapter but never sets a background, so each row keeps the one the layout defines.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.common.ImageUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class ChannelGirlAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Book_cateTable> mRecommendBooks;

    public ChannelGirlAdapter(Context context, ArrayList recommendBooks) {
        this.mContext = context;
        this.mRecommendBooks = recommendBooks;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a row in that case.
        return mRecommendBooks != null ? mRecommendBooks.size() : 0;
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
        if(convertView==null){
            viewHolder = new ViewHolder();
            // Because the parent passed is null, the layout parameters on the row root in the XML
            // are not applied when the view is inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_catagory_channel, null);
            viewHolder.ivBookPic= convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName= convertView.findViewById(R.id.tv_book_name);
            viewHolder.tvBookDesc= convertView.findViewById(R.id.tv_book_desc);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }



        // Clearing the drawable when the path is empty keeps a recycled row from showing the
        // picture of the record it displayed before.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }

        viewHolder.tvBookName.setText(mRecommendBooks.get(position).name);
        viewHolder.tvBookDesc.setText(mRecommendBooks.get(position).remark);


        return convertView;
    }

    class ViewHolder{
        ImageView ivBookPic;
        TextView tvBookName, tvBookDesc;
    }
}
