/*
 * Adapts an ArrayList of PraiseModel entries for a list where each row shows a user name, user
 * identity and praise count. Each row view is inflated once and its views are cached in a
 * ViewHolder tag. Every call to getView writes the three text fields again from the item at that
 * index.
 */
package com.lanlevel.app.adapter.home.user.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.PraiseModel;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class   PraiseAdapter extends BaseAdapter{

    private ArrayList<PraiseModel> commentModels ;
    private Context mContext;

    /**
     * The raw ArrayList is kept by reference and stored unchecked as ArrayList<PraiseModel>, so
     * items are only checked when getView reads them.
     */
    public PraiseAdapter(ArrayList commentModels, Context context){
        this.commentModels = commentModels;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, though getItem and getView index it without that check.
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
        TextView tvUserName;
        TextView tvUserIdentify;
        TextView tvPraiseNums;
        ImageView ivPraise;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root element's layout width and height
            // attributes are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_detail_praise, null);
            viewHolder.ivPraise = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHolder.tvUserName = (TextView)convertView.findViewById(R.id.tv_praise_username);
            viewHolder.tvUserIdentify =(TextView)convertView.findViewById(R.id.tv_user_identify);
            viewHolder.tvPraiseNums = (TextView)convertView.findViewById(R.id.tv_praise_nums);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call because a recycled row still shows the previous
        // entry's values; ivPraise is left as inflated.
        viewHolder.tvPraiseNums.setText(commentModels.get(i).praiseNums);
        viewHolder.tvUserName.setText(commentModels.get(i).username);
        viewHolder.tvUserIdentify.setText(commentModels.get(i).userIdentify);

        return convertView;
    }
}
