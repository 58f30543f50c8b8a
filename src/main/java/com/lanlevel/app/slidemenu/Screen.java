package com.lanlevel.app.slidemenu;

/**
 * Screen size in pixels.
 */
public class Screen {
    public int widthPixels;
    public int heightPixels;
}
