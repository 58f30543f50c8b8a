package com.lanlevel.app.fragment.core.bean.support;

/**
 * One reader theme swatch: its index (0..9, 4 is night) and its page colour resource.
 */
public class ReadTheme {
    public int theme;
    public int colorId;

    public ReadTheme(int theme, int colorId) {
        this.theme = theme;
        this.colorId = colorId;
    }
}
