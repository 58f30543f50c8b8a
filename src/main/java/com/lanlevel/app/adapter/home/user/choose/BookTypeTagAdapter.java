/*
 * Renders tag chips, inflating one item_evaluate_tag view per item and styling it from the sex
 * value and the isUpdateBg flag. Callers set the sex with setSex, then fill the owned list through
 * clearAndAddAll or onlyAddAll. Both of those notify observers, so the views are rebuilt with the
 * current style.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

public class BookTypeTagAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private String sex = "1";
    private List<Integer> selectedPositionList;
    private String isUpdateBg = "0";
    private final List<T> mDataList;

    public BookTypeTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Call this before adding data: getView reads the value on each call, and clearAndAddAll
     * triggers the redraw.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row and applies every style below
        // from scratch.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.item_text);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        // Only "1" gives the default tag background and the evaluate_color_selector text; any
        // other value gives the girl background and tag_girl_book text.
        if (!sex.equals("1")) {
            textView.setBackgroundResource(R.drawable.bg_book_type_tag_girl);
            textView.setTextColor(mContext.getResources().getColor(R.color.tag_girl_book));
        } else {
            textView.setBackgroundResource(R.drawable.bg_book_type_tag_);
            textView.setTextColor(mContext.getResources().getColor(R.color.evaluate_color_selector));
        }
        // "1" makes the root transparent; any other value, including the initial "0", paints it
        // white.
        if (isUpdateBg.equals("1")) {
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        T item = mDataList.get(position);
        // Only String items get text; any other T keeps the layout's default text.
        if (item instanceof String) {
            textView.setText((String) item);
        }
        return view;
    }

    public void onlyAddAll(List list) {
        // The list passed in must not be null, since ArrayList.addAll throws NullPointerException
        // on null.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List list) {
        // Clearing first means the adapter holds only the new items, and observers are notified
        // just once, inside onlyAddAll.
        mDataList.clear();
        onlyAddAll(list);
    }

}
