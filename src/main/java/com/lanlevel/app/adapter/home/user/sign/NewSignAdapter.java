/*
 * Renders a daily sign-in strip in which each Sign_listData cell shows either a day label or a
 * reward state, chosen from its is_today, is_sign, num and score strings. A signed cell hides the
 * day box and shows a reward icon with the score plus a fixed suffix, using the weekly icon when
 * num is "7". An unsigned cell shows num plus a suffix as its day label. The exceptions apply only
 * to cells not marked as today: an unsigned day 7 shows the weekly badge without a score, and an
 * empty or "0" score hides both boxes. Cells are recycled through a ViewHolder, so each branch
 * sets the visibility of the boxes it relies on.
 */
package com.lanlevel.app.adapter.home.user.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.data.Sign_listData;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class NewSignAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Sign_listData> mSignModels;

    public NewSignAdapter(ArrayList mSignModels, Context mContext) {
        this.mSignModels = mSignModels;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (mSignModels != null) {
            return mSignModels.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mSignModels.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_newsign_layout, null);
            viewHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
            viewHolder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
            viewHolder.llDayBg = (RelativeLayout) convertView.findViewById(R.id.ll_day_bg);
            viewHolder.llSignSuccess = (LinearLayout) convertView.findViewById(R.id.ll_sign_success);
            viewHolder.tvSignSuccess = (TextView) convertView.findViewById(R.id.tv_sign_success);
            viewHolder.tvSignNum = (TextView) convertView.findViewById(R.id.tv_sign_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // is_today, is_sign and num are read with equals on the field, so each must be non-null.
        // For today's cell the unsigned branch shows the day label even when score is empty.
        if (mSignModels.get(position).is_today.equals("1")) {
            if (mSignModels.get(position).is_sign.equals("1")) {
                viewHolder.llDayBg.setVisibility(View.GONE);
                viewHolder.llSignSuccess.setVisibility(View.VISIBLE);
                // Example: num "7", is_sign "1" and score "50" show sign_week_success with "50"
                // plus the suffix; num "3" shows fuli_coin instead.
                if (mSignModels.get(position).num.equals("7")) {
                    viewHolder.tvSignSuccess.setBackgroundResource(R.drawable.sign_week_success);
                } else {
                    viewHolder.tvSignSuccess.setBackgroundResource(R.drawable.fuli_coin);
                }
                viewHolder.tvSignNum.setText(mSignModels.get(position).score + "米券");
                viewHolder.tvSignNum.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llDayBg.setVisibility(View.VISIBLE);
                viewHolder.llSignSuccess.setVisibility(View.GONE);
                viewHolder.tvDay.setText(mSignModels.get(position).num + "天");
                viewHolder.tvDay.setTextColor(mContext.getResources().getColor(R.color.sign_cloor_bg));
            }
        } else {
            if (mSignModels.get(position).is_sign.equals("1")) {
                viewHolder.llDayBg.setVisibility(View.GONE);
                viewHolder.llSignSuccess.setVisibility(View.VISIBLE);
                if (mSignModels.get(position).num.equals("7")) {
                    viewHolder.tvSignSuccess.setBackgroundResource(R.drawable.sign_week_success);
                } else {
                    viewHolder.tvSignSuccess.setBackgroundResource(R.drawable.fuli_coin);
                }
                viewHolder.tvSignNum.setText(mSignModels.get(position).score + "米券");
                viewHolder.tvSignNum.setVisibility(View.VISIBLE);
            } else {
                // Unsigned day 7 that is not today: the reward box is shown with the score hidden,
                // and the setBackground call below replaces the sign_week_success background
                // chosen just before it with sign_week.
                if (mSignModels.get(position).num.equals("7")) {
                    viewHolder.llDayBg.setVisibility(View.GONE);
                    viewHolder.llSignSuccess.setVisibility(View.VISIBLE);
                    if (mSignModels.get(position).num.equals("7")) {
                        viewHolder.tvSignSuccess.setBackgroundResource(R.drawable.sign_week_success);
                    } else {
                        viewHolder.tvSignSuccess.setBackgroundResource(R.drawable.fuli_coin);
                    }
                    viewHolder.tvSignNum.setVisibility(View.GONE);
                    viewHolder.tvSignSuccess.setBackground(mContext.getResources().getDrawable(R.drawable.sign_week));
                } else {
                    // An empty score hides both boxes and leaves the cell blank.
                    if (TextUtils.isEmpty(mSignModels.get(position).score)) {
                        viewHolder.llDayBg.setVisibility(View.GONE);
                        viewHolder.llSignSuccess.setVisibility(View.GONE);
                    }else {
                        viewHolder.llDayBg.setVisibility(View.VISIBLE);
                        viewHolder.llSignSuccess.setVisibility(View.GONE);
                        viewHolder.tvDay.setText(mSignModels.get(position).num + "天");
                        viewHolder.tvDay.setTextColor(mContext.getResources().getColor(R.color.sign_cloor_bg));
                        // A "0" score hides the day box that was just made visible, so the cell
                        // ends up blank like the empty case even though its day text has already
                        // been written.
                        if (mSignModels.get(position).score.equals("0")) {
                            viewHolder.llDayBg.setVisibility(View.GONE);
                        }
                    }

                }
            }


        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout llRoot;
        RelativeLayout llDayBg;
        TextView tvDay;
        TextView tvSignSuccess;
        LinearLayout llSignSuccess;
        TextView tvSignNum;
    }
}
