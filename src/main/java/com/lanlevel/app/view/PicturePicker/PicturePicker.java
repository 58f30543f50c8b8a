package com.lanlevel.app.view.PicturePicker;

import androidx.fragment.app.Fragment;

/**
 * Holds the fragment that picks a picture and whether the picture is cropped. The camera, album
 * and crop requests themselves are run by that fragment.
 */
public class PicturePicker {
    private final Fragment fragment;
    private final boolean crop;

    public PicturePicker(Fragment fragment, boolean crop) {
        this.fragment = fragment;
        this.crop = crop;
    }

    /** Marks the fragment that runs the picking; it gets no callback from here. */
    public interface OnPickListener {
    }
}
