/*
 * Adapts an ArrayList of PraiseTable items for a list of gift rows. Row views are inflated once
 * and their image and text views are cached in a ViewHolder tag, then reused when the list hands
 * back a recycled view. getView sets no content on those views.
 */
package com.lanlevel.app.adapter.home.user.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.PraiseTable;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class   GiftAdapter extends BaseAdapter{

    private ArrayList<PraiseTable> commentModels ;
    private Context mContext;

    /**
     * Takes a raw ArrayList and stores it unchecked as ArrayList<PraiseTable>, so a list with
     * other item types would only fail when an item is cast.
     */
    public GiftAdapter(ArrayList commentModels, Context context){
        this.commentModels = commentModels;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem still calls the list directly.
        return commentModels==null? 0 : commentModels.size();
    }

    @Override
    public Object getItem(int i) {
        return commentModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder{
        TextView tvGiftName;
        TextView tvGiftNums;
        ImageView ivPraise;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout's own root width and height attributes are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_gift, null);
            viewHolder.ivPraise = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHolder.tvGiftName = (TextView)convertView.findViewById(R.id.tv_gift_name);
            viewHolder.tvGiftNums =(TextView)convertView.findViewById(R.id.tv_gift_nums);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
}
