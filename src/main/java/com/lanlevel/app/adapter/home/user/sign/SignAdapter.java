/*
 * Renders one sign-in cell per Sign_listData record, driven by the isVisible, is_today, is_sign
 * and score strings. A record whose isVisible is not "1" collapses llRoot. Otherwise the cell
 * shows one of the following: a success mark when signed; the score plus a fixed suffix with a
 * flag for today's unsigned day; a weekly badge for an unsigned non-today score of "100"; only the
 * flag for an empty score; the score box for other scores; or a loss mark for a "0" score. Rows
 * are recycled through a ViewHolder that also keeps the success view's inflated background, so a
 * badge swapped in for one row is undone when the view is reused.
 */
package com.lanlevel.app.adapter.home.user.sign;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class SignAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Sign_listData> mSignModels;

    public SignAdapter(ArrayList mSignModels, Context mContext) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_sign_layout, null);
            viewHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
            viewHolder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
            viewHolder.llDayBg = (RelativeLayout) convertView.findViewById(R.id.ll_day_bg);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_sign_status);
            viewHolder.llStatusBg = (LinearLayout) convertView.findViewById(R.id.ll_sign_status_bg);
            viewHolder.tvSignFlag = (TextView) convertView.findViewById(R.id.tv_sign_flag);
            viewHolder.llSignSuccess = (LinearLayout) convertView.findViewById(R.id.ll_sign_success);
            viewHolder.llSignLoss = (LinearLayout) convertView.findViewById(R.id.ll_sign_loss);
            viewHolder.tvSignSuccess = (TextView) convertView.findViewById(R.id.tv_sign_success);
            // The layout's own background is saved once per inflated view, because the
            // weekly-badge branch overwrites it with sign_week and later binds need the original
            // back.
            viewHolder.successBg = viewHolder.tvSignSuccess.getBackground();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // isVisible is read with equals, so it must be non-null. A hidden record still counts in
        // getCount and keeps its list position; only llRoot collapses.
        if (mSignModels.get(position).isVisible.equals("1")) {
            // Restored explicitly because a recycled view may come from a row that collapsed it.
            viewHolder.llRoot.setVisibility(View.VISIBLE);
            // The loss mark and the weekly badge are each set in only one branch below, so both
            // are reset here for every visible row before a branch runs.
            viewHolder.llSignLoss.setVisibility(View.GONE);
            viewHolder.tvSignSuccess.setBackground(viewHolder.successBg);
            if (mSignModels.get(position).is_today.equals("1")) {
                if (mSignModels.get(position).is_sign.equals("1")) {
                    viewHolder.llDayBg.setVisibility(View.GONE);
                    viewHolder.llStatusBg.setVisibility(View.GONE);
                    viewHolder.tvSignFlag.setVisibility(View.GONE);
                    viewHolder.llSignSuccess.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llDayBg.setVisibility(View.VISIBLE);
                    viewHolder.llStatusBg.setVisibility(View.GONE);
                    viewHolder.tvSignFlag.setVisibility(View.VISIBLE);
                    viewHolder.llSignSuccess.setVisibility(View.GONE);
                    viewHolder.tvDay.setText(mSignModels.get(position).score +"趣豆");
                    viewHolder.tvDay.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                }
            } else {
                if (mSignModels.get(position).is_sign.equals("1")) {
                    viewHolder.llDayBg.setVisibility(View.GONE);
                    viewHolder.llStatusBg.setVisibility(View.GONE);
                    viewHolder.tvSignFlag.setVisibility(View.GONE);
                    viewHolder.llSignSuccess.setVisibility(View.VISIBLE);
                } else {
                    // Example: unsigned, not today and score "100" show sign_week in the success
                    // box, with the day box and flag hidden.
                    if (mSignModels.get(position).score.equals("100")) {
                        viewHolder.llDayBg.setVisibility(View.GONE);
                        viewHolder.llStatusBg.setVisibility(View.GONE);
                        viewHolder.tvSignFlag.setVisibility(View.GONE);
                        viewHolder.llSignSuccess.setVisibility(View.VISIBLE);
                        viewHolder.tvSignSuccess.setBackground(mContext.getResources().getDrawable(R.drawable.sign_week));
                    }else {
                        // An empty score shows only the flag and hides both the day box and the
                        // success box.
                        if (TextUtils.isEmpty(mSignModels.get(position).score)){
                            viewHolder.llStatusBg.setVisibility(View.GONE);
                            viewHolder.tvSignFlag.setVisibility(View.VISIBLE);
                            viewHolder.llDayBg.setVisibility(View.GONE);
                            viewHolder.llSignSuccess.setVisibility(View.GONE);
                        }else {
                            viewHolder.llDayBg.setVisibility(View.VISIBLE);
                            viewHolder.llStatusBg.setVisibility(View.GONE);
                            viewHolder.tvSignFlag.setVisibility(View.GONE);
                            viewHolder.llSignSuccess.setVisibility(View.GONE);
                            viewHolder.tvDay.setText(mSignModels.get(position).score +"趣豆");
                            viewHolder.tvDay.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                            // Example: score "20" shows the day box with "20" plus the suffix;
                            // score "0" shows the day box first, then hides it and turns on the
                            // loss mark.
                            if (mSignModels.get(position).score.equals("0")){
                                viewHolder.llDayBg.setVisibility(View.GONE);
                                viewHolder.llSignLoss.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }
        }else {
            viewHolder.llRoot.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout llRoot;
        RelativeLayout llDayBg;
        TextView tvDay;
        LinearLayout llStatusBg;
        TextView tvSignFlag;
        TextView tvStatus;
        TextView tvSignSuccess;
        LinearLayout llSignSuccess;
        LinearLayout llSignLoss;
        /**
         * Copy of the success view's original background, taken at inflation and put back on each
         * visible bind.
         */
        Drawable successBg;

    }
}
