/*
 * Lists recharge records in a RecyclerView, one row per CoinTable entry. Each row shows the paid
 * money, the coin and gift amounts each followed by a fixed suffix, the time, and a success or
 * failure label. The holder's field names follow the data, while the ids follow the row layout, so
 * tvQudou fills the view with id tv_novel_title and tvGiftQudou the one with id tv_item_name.
 * Click handling is registered on the row root but does nothing.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.CoinTable;

import java.util.List;

import my.goodnovel.app.R;

public class ReChargeAdapter extends RecyclerView.Adapter {

    private List<CoinTable> mNewBooks;
    private Context mContext;

    public ReChargeAdapter(List newBooks, Context context) {
        mNewBooks = newBooks;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_charge_list_, null);
        PersonViewHolder pvh = new PersonViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder viewHolder = (PersonViewHolder) holder;

        // No bounds check is made here; position must be below getItemCount, which is the list
        // size.
        viewHolder.position = position;

        viewHolder.tvChargeMoney.setText(mNewBooks.get(position).money);
        viewHolder.tvQudou.setText(mNewBooks.get(position).coin + "米券");
        viewHolder.tvGiftQudou.setText(mNewBooks.get(position).gift + "米券");
        viewHolder.tvTime.setText(mNewBooks.get(position).add_time);
        // Only status "1" counts as success; any other value, such as "0" or "2", shows the
        // failure label.
        if(mNewBooks.get(position).status.equals("1")){
            viewHolder.tvStatus.setText("充值成功");
        }else {
            viewHolder.tvStatus.setText("充值失败");
        }
    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }


    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        TextView tvChargeMoney;
        TextView tvQudou;
        TextView tvGiftQudou;
        TextView tvTime;
        TextView tvStatus;

        public int position;

        public PersonViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_new);

            // The money amount is shown in the view with id tv_coin_num.
            tvChargeMoney = (TextView) itemView.findViewById(R.id.tv_coin_num);
            tvQudou = (TextView) itemView.findViewById(R.id.tv_novel_title);
            tvGiftQudou = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_charge_status);

            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No click action is wired up for recharge records.
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewListener {
    }

    private OnRecyclerViewListener onRecyclerViewListener;
}
