/*
 * StartAnimation posts a runnable that picks a random face from 1 to 6 and repaints every 80 ms,
 * reposting itself until GetResult or detaching removes it. onDraw paints the current face as a
 * rounded white square with pips taken from the PIPS table.
 */
package com.lanlevel.app.view.saizi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Random;

/**
 * The rolling die. StartAnimation() shows random faces until GetResult(num) stops on num.
 * isStart is true from the start of a roll until its result; isEnd is set by the result.
 */
public class GameView extends View {
    private static final long FRAME_DELAY = 80;
    /** Pip centres on a 3x3 grid (0..2, 0..2) for faces 1 to 6. */
    private static final int[][][] PIPS = {
            {{1, 1}},
            {{0, 0}, {2, 2}},
            {{0, 0}, {1, 1}, {2, 2}},
            {{0, 0}, {2, 0}, {0, 2}, {2, 2}},
            {{0, 0}, {2, 0}, {1, 1}, {0, 2}, {2, 2}},
            {{0, 0}, {2, 0}, {0, 1}, {2, 1}, {0, 2}, {2, 2}}};
    /**
     * volatile makes each write to these flags visible to threads that read them.
     */
    public volatile boolean isStart;
    public volatile boolean isEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private int face;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            face = random.nextInt(6) + 1;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public GameView(Context context) {
        super(context);
    }

    public void StartAnimation() {
        isEnd = false;
        isStart = true;
        // Removing first keeps a second start from running two rolling loops at once.
        removeCallbacks(roll);
        post(roll);
    }

    public void GetResult(int num) {
        removeCallbacks(roll);
        // A num outside 1..6 leaves the view blank, as onDraw draws nothing for it.
        face = num;
        invalidate();
        isStart = false;
        isEnd = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // face starts at 0, so nothing is drawn before the first roll.
        if (face < 1 || face > 6) {
            return;
        }
        // The die is 40% of the smaller side, centred, with corner radius side/8.
        float side = Math.min(getWidth(), getHeight()) * 0.4f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left, top, left + side, top + side), side / 8, side / 8, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(side / 40);
        paint.setColor(Color.DKGRAY);
        // The same rect is stroked after filling to give a dark border of width side/40.
        canvas.drawRoundRect(new RectF(left, top, left + side, top + side), side / 8, side / 8, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(face == 1 ? Color.RED : Color.BLACK);
        for (int[] pip : PIPS[face - 1]) {
            // Grid value g maps to side*(g+1)/4, so for side 200 each pip sits 50, 100 or 150 px
            // from the die's edge, with radius 200/11, about 18.
            canvas.drawCircle(left + side * (pip[0] + 1) / 4, top + side * (pip[1] + 1) / 4, side / 11, paint);
        }
    }
}
