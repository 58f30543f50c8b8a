/*
 * Binds a list of User_salaryTable records to single-image cells and picks what each cell shows
 * from the record's is_collect string. getView reuses recycled cells through a ViewHolder tag. For
 * "0" it clears the image and loads imgs.cover through ImageUtil, for "2" it does the same with
 * imgs.bg, and for "1" it shows only a fixed drawable background. The constructor keeps the
 * caller's list reference, so later changes to that list appear once the caller notifies the
 * adapter.
 */
package com.lanlevel.app.adapter.home.user.salary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanenor.api.table.User_salaryTable;
import com.lanlevel.app.common.ImageUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class NewUserSalaryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<User_salaryTable> mRecommendBooks;


    /**
     * The raw ArrayList is assigned to the typed field unchecked, so every element must be a
     * User_salaryTable or the field reads in getView fail with a ClassCastException.
     */
    public NewUserSalaryAdapter(Context mContext, ArrayList mRecommendBooks) {
        this.mContext = mContext;
        this.mRecommendBooks = mRecommendBooks;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells and never calls getView.
        if (mRecommendBooks != null) {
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_salary_layout, null);
            viewHolder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each branch resets both the background and the image because a recycled cell still
        // carries the previous row's drawables; a value other than "0", "1" or "2" matches no
        // branch and leaves the recycled cell looking as it did.
        if ("0".equals(mRecommendBooks.get(position).is_collect)) {
            viewHolder.ivBookPic.setBackgroundResource(R.color.common_bg_citypicker);
            viewHolder.ivBookPic.setImageDrawable(null);
            // The image is requested only for a non-empty URL, so a record without a cover keeps
            // the plain colour background set just above.
            if (!TextUtils.isEmpty(mRecommendBooks.get(position).imgs.cover))
                ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).imgs.cover);
        }else if ("1".equals(mRecommendBooks.get(position).is_collect)){
            viewHolder.ivBookPic.setBackgroundResource(R.drawable.fanpai);
            viewHolder.ivBookPic.setImageDrawable(null);
        }else if ("2".equals(mRecommendBooks.get(position).is_collect)){
            viewHolder.ivBookPic.setBackgroundResource(R.color.common_bg_citypicker);
            viewHolder.ivBookPic.setImageDrawable(null);
            if (!TextUtils.isEmpty(mRecommendBooks.get(position).imgs.bg))
                ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).imgs.bg);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivBookPic;
    }
}
