/*
 * Feeds a grid of ReadTheme swatches. Each cell takes its theme's colour resource as background
 * and shows the selection mark only on the theme equal to the selected value; select changes that
 * value and redraws the grid.
 */
package com.lanlevel.app.fragment.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlevel.app.fragment.core.bean.support.ReadTheme;

import java.util.List;

import my.goodnovel.app.R;

/**
 * Theme swatches for a GridView; the selected one carries a mark.
 */
public class ReadThemeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ReadTheme> themes;
    /**
     * Compared with ReadTheme.theme, not with a grid position; the two coincide for lists built by
     * ThemeManager, where position i holds theme i.
     */
    private int selected;

    public ReadThemeAdapter(Context context, List<ReadTheme> themes, int selected) {
        this.mContext = context;
        this.themes = themes;
        this.selected = selected;
    }

    public void select(int position) {
        selected = position;
        // Makes the grid rebind its cells so the mark moves from the old theme to the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_read_theme, parent, false);
        view.findViewById(R.id.iv_theme_bg).setBackgroundResource(themes.get(position).colorId);
        view.findViewById(R.id.iv_selected).setVisibility(themes.get(position).theme == selected ? View.VISIBLE : View.GONE);
        return view;
    }
}
