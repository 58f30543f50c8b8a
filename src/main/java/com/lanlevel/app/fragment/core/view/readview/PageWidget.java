/*
 * Draws a forward page turn as a fold. calcCornerXY picks the page corner in the touch's quadrant.
 * calcPoints then cuts the page rectangle along the fold line into a kept part and a folded part,
 * and builds the mirror matrix that maps the folded part onto the flap. The draw overrides clip
 * the current bitmap to the kept part, the next bitmap to the folded part, and the faded, mirrored
 * current bitmap to the flap, then draw a line on the fold. The paths are rebuilt only in
 * calcPoints, so they describe the mTouch of the last call. The animation overrides move mTouch
 * through mScroller and onScroll.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Page-curl turn: going forward the page corner nearest the touch follows the finger and folds
 * back along the line halfway between it and the corner, showing the page's back (a faded mirror
 * of it) and the next page beneath. Going back it slides like OverlappedWidget.
 */
public class PageWidget extends OverlappedWidget {
    /**
     * Corner that follows the finger, always 0 or the screen width (height), fixed in calcCornerXY
     * at the start of a turn.
     */
    private float mCornerX;
    private float mCornerY;
    /** Current page, the folded-off part (next page shows there) and the flap, for this frame. */
    private Path mCurrentPath;
    private Path mRevealPath;
    private Path mFlapPath;
    /**
     * Reflection across the fold line, used both to build mFlapPath and to draw the mirrored
     * bitmap inside it.
     */
    private final Matrix mFlapMatrix = new Matrix();
    private final Paint mBackPaint = new Paint();
    private final Paint mFoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ends of the fold line, placed far enough out that the line crosses the whole screen.
     */
    private final PointF mFoldA = new PointF();
    private final PointF mFoldB = new PointF();

    public PageWidget(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chapList,
                      OnReadStateChangeListener listener, Book_itemTable bookItemTable, String title) {
        super(apiClient, context, bookId, chapList, listener, bookItemTable, title);
        // Each RGB channel becomes 0.45 * c + 130 and alpha is unchanged, so black 0 maps to 130
        // and white 255 to about 245, squeezing the back of the page into a light, low-contrast
        // range.
        ColorMatrix faded = new ColorMatrix(new float[]{
                0.45f, 0, 0, 0, 130,
                0, 0.45f, 0, 0, 130,
                0, 0, 0.45f, 0, 130,
                0, 0, 0, 1, 0});
        mBackPaint.setColorFilter(new ColorMatrixColorFilter(faded));
        // Translucent black, 3 px wide, for the crease line drawn in drawCurrentPageShadow.
        mFoldPaint.setColor(Color.argb(90, 0, 0, 0));
        mFoldPaint.setStrokeWidth(3);
    }

    private boolean curling() {
        // Every curl override checks this, so a backward turn, an idle widget or a missing bitmap
        // falls back to OverlappedWidget's drawing.
        return forward && !isIdle() && mCurPageBitmap != null && mNextPageBitmap != null;
    }

    @Override
    protected void calcCornerXY(float x, float y) {
        super.calcCornerXY(x, y);
        // The corner is picked by screen half: on a 1080 px wide screen a press at x = 900 gives
        // mCornerX = 1080 and a press at x = 540 gives 0.
        mCornerX = x <= mScreenWidth / 2 ? 0 : mScreenWidth;
        mCornerY = y <= mScreenHeight / 2 ? 0 : mScreenHeight;
    }

    /** Splits the page along the perpendicular bisector of touch point and corner. */
    @Override
    protected void calcPoints() {
        // Clearing first means an early return leaves all paths null, which the draw methods read
        // as "show the whole current page, no flap".
        mCurrentPath = mRevealPath = mFlapPath = null;
        if (!curling()) {
            return;
        }
        // m is the midpoint of touch and corner, and d runs from touch to corner, so d is the
        // normal of the fold line through m.
        float mx = (mTouch.x + mCornerX) / 2, my = (mTouch.y + mCornerY) / 2;
        float dx = mCornerX - mTouch.x, dy = mCornerY - mTouch.y;
        // Touch within 1 px of the corner: normalising d below would divide by almost zero, so the
        // page is drawn unfolded.
        if (dx * dx + dy * dy < 1) {
            return;
        }
        float[][] page = {{0, 0}, {mScreenWidth, 0}, {mScreenWidth, mScreenHeight}, {0, mScreenHeight}};
        // For a vertex p, (p - m)·d is positive on the corner's side, since the corner itself
        // gives |d|²/2. cornerSide = false keeps the touch side, the part that stays flat, and
        // true keeps the corner side, where the next page shows.
        List<float[]> kept = clip(page, mx, my, dx, dy, false);
        List<float[]> folded = clip(page, mx, my, dx, dy, true);
        mCurrentPath = path(kept);
        mRevealPath = path(folded);
        // Mirror across the fold line: p' = p - 2((p - m).n)n, n the unit normal.
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        float nx = dx / len, ny = dy / len;
        // These are the entries of I - 2nnᵀ, and t = 2(m·n)n. Example: corner (1080,1920) and
        // touch (1080,1520) give n = (0,1) and m = (1080,1720), so y' = -y + 3440, which maps the
        // corner to the touch.
        float a = 1 - 2 * nx * nx, b = -2 * nx * ny, d = 1 - 2 * ny * ny;
        float tx = 2 * (mx * nx + my * ny) * nx, ty = 2 * (mx * nx + my * ny) * ny;
        // Matrix.setValues reads row-major 3x3: [a b tx; b d ty; 0 0 1].
        mFlapMatrix.setValues(new float[]{a, b, tx, b, d, ty, 0, 0, 1});
        // The path is copied so mRevealPath keeps its screen position for drawing the next page.
        Path flap = new Path(mRevealPath);
        flap.transform(mFlapMatrix);
        mFlapPath = flap;
        // (-ny, nx) runs along the fold, and going 2 * screen height each way from m puts both
        // ends off screen.
        mFoldA.set(mx - ny * mScreenHeight * 2, my + nx * mScreenHeight * 2);
        mFoldB.set(mx + ny * mScreenHeight * 2, my - nx * mScreenHeight * 2);
    }

