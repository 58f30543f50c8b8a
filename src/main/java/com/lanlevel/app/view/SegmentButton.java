/*
 * Builds two equal-width text segments side by side and keeps one of them marked pressed. Taps and
 * callers both go through setPressedButton, which records the index for getPosition and restyles
 * every segment, so the pressed look and the stored position change together.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-segment toggle for gender: segment 0 is male and segment 1 female. A tap presses the
 * segment tapped.
 */
public class SegmentButton extends LinearLayout {
    private static final String[] LABELS = {"男", "女"};
    private static final int PRESSED_BG = 0xFFFF6B6B;
    private static final int NORMAL_BG = 0xFFEEEEEE;
    private final TextView[] segments = new TextView[LABELS.length];
    private int position;

    public SegmentButton(Context context) {
        this(context, null);
    }

    public SegmentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Padding is 6 dp turned into pixels; at density 2 that is 12 px top and bottom and 36 px
        // on each side.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LABELS.length; i++) {
            // A final copy of the loop index, so each segment's click listener presses its own
            // segment.
            final int index = i;
            TextView segment = new TextView(context);
            segment.setText(LABELS[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(pad * 3, pad, pad * 3, pad);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPressedButton(index);
                }
            });
            segments[i] = segment;
            // Width 0 with weight 1 splits the row evenly between the two segments.
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setPressedButton(0);
    }

    public void setPressedButton(int index) {
        position = index;
        for (int i = 0; i < segments.length; i++) {
            // An index outside 0..1 leaves no segment pressed, though it is still stored as the
            // position.
            boolean pressed = i == index;
            segments[i].setSelected(pressed);
            segments[i].setBackgroundColor(pressed ? PRESSED_BG : NORMAL_BG);
            segments[i].setTextColor(pressed ? 0xFFFFFFFF : 0xFF333333);
        }
    }

    public int getPosition() {
        return position;
    }
}
