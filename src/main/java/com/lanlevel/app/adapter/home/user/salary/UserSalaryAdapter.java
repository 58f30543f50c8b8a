package com.lanlevel.app.adapter.home.user.salary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.User_salaryTable;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class UserSalaryAdapter extends BaseAdapter {
    /**
     * Untyped list whose elements are cast to User_salaryTable only when a row is bound, so a
     * wrong element type fails at bind time and not at construction.
     */
    ArrayList userSalaryTables;
    private Context mContext;

    public UserSalaryAdapter(ArrayList userSalaryTables, Context context) {
        this.userSalaryTables = userSalaryTables;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (userSalaryTables != null) {
            return userSalaryTables.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return userSalaryTables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_user_salary_layout, null);

            viewHolder.tvBookName = (TextView) convertView.findViewById(R.id.tv_book_name);
            viewHolder.tvTaskDesc = (TextView) convertView.findViewById(R.id.tv_task_desc);
            viewHolder.llGet = (LinearLayout) convertView.findViewById(R.id.ll_get);
            viewHolder.tvGet = (TextView) convertView.findViewById(R.id.tv_get);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title and description are only written when non-empty, so an empty value clears
        // the text in the row.
        if (!TextUtils.isEmpty(((User_salaryTable)userSalaryTables.get(position)).title) && !((User_salaryTable)userSalaryTables.get(position)).title.equals(""))
            viewHolder.tvBookName.setText(((User_salaryTable)userSalaryTables.get(position)).title);
        else
            viewHolder.tvBookName.setText("");

        if (!TextUtils.isEmpty(((User_salaryTable)userSalaryTables.get(position)).abst) && !((User_salaryTable)userSalaryTables.get(position)).abst.equals(""))
            viewHolder.tvTaskDesc.setText(((User_salaryTable)userSalaryTables.get(position)).abst);
        else
            viewHolder.tvTaskDesc.setText("");

        // Every branch sets the background, the label and the description colour together, so a
        // recycled row never mixes two states. For example, "2" gives bc_get_yes, text_get_yes and
        // salary_get_color, while "1" gives the same result as "0".
        if (!TextUtils.isEmpty(((User_salaryTable)userSalaryTables.get(position)).is_collect) && !((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("")) {
            if (((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("0")) {
                viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
                viewHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
                viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
            } else if (((User_salaryTable)userSalaryTables.get(position)).is_collect.equals("1")) {
                viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
                viewHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
                viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
            } else {
                viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_yes);
                viewHolder.tvGet.setText(mContext.getString(R.string.text_get_yes));
                viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.salary_get_color));
            }
        }else {
            viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
            viewHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
            viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
        }
        // A new listener is attached on each bind so that a recycled row reports its current
        // position rather than the one it was first built for; a tap with no registered listener
        // does nothing.
        viewHolder.llGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGetSalaryClickListener != null) {
                    onGetSalaryClickListener.getSalary(position);

                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvBookName;
        TextView tvTaskDesc;
        LinearLayout llGet;
        TextView tvGet;
    }


    /**
     * Callback for claim taps; it stays null until setOnGetSalaryClickListener is called.
     */
    OnGetSalaryClickListener onGetSalaryClickListener;

    public void setOnGetSalaryClickListener(OnGetSalaryClickListener onGetSalaryClickListener) {
        this.onGetSalaryClickListener = onGetSalaryClickListener;
    }

    /**
     * Receives the adapter position of the row whose claim button was tapped; the host can pass it
     * to getItem to find the record.
     */
    public interface OnGetSalaryClickListener {
        void getSalary(int i);
    }
}
