/*
 * Lists spending records in a RecyclerView, one row per CoinTable entry, showing the coin amount
 * with a fixed suffix, the book title, the item title and the time. onCreateViewHolder inflates
 * the row, and PersonViewHolder looks up its text views and registers itself as the click listener
 * on the root view. onBindViewHolder then fills those views from the list entry at the bound
 * position. The list passed to the constructor is kept by reference and is read on each count and
 * bind.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.CoinTable;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;

import java.util.List;

import my.goodnovel.app.R;

public class ConsumeAdapter extends RecyclerView.Adapter {

    private final static String TAG = RVCateNoticeAdapter.class.getSimpleName();

    private List<CoinTable> mNewBooks;
    private Context mContext;

    public ConsumeAdapter(List newBooks, Context context) {
        mNewBooks = newBooks;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_consume_list_, null);
        PersonViewHolder pvh = new PersonViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder viewHolder = (PersonViewHolder) holder;

        // Binding is skipped for a position past the end of the list, so the recycled holder keeps
        // whatever text it last showed.
        if(position < mNewBooks.size()) {
            // The bound position is kept on the holder; the click handler shown does not read it.
            viewHolder.position = position;

            // The coin value is joined with a fixed suffix by string concatenation, so a null coin
            // shows as the text null followed by the suffix.
            viewHolder.tvCoinNum.setText(mNewBooks.get(position).coin + "米券");
            viewHolder.tvBookTitle.setText(mNewBooks.get(position).book_title);
            viewHolder.tvBookItemTitle.setText(mNewBooks.get(position).item_title);
            viewHolder.tvTime.setText(mNewBooks.get(position).add_time);
        }
    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }


    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        TextView tvCoinNum;
        TextView tvBookTitle;
        TextView tvBookItemTitle;
        TextView tvTime;

        public int position;

        public PersonViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_new);

            tvCoinNum = (TextView) itemView.findViewById(R.id.tv_coin_num);
            tvBookTitle = (TextView) itemView.findViewById(R.id.tv_novel_title);
            tvBookItemTitle = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_order_time);

            // Clicks on the row root go to onClick below, which does nothing.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No click action is wired up for consume records.
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewListener {
    }

    private OnRecyclerViewListener onRecyclerViewListener;
}
