/*
 * Shows report reasons as selectable chips in a grid. The selected-ids list is shared with the
 * caller: choiceState toggles an id in it and redraws, and getView marks each chip from that same
 * list. The caller can therefore read the current choice directly when it submits.
 */
package com.lanlevel.app.adapter.home.user.detai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevel.app.bean.AdviceBean;

import java.util.List;

import my.goodnovel.app.R;

/**
 * Error-report reasons as chips; a tap toggles the reason's id in the shared selected list.
 */
public class AdviceGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AdviceBean> items;
    /**
     * This is the caller's list, so changes made here are what the caller sees; it holds ids, not
     * positions.
     */
    private final List<String> selected;

    public AdviceGridViewAdapter(Context context, List<AdviceBean> items, List<String> selected) {
        this.mContext = context;
        this.items = items;
        this.selected = selected;
    }

    public void choiceState(int position) {
        String id = items.get(position).getId();
        // remove returns false when the id is absent, which turns this into a toggle. For example,
        // ["2"] with a tap on id "2" becomes []; a tap on "3" then makes ["3"].
        if (!selected.remove(id)) {
            selected.add(id);
        }
        // The redraw makes getView re-check membership, so the chip's selected look follows the
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_advice_tag, parent, false));
        view.setText(items.get(position).getName());
        // setSelected drives the chip's selected appearance; membership is tested by id, so a
        // repeated id in items shows as selected on every matching chip.
        view.setSelected(selected.contains(items.get(position).getId()));
        return view;
    }
}
