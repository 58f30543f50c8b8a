package com.lanlevel.app.fragment.core.manager;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanlevel.app.fragment.core.bean.support.ReadTheme;
import com.lanlevel.tframework.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

/**
 * The reader's ten page themes (index 4 is night): page background and screen background.
 */
public class ThemeManager {
    private static final int[] COLORS = {R.color.read_theme_one, R.color.read_theme_two, R.color.read_theme_three,
            R.color.read_theme_four, R.color.read_theme_night, R.color.read_theme_six, R.color.read_theme_seven,
            R.color.read_theme_eight, R.color.read_theme_nine, R.color.read_theme_ten};
    private static ThemeManager manager;
    /** Page background of the theme last asked for. */
    public Bitmap bmp;
    private int bmpTheme = -1;

    public static synchronized ThemeManager getInstance() {
        if (manager == null) {
            manager = new ThemeManager();
        }
        return manager;
    }

    private static int color(int theme) {
        return ContextCompat.getColor(AppUtils.getAppContext(), COLORS[theme >= 0 && theme < COLORS.length ? theme : 0]);
    }

    public void setReaderTheme(int theme, View root) {
        root.setBackgroundColor(color(theme));
    }

    /** The four quick themes; grid position = theme. */
    public static List<ReadTheme> getReaderThemeDataFour(int cur) {
        return themes(4);
    }

    /** All themes; grid position = theme. */
    public static List<ReadTheme> getReaderThemeData(int cur) {
        return themes(COLORS.length);
    }

    private static List<ReadTheme> themes(int count) {
        List<ReadTheme> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new ReadTheme(i, COLORS[i]));
        }
        return list;
    }

    /** A small bitmap in the theme's page colour; PageFactory stretches it over the page. */
    public Bitmap getThemeDrawable(int theme) {
        if (bmp == null || bmpTheme != theme) {
            bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(color(theme));
            bmpTheme = theme;
        }
        return bmp;
    }
}
