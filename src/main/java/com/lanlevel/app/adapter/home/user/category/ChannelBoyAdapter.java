/*
 * Binds a list of category records to the rows of a classic list view, and reuses inflated rows
 * through a holder stored in each row's tag. getView fills in the picture, name and remark of the
 * record at each position. It also tints the row background in pairs of positions, so the look of
 * a row depends only on its index.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.common.ImageUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

/**
 * List adapter for category channel rows. Each row shows a picture, a name and a remark on a
 * background chosen from its position.
 */
public class ChannelBoyAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference from the constructor. When it is null, getCount reports zero rows, so
     * getView is not asked for any row.
     */
    private ArrayList<Book_cateTable> mRecommendBooks;

    public ChannelBoyAdapter(Context context, ArrayList recommendBooks) {
        this.mContext = context;
        this.mRecommendBooks = recommendBooks;
    }

    @Override
    public int getCount() {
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
        // A recycled convertView already carries its ViewHolder as its tag, so the findViewById
        // lookups run once per inflated row rather than once per bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_catagory_channel, null);
            viewHolder.ivBookPic = convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = convertView.findViewById(R.id.tv_book_name);
            viewHolder.tvBookDesc = convertView.findViewById(R.id.tv_book_desc);
            viewHolder.llBg = convertView.findViewById(R.id.ll_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // An empty or null image path clears the picture, so a reused row does not keep the image
        // of the record it showed before.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }

        viewHolder.tvBookName.setText(mRecommendBooks.get(position).name);
        viewHolder.tvBookDesc.setText(mRecommendBooks.get(position).remark);

        // The colour comes from this position: positions 0, 1, 2, 3 give citypicker,
        // citypicker, white, white, repeating.
        if ((position / 2) % 2 == 0) {
            // For position 5: 5 / 2 = 2 and 2 % 2 = 0, so this branch runs and the row gets the
            // citypicker colour.
            viewHolder.llBg.setBackgroundResource(R.color.common_bg_citypicker);
        } else {
            viewHolder.llBg.setBackgroundResource(R.color.white);
        }


        return convertView;
    }

    class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName, tvBookDesc;
        LinearLayout llBg;
    }
}
