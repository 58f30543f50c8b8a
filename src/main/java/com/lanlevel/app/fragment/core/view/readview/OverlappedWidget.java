/*
 * Draws a sliding page turn from two page bitmaps and the horizontal drag offset touch_down. On a
 * forward turn the current page shifts left by the offset over the next page; on a backward turn
 * the other page comes in from the left, and a thin shadow marks the moving edge. startAnimation
 * and restoreAnimation run a Scroller from the drag offset to the end, or back to zero.
 * computeScroll feeds each step into touch_down until the scroll ends, when flipped records which
 * bitmap stays on screen.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.fragment.core.manager.ThemeManager;

import java.util.List;

/**
 * Sliding turn: going forward the current page slides off to the left over the next one; going
 * back the previous page slides in from the left. A finished turn leaves the revealed page
 * (mNextPageBitmap) on screen until the next touch redraws the current one.
 */
public class OverlappedWidget extends BaseReadView {
    /** The last turn finished: the revealed page is shown. */
    protected boolean flipped;
    /** The turn goes forward (started on the right half). */
    protected boolean forward = true;
    /** The running animation completes the turn (else it puts the page back). */
    protected boolean completing;
    protected boolean animating;
    private final Paint shadowPaint = new Paint();

    public OverlappedWidget(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chapList,
                            OnReadStateChangeListener listener, Book_itemTable bookItemTable, String title) {
        super(apiClient, context, bookId, chapList, listener, bookItemTable, title);
        shadowPaint.setColor(Color.argb(80, 0, 0, 0));
    }

    /** No drag and no animation: a whole page shows. */
    protected boolean isIdle() {
        // touch_down is 0 at rest, so any non-zero offset counts as a drag in progress.
        return !animating && touch_down == 0;
    }

    @Override
    public void setTheme(int theme) {
        this.theme = theme;
        pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(theme), theme);
        // Before the view is prepared nothing has been drawn yet; afterwards both page canvases
        // are repainted on the new background.
        if (isPrepared && mCurrentPageCanvas != null) {
            pagefactory.onDraw(mCurrentPageCanvas, pagefactory.bookItemTable);
            pagefactory.onDraw(mNextPageCanvas, pagefactory.bookItemTable);
            postInvalidate();
        }
    }

    @Override
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        animating = false;
        touch_down = 0;
        // Jumping to the end of a stopped animation leaves the revealed page shown, as if the turn
        // had completed.
        flipped = true;
    }

    @Override
    protected void calcCornerXY(float x, float y) {
        // Touches on the right half turn forward, touches on the left half turn back.
        forward = x >= mScreenWidth / 2;
    }

    @Override
    protected void calcPoints() {
    }

    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        if (mCurPageBitmap == null || mNextPageBitmap == null) {
            return;
        }
        if (isIdle()) {
            canvas.drawBitmap(flipped ? mNextPageBitmap : mCurPageBitmap, 0, 0, null);
        } else if (forward) {
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            // Only negative offsets move the page, so a drag to the right during a forward turn
            // leaves it in place.
            canvas.drawBitmap(mCurPageBitmap, Math.min(0, touch_down), 0, null);
        } else {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            // Example with width 1080 and offset 300: the page is drawn from x = -780, so its
            // right 300 px show.
            canvas.drawBitmap(mNextPageBitmap, -mScreenWidth + Math.max(0, touch_down), 0, null);
        }
    }

    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        if (isIdle()) {
            return;
        }
        // The edge is the right border of the sliding page. For a forward turn with offset -300 on
        // width 1080 it sits at 780.
        float edge = forward ? mScreenWidth + Math.min(0, touch_down) : Math.max(0, touch_down);
        canvas.drawRect(edge, 0, edge + 6, mScreenHeight, shadowPaint);
    }

    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
    }

    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
    }

    @Override
    protected void startAnimation(boolean isFront) {
        completing = true;
        animating = true;
        int target = forward ? -mScreenWidth : mScreenWidth;
        // From offset -300 on width 1080, a forward turn scrolls -780 px to -1080, which moves the
        // page fully off screen.
        mScroller.startScroll((int) touch_down, 0, target - (int) touch_down, 0, 400);
        postInvalidate();
    }

    @Override
    protected void restoreAnimation() {
        completing = false;
        animating = true;
        // Scrolls the offset back to zero, returning the page to where it started.
        mScroller.startScroll((int) touch_down, 0, -(int) touch_down, 0, 300);
        postInvalidate();
    }

    @Override
    protected void setBitmaps(Bitmap curPageBitmap, Bitmap nextPageBitmap) {
        mCurPageBitmap = curPageBitmap;
        mNextPageBitmap = nextPageBitmap;
        flipped = false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!animating) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            onScroll(mScroller.getCurrX(), mScroller.getCurrY());
        } else {
            animating = false;
            touch_down = 0;
            // Resets the offset and sets flipped = completing, so a completed turn shows the
            // revealed bitmap and a cancelled one shows the current page again.
            flipped = completing;
        }
        postInvalidate();
    }

    protected void onScroll(int x, int y) {
        touch_down = x;
    }
}
