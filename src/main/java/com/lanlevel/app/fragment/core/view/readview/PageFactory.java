/*
 * Holds one chapter at a time. setChapter stores the table, and layout splits its text into pages
 * of whole lines, kept as parallel lists of text offsets (pages) and line strings (pageLines)
 * indexed by pageIndex. nextPage and prePage move pageIndex; at a chapter edge they take the
 * neighbour from CacheManager, stop at a paid one, or ask the listener to fetch it. Every move
 * calls saveProgress, which stores the page's offsets through SettingManager and reports the page,
 * and remember keeps the prior place so cancelPage can restore it.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.tframework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

/**
 * Lays a chapter's text (Book_itemTable.info) out into screen pages for the font size, turns pages
 * within the chapter and across chapter edges (cached chapters at once, others through the
 * listener), stops at paid chapters, saves the position and draws a page with its header and footer.
 */
public class PageFactory {
    private final String bookId;
    private final int mWidth;
    private final int mHeight;
    private final int marginWidth;
    private final int marginHeight;
    private int mFontSize;
    private int mLineSpace;
    /**
     * Lines that fit on one page, set by setFontMetrics.
     */
    private int mLineCount;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBgBitmap;
    private int mBattery;
    private String mTime = "";
    private String mTitle;
    private OnReadStateChangeListener listener;

    /**
     * Chapter numbers count from 1; lastChapter is the book's highest chapter and bounds forward
     * turns and preloads.
     */
    public int currentChapter = 1;
    public int lastChapter = 1;
    public Book_itemTable bookItemTable;
    /** False while the next page is being fetched. */
    public boolean isComplete = true;
    /** False while the previous page is being fetched. */
    public boolean isUpComplete = true;
    public boolean isLoadAnim = true;

    /** Pages of the current chapter: {startPos, endPos} into its text, and the lines of each. */
    private final List<int[]> pages = new ArrayList<>();
    /**
     * Same length and order as pages; entry i holds the lines drawn for page i.
     */
    private final List<List<String>> pageLines = new ArrayList<>();
    private int pageIndex;
    /** An "up" fetch is pending: the chapter it brings opens at its last page. */
    private boolean pendingUp;
    /** The page before the last turn, for cancelPage. */
    private Book_itemTable lastTable;
    private int lastChapterNo;
    private int lastPageIndex;

    public PageFactory(ApiClient apiClient, Context context, String bookId, List chapList, Book_itemTable table, String title) {
        this.bookId = bookId;
        this.bookItemTable = table;
        this.mTitle = title;
        mWidth = ScreenUtils.getScreenWidth();
        mHeight = ScreenUtils.getScreenHeight();
        marginWidth = ScreenUtils.dpToPxInt(15);
        marginHeight = ScreenUtils.dpToPxInt(25);
        mTitlePaint.setTextSize(ScreenUtils.dpToPxInt(12));
        setTextColor(ContextCompat.getColor(context, R.color.chapter_content_one), ContextCompat.getColor(context, R.color.chapter_title_one));
        setFontMetrics(SettingManager.getInstance().getReadFontSize());
    }

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    private void setFontMetrics(int px) {
        mFontSize = px;
        mLineSpace = px / 2;
        mPaint.setTextSize(px);
        // Each line takes the font size plus half of it. Example: screen height 2000 px, margin 75
        // px and font 72 px give (2000 - 150) / 108 = 17 lines. The floor of 1 keeps very large
        // fonts from making pages with no lines.
        mLineCount = Math.max(1, (mHeight - 2 * marginHeight) / (mFontSize + mLineSpace));
    }

    /**
     * Opens a chapter at the page holding startEnd[0]. Returns 0 when the table has no text (not
     * loaded, or a paid chapter not bought), else the number of pages.
     */
    public int openBook(int chapter, int[] startEnd, int maxChapter, Book_itemTable table) {
        // Nothing changes on a missing text, so the previous chapter and page stay in place.
        if (table == null || TextUtils.isEmpty(table.info)) {
            return 0;
        }
        currentChapter = chapter;
        lastChapter = maxChapter;
        setChapter(table);
        pageIndex = 0;
        // Page starts rise, so the loop ends on the last page starting at or before the saved
        // offset. Example: pages starting at 0, 400 and 820 with offset 500 give page 1.
        for (int i = 0; i < pages.size(); i++) {
            if (startEnd[0] >= pages.get(i)[0]) {
                pageIndex = i;
            }
        }
        saveProgress();
        return pages.size();
    }