    /** The part of a convex polygon on one side of the line through (mx,my) with normal (dx,dy). */
    private static List<float[]> clip(float[][] poly, float mx, float my, float dx, float dy, boolean cornerSide) {
        List<float[]> out = new ArrayList<>();
        for (int i = 0; i < poly.length; i++) {
            float[] p = poly[i], q = poly[(i + 1) % poly.length];
            // Signed distance from the line, scaled by |d|; only its sign and ratio matter.
            float sp = (p[0] - mx) * dx + (p[1] - my) * dy;
            float sq = (q[0] - mx) * dx + (q[1] - my) * dy;
            if (cornerSide) {
                sp = -sp;
                sq = -sq;
            }
            // A vertex on the kept side, or exactly on the line, is kept once. A crossing point is
            // added only when an edge strictly changes side, so a line through a vertex adds no
            // duplicate. If the whole polygon is on the other side, the list is empty.
            if (sp <= 0) {
                out.add(p);
            }
            if ((sp < 0 && sq > 0) || (sp > 0 && sq < 0)) {
                // t is where the edge meets the line, in (0,1). For example, sp = -2 and sq = 6
                // give t = 0.25, a quarter of the way from p to q.
                float t = sp / (sp - sq);
                out.add(new float[]{p[0] + t * (q[0] - p[0]), p[1] + t * (q[1] - p[1])});
            }
        }
        return out;
    }

    /**
     * Joins the points in order and closes the outline; an empty list gives an empty Path.
     */
    private static Path path(List<float[]> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i)[0], points.get(i)[1]);
            } else {
                path.lineTo(points.get(i)[0], points.get(i)[1]);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        if (!curling()) {
            super.drawCurrentPageArea(canvas);
        } else if (mCurrentPath == null) {
            // This is the near-corner case where calcPoints left the paths null: the full current
            // page, with no fold.
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
        } else {
            canvas.save();
            canvas.clipPath(mCurrentPath);
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        if (!curling()) {
            super.drawNextPageAreaAndShadow(canvas);
        } else if (mRevealPath != null) {
            canvas.save();
            canvas.clipPath(mRevealPath);
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
        if (curling() && mFlapPath != null) {
            // Instead of a gradient shadow, the curl draws only a crease line, and only while a
            // flap exists.
            canvas.drawLine(mFoldA.x, mFoldA.y, mFoldB.x, mFoldB.y, mFoldPaint);
        }
    }

    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
        if (curling() && mFlapPath != null) {
            canvas.save();
            // Clip first, in screen coordinates, to the flap outline, then concat the mirror so
            // the bitmap lands reflected inside it. In the other order the clip would be mirrored
            // as well.
            canvas.clipPath(mFlapPath);
            canvas.concat(mFlapMatrix);
            canvas.drawBitmap(mCurPageBitmap, 0, 0, mBackPaint);
            canvas.restore();
        }
    }

    @Override
    protected void startAnimation(boolean isFront) {
        if (!forward) {
            super.startAnimation(isFront);
            return;
        }
        // Completing a forward turn scrolls the touch to x = -screenWidth, past the left edge, and
        // onto the corner's row over 500 ms, so the fold sweeps the page away.
        completing = true;
        animating = true;
        mScroller.startScroll((int) mTouch.x, (int) mTouch.y, (int) (-mScreenWidth - mTouch.x), (int) (mCornerY - mTouch.y), 500);
        postInvalidate();
    }

    @Override
    protected void restoreAnimation() {
        if (!forward) {
            super.restoreAnimation();
            return;
        }
        completing = false;
        animating = true;
        // Cancelling scrolls the touch back onto the corner over 300 ms. The fold shrinks until
        // calcPoints sees a distance under 1 px.
        mScroller.startScroll((int) mTouch.x, (int) mTouch.y, (int) (mCornerX - mTouch.x), (int) (mCornerY - mTouch.y), 300);
        postInvalidate();
    }

    @Override
    protected void onScroll(int x, int y) {
        if (!forward) {
            super.onScroll(x, y);
            return;
        }
        // Scroller positions are written straight into mTouch, and calcPoints reads them.
        mTouch.x = x;
        mTouch.y = y;
        touch_down = x - actiondownX;
    }
}
