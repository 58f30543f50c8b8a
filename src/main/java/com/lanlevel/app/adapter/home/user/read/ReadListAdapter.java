/*
 * BaseAdapter that lists BookTable entries with cover, title, author and last_time for a ListView,
 * using the same item layout as the RecyclerView reading adapter. The first getView for a row
 * inflates it and caches its four views in a ViewHolder tag. Reused rows take the holder back from
 * that tag, and all four fields are bound again for the new index.
 */
package com.lanlevel.app.adapter.home.user.read;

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

public class   ReadListAdapter extends BaseAdapter{

    private ArrayList<BookTable> directoryModelArrayList ;
    private Context mContext;

    /**
     * The raw ArrayList is kept by reference and stored unchecked as ArrayList<BookTable>.
     */
    public ReadListAdapter(ArrayList directoryModelArrayList, Context context){
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never asked for an index.
        return directoryModelArrayList!=null?directoryModelArrayList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return directoryModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder{
        ImageView ivBookPic ;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvReadTime;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder ;
        // A null convertView means the list has no row to recycle, so a new row is inflated
        // without a parent and its views are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_read_list_, null);
            viewHolder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = (TextView)convertView.findViewById(R.id.tv_book_name);
            viewHolder.tvBookAuthor =(TextView)convertView.findViewById(R.id.tv_book_author);
            viewHolder.tvReadTime = (TextView)convertView.findViewById(R.id.tv_read_time);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cover is loaded only when img is non-empty. Otherwise the image view is cleared.
        if(!TextUtils.isEmpty(directoryModelArrayList.get(i).img)){
            ImageUtil.loadImage(viewHolder.ivBookPic, directoryModelArrayList.get(i).img);
        }else{
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        // Title, author and last_time are set on every call so a recycled row drops the text of
        // the book it showed before.
        viewHolder.tvBookName.setText(directoryModelArrayList.get(i).title);
        viewHolder.tvBookAuthor.setText(directoryModelArrayList.get(i).author);
        viewHolder.tvReadTime.setText(directoryModelArrayList.get(i).last_time);
        return convertView;
    }
}
