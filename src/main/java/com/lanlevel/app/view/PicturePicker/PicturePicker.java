package com.lanlevel.app.view.PicturePicker;

import androidx.fragment.app.Fragment;

/**
 * Made for the fragment that picks a picture; the camera, album and crop requests themselves are
 * run by that fragment.
 */
public class PicturePicker {

    public PicturePicker(Fragment fragment, boolean crop) {
    }

    /** Marks the fragment that runs the picking; it gets no callback from here. */
    public interface OnPickListener {
    }
}
