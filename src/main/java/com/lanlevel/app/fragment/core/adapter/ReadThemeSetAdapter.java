package com.lanlevel.app.fragment.core.adapter;

import android.content.Context;

import com.lanlevel.app.fragment.core.bean.support.ReadTheme;

import java.util.List;

/**
 * The full theme grid; the same swatches as ReadThemeAdapter.
 */
public class ReadThemeSetAdapter extends ReadThemeAdapter {
    public ReadThemeSetAdapter(Context context, List<ReadTheme> themes, int selected) {
        super(context, themes, selected);
    }
}
