package com.lanlevel.app.view.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project's name for the round-cornered image view of com.makeramen:roundedimageview.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