    private void setChapter(Book_itemTable table) {
        bookItemTable = table;
        // Taking in any chapter ends a pending turn back; setBookItemTable reads the flag before
        // this runs.
        pendingUp = false;
        layout();
        // Without an id the chapter is shown but not stored as the book's last-read item.
        if (!TextUtils.isEmpty(table.id)) {
            SettingManager.getInstance().saveBookItem(bookId, table.id, table);
            SettingManager.getInstance().saveBookReadItem(bookId, table.id);
        }
    }

    /** Splits the chapter text into lines that fit the width, and the lines into pages. */
    private void layout() {
        pages.clear();
        pageLines.clear();
        // Carriage returns become spaces, so only a newline breaks a paragraph.
        String text = bookItemTable == null || bookItemTable.info == null ? "" : bookItemTable.info.replace("\r", " ");
        float width = mWidth - 2 * marginWidth;
        List<int[]> lines = new ArrayList<>();
        int pos = 0;
        while (pos < text.length()) {
            int end = text.indexOf('\n', pos);
            if (end < 0) {
                end = text.length();
            }
            int start = pos;
            // Leading whitespace of each paragraph is dropped, so blank paragraphs give no lines.
            while (start < end && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
            while (start < end) {
                // breakText counts the characters that fit the width. The floor of 1 keeps the
                // loop moving even when one character is wider than the line and breakText returns
                // 0.
                int n = Math.max(1, mPaint.breakText(text, start, end, true, width, null));
                lines.add(new int[]{start, start + n});
                start += n;
            }
            pos = end + 1;
        }
        // Groups lines into pages of mLineCount. Example: 40 lines at 17 per page give pages of
        // 17, 17 and 6 lines, each recorded by the start of its first line and the end of its
        // last.
        for (int i = 0; i < lines.size(); i += mLineCount) {
            List<String> page = new ArrayList<>();
            int last = Math.min(lines.size(), i + mLineCount);
            for (int j = i; j < last; j++) {
                page.add(text.substring(lines.get(j)[0], lines.get(j)[1]));
            }
            pages.add(new int[]{lines.get(i)[0], lines.get(last - 1)[1]});
            pageLines.add(page);
        }
        if (pages.isEmpty()) {
            // A chapter with no lines still gets one empty page, so pages.get(pageIndex) stays
            // valid.
            pages.add(new int[]{0, 0});
            pageLines.add(new ArrayList<String>());
        }
    }

    private void saveProgress() {
        int[] p = pages.get(pageIndex);
        SettingManager.getInstance().saveReadProgress(bookId, currentChapter, p[0], p[1]);
        if (listener != null) {
            listener.onPageChanged(currentChapter, pageIndex);
        }
    }

    private void remember() {
        lastTable = bookItemTable;
        lastChapterNo = currentChapter;
        lastPageIndex = pageIndex;
    }

    public BookStatus nextPage(Canvas canvas) {
        if (bookItemTable == null) {
            return BookStatus.LOAD_FAILURE;
        }
        if (pageIndex < pages.size() - 1) {
            remember();
            pageIndex++;
            saveProgress();
            onDraw(canvas, bookItemTable);
            // Reaching the chapter's last page asks early for the next chapter, unless it is
            // already cached.
            if (pageIndex == pages.size() - 1) {
                preload(currentChapter + 1, bookItemTable.next_id, true);
            }
            return BookStatus.LOAD_SUCCESS;
        }
        // End of book: no higher chapter number, or no id for the following item.
        if (currentChapter >= lastChapter || TextUtils.isEmpty(bookItemTable.next_id)) {
            return BookStatus.NO_NEXT_PAGE;
        }
        Book_itemTable next = CacheManager.getInstance().getChapterFile(bookId, currentChapter + 1);
        if (next == null) {
            // Not cached: the listener is asked to fetch the chapter, and this turn reports
            // LOAD_FAILURE with isComplete false to mark the wait.
            isComplete = false;
            if (listener != null) {
                listener.onChapterChanged(currentChapter + 1, pageIndex, bookItemTable, "next", canvas);
            }
            return BookStatus.LOAD_FAILURE;
        }
        // A cached chapter that is paid and not bought stops the turn; page and chapter stay
        // unchanged.
        if (isLocked(next)) {
            askToPay(next);
            return BookStatus.NEXT_CHAPTER_LOAD_PAY;
        }
        if (TextUtils.isEmpty(next.info)) {
            if (listener != null) {
                listener.onLoadChapterFailure(currentChapter, pageIndex, bookItemTable, "next");
            }
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        }
        // Remembered before moving, so cancelPage can return to the last page of the old chapter.
        remember();
        currentChapter++;
        setChapter(next);
        pageIndex = 0;
        saveProgress();
        onDraw(canvas, next);
        if (listener != null) {
            listener.onCacheReadListener(bookId, String.valueOf(currentChapter), next);
        }
        return BookStatus.NEXT_CHAPTER_LOAD_SUCCESS;
    }

    public BookStatus prePage(Canvas canvas) {
        if (bookItemTable == null) {
            return BookStatus.LOAD_FAILURE;
        }
        if (pageIndex > 0) {
            remember();
            pageIndex--;
            saveProgress();
            onDraw(canvas, bookItemTable);
            if (pageIndex == 0) {
                preload(currentChapter - 1, bookItemTable.up_id, false);
            }
            return BookStatus.MIDDLE_PAGE;
        }
        if (currentChapter <= 1 || TextUtils.isEmpty(bookItemTable.up_id)) {
            return BookStatus.NO_PRE_PAGE;
        }
        Book_itemTable pre = CacheManager.getInstance().getChapterFile(bookId, currentChapter - 1);
        // Unlike the forward case, a cached chapter without text that is not locked is fetched
        // again, and pendingUp makes it open at its last page.
        if (pre == null || (TextUtils.isEmpty(pre.info) && !isLocked(pre))) {
            isUpComplete = false;
            pendingUp = true;
            if (listener != null) {
                listener.onChapterChanged(currentChapter - 1, pageIndex, bookItemTable, "up", canvas);
            }
            return BookStatus.LOAD_FAILURE;
        }
        if (isLocked(pre)) {
            askToPay(pre);
            // A locked previous chapter reports LOAD_FAILURE rather than a pay status, with the
            // position unchanged.
            return BookStatus.LOAD_FAILURE;
        }
        remember();
        currentChapter--;
        setChapter(pre);
        // Going back enters the chapter at its last page.
        pageIndex = pages.size() - 1;
        saveProgress();
        onDraw(canvas, pre);
        if (listener != null) {
            listener.onCacheReadListener(bookId, String.valueOf(currentChapter), pre);
        }
        return BookStatus.LOAD_SUCCESS;
    }

    /** A paid chapter that this user has not bought. */
    private static boolean isLocked(Book_itemTable t) {
        // Example: is_free "1" with is_pay "0" is locked; is_free "0" is never locked, whatever
        // is_pay holds.
        return "1".equals(t.is_free) && !"1".equals(t.is_pay);
    }

    private void askToPay(Book_itemTable t) {
        if (listener == null) {
            return;
        }
        // The callback follows the chapter's auto-buy flag; with auto-buy on, reaching a locked
        // chapter means the purchase did not go through.
        if ("1".equals(t.is_auto_pay)) {
            listener.onChapterFreeByAutoPayNoMoney(bookId, t);
        } else {
            listener.onChapterFreeByNoAutoPay(bookId, t);
        }
    }

    private void preload(int chapter, String itemId, boolean next) {
        // No request is sent when there is no listener or item id, when the chapter number is
        // outside 1..lastChapter, or when the chapter is already cached.
        if (listener == null || TextUtils.isEmpty(itemId) || chapter < 1 || chapter > lastChapter
                || CacheManager.getInstance().getChapterFile(bookId, chapter) != null) {
            return;
        }
        if (next) {
            listener.preLoadNextChapterListener(bookId, itemId, bookItemTable);
        } else {
            listener.preLoadUPChapterListener(bookId, itemId, bookItemTable);
        }
    }

    /** Undoes the last turn when the flip did not finish. */
    public void cancelPage() {
        if (lastTable == null) {
            return;
        }
        // The objects differ only when the last turn crossed into another chapter; that chapter is
        // then laid out again.
        if (lastTable != bookItemTable) {
            currentChapter = lastChapterNo;
            setChapter(lastTable);
        }
        // The cap keeps the index valid if the restored layout has fewer pages.
        pageIndex = Math.min(lastPageIndex, pages.size() - 1);
        // Cleared so a second cancel does nothing.
        lastTable = null;
        saveProgress();
    }

    /**
     * Takes a fetched chapter. Another chapter than the shown one is laid out and opened at its
     * first page, or at its last when it came for a turn back.
     */
    public void setBookItemTable(Book_itemTable table) {
        if (table == null) {
            return;
        }
        // The same chapter with the same text only replaces the reference and keeps the shown
        // page; a changed text is laid out again.
        if (bookItemTable != null && TextUtils.equals(table.id, bookItemTable.id) && !pages.isEmpty()
                && TextUtils.equals(table.info, bookItemTable.info)) {
            bookItemTable = table;
            return;
        }
        // Read before setChapter, which clears it.
        boolean up = pendingUp;
        // Chapter numbers come from the table only when they are plain digits; otherwise the
        // current values stay.
        if (!TextUtils.isEmpty(table.chapter) && TextUtils.isDigitsOnly(table.chapter)) {
            currentChapter = Integer.parseInt(table.chapter);
        }
        if (!TextUtils.isEmpty(table.max_chapter) && TextUtils.isDigitsOnly(table.max_chapter)) {
            lastChapter = Integer.parseInt(table.max_chapter);
        }
        setChapter(table);
        pageIndex = up ? pages.size() - 1 : 0;
        saveProgress();
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setBgBitmap(Bitmap bg, int theme) {
        mBgBitmap = bg;
    }

    public void setTextFont(int px) {
        // Keeps the offset of the page's first character so the reader stays at the same text
        // after relayout. Example: a page starting at 820 lands on the new page that holds offset
        // 820.
        int start = pages.isEmpty() ? 0 : pages.get(pageIndex)[0];
        setFontMetrics(px);
        if (bookItemTable != null) {
            layout();
            pageIndex = 0;
            for (int i = 0; i < pages.size(); i++) {
                if (start >= pages.get(i)[0]) {
                    pageIndex = i;
                }
            }
        }
    }

    public void setTextColor(int textColor, int titleColor) {
        mPaint.setColor(textColor);
        mTitlePaint.setColor(titleColor);
    }

    public void setBattery(int battery) {
        mBattery = battery;
    }

    public void setTime(String time) {
        mTime = time;
    }

    /** Draws the current page: background, chapter title, text, battery, time and page number. */
    public void onDraw(Canvas canvas, Book_itemTable table) {
        if (canvas == null) {
            return;
        }
        // Lays the chapter out on demand when nothing is laid out yet, as after recycle.
        if (pages.isEmpty() && table != null && !TextUtils.isEmpty(table.info)) {
            setChapter(table);
        }
        if (mBgBitmap != null) {
            // The small theme bitmap is stretched over the whole screen; without one the page is
            // white.
            canvas.drawBitmap(mBgBitmap, null, new Rect(0, 0, mWidth, mHeight), null);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawText(getHeadLineStr(), marginWidth, marginHeight - mTitlePaint.getTextSize() / 2, mTitlePaint);
        if (!pages.isEmpty()) {
            int y = marginHeight;
            for (String line : pageLines.get(pageIndex)) {
                y += mFontSize + mLineSpace;
                // Each line adds font size plus spacing, with the baseline one spacing above the
                // slot's bottom. Example: margin 75, font 72 and spacing 36 put the first baseline
                // at 75 + 108 - 36 = 147.
                canvas.drawText(line, marginWidth, y - mLineSpace, mPaint);
            }
            String page = (pageIndex + 1) + "/" + pages.size();
            // Page number as current/total, right-aligned on the footer line by its measured
            // width.
            canvas.drawText(page, mWidth - marginWidth - mTitlePaint.measureText(page), mHeight - marginHeight / 3f, mTitlePaint);
        }
        canvas.drawText(mBattery + "%  " + mTime, marginWidth, mHeight - marginHeight / 3f, mTitlePaint);
    }

    /** Draws the page before the shown one after a refresh of the chapter. */
    public void prePageRefresh(Canvas canvas, Book_itemTable table) {
        onDraw(canvas, table);
    }

    /** {chapter, startPos, endPos} of the shown page. */
    public int[] getPosition() {
        if (pages.isEmpty()) {
            // After recycle, or before any layout, the position is the chapter start.
            return new int[]{currentChapter, 0, 0};
        }
        return new int[]{currentChapter, pages.get(pageIndex)[0], pages.get(pageIndex)[1]};
    }

    public String getHeadLineStr() {
        // Uses the chapter title first, falling back to the title given to the factory.
        if (bookItemTable != null && !TextUtils.isEmpty(bookItemTable.title)) {
            return bookItemTable.title;
        }
        return mTitle == null ? "" : mTitle;
    }

    public void recycle() {
        // Only drops references; the next onDraw then paints a white page and lays the chapter out
        // again.
        mBgBitmap = null;
        pages.clear();
        pageLines.clear();
    }
}
