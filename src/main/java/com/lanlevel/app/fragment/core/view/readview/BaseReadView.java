/*
 * An abstract page-turning View: it renders book pages through a PageFactory into two off-screen
 * bitmaps and turns touches into page flips, while subclasses supply the curl geometry, drawing
 * and animation. The full constructor allocates the current and next bitmaps, wraps each in a
 * Canvas and creates the factory. init or initCacheData then opens the book at its saved progress
 * and paints the current page. In onTouchEvent, ACTION_DOWN picks a zone and asks the factory to
 * render the neighbouring page into the next buffer; ACTION_MOVE updates mTouch; ACTION_UP either
 * commits through startAnimation or rolls back through cancelPage and restoreAnimation. The view
 * and the factory each keep a reference to the current book table, and most mutators update both.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.event.OpenEvent;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.ToastUtils;

import java.util.List;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseReadView extends View {
    /**
     * dx and dy hold the down position as ints; on ACTION_UP outside the center they decide
     * whether the gesture was a tap, within 10 px on each axis.
     */
    private int dx;
    private int dy;
    /**
     * Timestamp of ACTION_DOWN in milliseconds; a tap released less than 1000 ms later commits the
     * flip, a longer one cancels it.
     */
    private long et = 0;
    /**
     * Set during ACTION_MOVE when a gesture that started on the right half moves rightwards;
     * ACTION_UP then rolls the page back.
     */
    private boolean cancel = false;//是否退出翻页
    /**
     * True when the down landed in the middle third of the width; moves are then ignored and a
     * short tap reports a center click.
     */
    private boolean center = false;//是否点击中心区域
    protected OnReadStateChangeListener listener;
    public ApiClient apiClient;
    /**
     * Current drag point that the abstract drawing hooks read; resetTouchPoint parks it at 0.1,
     * 0.1.
     */
    protected PointF mTouch = new PointF(); //拖拽点
    protected float actiondownX;
    protected float actiondownY;
    protected float mStartX;
    protected float mStartY;
    /**
     * Horizontal drag distance from the down x to the current x, positive when dragging right,
     * zeroed on each down and reset.
     */
    protected float touch_down = 0;
    protected String bookId;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Created only by the full constructor; the complete-flag accessors return or do nothing when
     * it is null.
     */
    protected PageFactory pagefactory = null;
    public Context mContext;
    public int theme;
    public Bitmap mCurPageBitmap;
    public Bitmap mNextPageBitmap;
    public Canvas mCurrentPageCanvas;
    public Canvas mNextPageCanvas;
    /**
     * Becomes true after a successful open; init does nothing further while it is true, and
     * initCacheData clears it on failure.
     */
    public boolean isPrepared = false;
    private boolean isLoad = false;
    private Book_itemTable bookItemTable;
    List chaptersList;
    Scroller mScroller;

    /**
     * This constructor leaves the bitmaps, canvases, scroller and factory unset.
     */
    public BaseReadView(Context context) {
        super(context);
    }

    public BaseReadView(ApiClient apiClient, Context context, String BookId, List chapList, OnReadStateChangeListener listener, Book_itemTable book_item, String title) {
        super(context);
        this.apiClient = apiClient;
        this.listener = listener;
        this.mContext = context;
        this.bookId = BookId;
        this.bookItemTable = book_item;
        this.chaptersList = chapList;

        // Screen size sets the bitmap dimensions and every touch-zone threshold in onTouchEvent.
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        if (null != mCurPageBitmap) {
            mCurPageBitmap = null;
        }
        if (null != mNextPageBitmap) {
            mNextPageBitmap = null;
        }
        // RGB_565 uses 2 bytes per pixel, so a 1080x1920 screen costs about 4.1 MB per bitmap
        // instead of about 8.3 MB with ARGB_8888; both buffers start filled with the white theme
        // color.
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mCurPageBitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_white));
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mNextPageBitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_white));

        // The factory draws straight into these canvases, so the bitmaps handed to setBitmaps
        // always hold the latest rendered pages.
        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);

        mScroller = new Scroller(getContext());
        pagefactory = new PageFactory(apiClient, getContext(), BookId, chapList, book_item, title);
        // The factory receives the same listener, so reading-state callbacks can come from both
        // the factory and this view.
        pagefactory.setOnReadStateChangeListener(listener);
    }

    /**
     * 初始化
     *
     * @param theme
     * @param chapter
     * @param maxChapter
     */
    public synchronized void init(final int theme, final int chapter, final int maxChapter, final Book_itemTable book) {
        // The theme is stored even when the view is already prepared, but the background bitmap is
        // only applied on the first successful run.
        this.theme = theme;
        if (!isPrepared) {
            try {
                pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(theme), theme);
                // With a session, the passed table is used; without one, a locally stored reading
                // item for this bookId is preferred over it.
                if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())){
                    bookItemTable = book;
                    // getReadProgress returns chapter, start position and end position in that
                    // order, and they are split into openBook's chapter and position arguments.
                    int[] pos = SettingManager.getInstance().getReadProgress(bookId, chapter);

                    pagefactory.openBook(pos[0], new int[]{pos[1], pos[2]}, maxChapter, bookItemTable);
                    LogUtils.i("--登录成功上次阅读位置：chapter=" + pos[0] + " startPos=" + pos[1] + " endPos=" + pos[2]);
                }
                else {
                    if(SettingManager.getInstance().getReadBookItem(bookId)!=null){
                        bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);
                    }else{
                        bookItemTable = book;
                    }
                    int[] pos = SettingManager.getInstance().getReadProgress(bookId, chapter);
                    pagefactory.openBook(pos[0], new int[]{pos[1], pos[2]},maxChapter, bookItemTable );
                    LogUtils.i("--未登录上次阅读位置：chapter=" + pos[0] + " startPos=" + pos[1] + " endPos=" + pos[2]);
                }
                // Title and table go to the factory before the current page is drawn, so the page
                // is painted with this book's data.
                pagefactory.setTitle(bookItemTable.title);
                pagefactory.setBookItemTable(bookItemTable);
                pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);

                // postInvalidate may be called from any thread, so init works off the UI thread.
                postInvalidate();
                // Set only once opening succeeds, so a later init can try again.
                isPrepared = true;
            } catch (Exception e) {
                Log.e("BaseReadView", "init failed", e);
            }
        }
    }

    /**
     * 初始化
     *
     * @param bookItemTable
     */
    public synchronized void initCacheData(final int theme, final String bookId, final Book_itemTable bookItemTable) {
        // Unlike init, this always reopens the book and does not check isPrepared.
        this.theme = theme;

        // Chapter strings must be numeric; parsing runs before the try block, so a parse failure
        // reaches the caller. Example: chapter "12" and empty max_chapter give currentChapter 12
        // and lastChapter 1.
        if(bookItemTable!=null && !TextUtils.isEmpty(bookItemTable.chapter)){
            pagefactory.currentChapter = Integer.parseInt(bookItemTable.chapter);
        }else{
            pagefactory.currentChapter = 1;
        }
        if(bookItemTable!=null && !TextUtils.isEmpty(bookItemTable.max_chapter)){
            pagefactory.lastChapter = Integer.parseInt(bookItemTable.max_chapter);
        }else{
            pagefactory.lastChapter = 1;
        }
        // The factory and this view now share the same table reference.
        pagefactory.bookItemTable = bookItemTable;
        this.bookItemTable = bookItemTable;

        try {
            pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(theme), theme);
            int[] pos = SettingManager.getInstance().getReadProgress(bookId, pagefactory.currentChapter);
            // A result of 0 here posts an OpenEvent with the book id and saved chapter, whereas
            // setPosition treats the same 0 result as a chapter-load failure.
            if (pagefactory.openBook(pos[0], new int[]{pos[1], pos[2]}, pagefactory.lastChapter, this.bookItemTable) == 0) {
                EventBus.getDefault().post(new OpenEvent(this.bookItemTable.id, pos[0]));
            }
            pagefactory.setTitle(this.bookItemTable.title);
            pagefactory.setBookItemTable(bookItemTable);
            pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);

            postInvalidate();
            isPrepared = true;
        } catch (Exception e) {
            Log.e("BaseReadView", "initCacheData failed", e);
            // A failed reopen leaves the view unprepared, so a later init call will try again.
            isPrepared = false;
        }
    }

    /**
     * @param title
     */
    public synchronized void setTitle(String title) {
        pagefactory.setTitle(title);
    }

    /**
     * 刷新上一页
     *
     * @param book
     */
    public synchronized void setRfreshPrePage(Book_itemTable book) {
        // The previous page is refreshed into the next-page buffer, the same buffer touch-driven
        // backward flips use.
        pagefactory.prePageRefresh(mNextPageCanvas, book);
    }

    /**
     * 在指定画布上绘制当前页
     *
     * @param canvas
     */
    public synchronized void setCanvas(Canvas canvas, Book_itemTable readBookItem) {
        // With a null canvas only the table is replaced and a redraw is requested.
        bookItemTable = readBookItem;
        if (canvas != null) {
            pagefactory.onDraw(canvas, bookItemTable);
        }
        postInvalidate();
    }

    /**
     * @param currReadBookItem
     */
    public synchronized void setBookItemTable(Book_itemTable currReadBookItem) {
        // Updates the factory and the view together so later draws from either side use the same
        // table.
        pagefactory.setBookItemTable(currReadBookItem);
        bookItemTable = currReadBookItem;
    }

    /**
     * 设置主题
     *
     * @param theme
     */
    public abstract void setTheme(int theme);

    /**
     * 滑动前将上次的移动动画停止掉
     */
    public abstract void abortAnimation();

    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every event, so during ACTION_MOVE mStartY is the current finger y, not the
        // down y.
        setStartPoint((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN records position and time for the tap tests in ACTION_UP and sets
                // the drag origin.
                et = System.currentTimeMillis();
                dx = (int) event.getX();
                dy = (int) event.getY();
                mTouch.x = dx;
                mTouch.y = dy;
                actiondownX = mTouch.x;
                actiondownY = mTouch.y;
                touch_down = 0;
                // The current page is redrawn before the neighbouring page is prepared, so the
                // front buffer matches the factory's latest state.
                if (mCurrentPageCanvas != null && pagefactory.bookItemTable != null) {
                    pagefactory.onDraw(mCurrentPageCanvas, pagefactory.bookItemTable);
                }

                // Integer thresholds. Example with width 1080: x from 360 to 720 is the center;
                // below 360 goes to the backward branch and above 720 to the forward branch, since
                // both side tests run only outside the center.
                if (actiondownX >= mScreenWidth / 3 && actiondownX <= mScreenWidth * 2 / 3) {
                    center = true;
                } else {
                    center = false;
                    // The subclass gets the down point before any flip, so it can choose the
                    // corner to curl from.
                    calcCornerXY(actiondownX, actiondownY);
                    if (actiondownX < mScreenWidth / 2) {
                        // Backward flips need isUpComplete; otherwise only a wait toast is shown
                        // and the gesture continues without a prepared page.
                        if (pagefactory.isUpComplete) {
                            // The previous page is rendered into the next-page buffer, which the
                            // flip then reveals.
                            BookStatus load = pagefactory.prePage(mNextPageCanvas);
                            if (load == BookStatus.NO_PRE_PAGE) {
                                ToastUtils.showSingleToast("没有上一页啦");
                                // Returning false from ACTION_DOWN makes Android stop delivering
                                // the rest of this gesture to the view.
                                return false;
                            } else if (load == BookStatus.LOAD_SUCCESS) {
                                abortAnimation();
                                bookItemTable = pagefactory.bookItemTable;
                                // LOAD_SUCCESS and MIDDLE_PAGE are handled alike: stop any running
                                // animation, adopt the factory's table and report bookmark state.
                                listener.onBookMarkExist(bookItemTable);
                            } else if (load == BookStatus.MIDDLE_PAGE) {
                                abortAnimation();
                                bookItemTable = pagefactory.bookItemTable;
                                listener.onBookMarkExist(bookItemTable);
                            } else {
                                return false;
                            }
                            // setBitmaps hands both buffers to the subclass after the new page is
                            // in place.
                            listener.onFlip();
                            setBitmaps(mCurPageBitmap, mNextPageBitmap);
                        } else {
                            ToastUtils.showSingleToast("小说内容正在绘制,请稍候");
                        }
                    } else if (actiondownX >= mScreenWidth / 2) {
                        // Forward flips need isComplete; when it is false the down is accepted
                        // without preparing a page and no toast is shown.
                        if (pagefactory.isComplete) {
                            BookStatus load = pagefactory.nextPage(mNextPageCanvas);
                            if (load == BookStatus.NO_NEXT_PAGE) {
                                ToastUtils.showSingleToast("最后一页啦，请静待更新啦！");
                                pagefactory.isComplete = true;
                                return false;
                            } else if (load == BookStatus.LOAD_SUCCESS) {
                                abortAnimation();
                                bookItemTable = pagefactory.bookItemTable;
                                // After a successful in-chapter load the next buffer is drawn
                                // again with the factory's updated table.
                                pagefactory.onDraw(mNextPageCanvas, bookItemTable);
                                listener.onBookMarkExist(bookItemTable);
                                pagefactory.isComplete = true;
                                Log.e("右---", "LOAD_SUCCESS==" + bookItemTable.title);
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (load == BookStatus.NEXT_CHAPTER_LOAD_SUCCESS) {
                                abortAnimation();
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (load == BookStatus.NEXT_CHAPTER_LOAD_PAY) {
                                // For the pay and failure statuses, initCacheData reopens the book
                                // from the factory's table at the saved progress and redraws the
                                // current page.
                                abortAnimation();
                                initCacheData(theme, bookId, pagefactory.bookItemTable);
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (load == BookStatus.NEXT_CHAPTER_LOAD_JUMP) {
                                abortAnimation();
                                // Empty chapter fields are written back as "1" into the factory's
                                // table so the parseInt calls below get numbers.
                                if(TextUtils.isEmpty(pagefactory.bookItemTable.max_chapter)){
                                    pagefactory.bookItemTable.max_chapter = "1";
                                }
                                if(TextUtils.isEmpty(pagefactory.bookItemTable.chapter)){
                                    pagefactory.bookItemTable.chapter = "1";
                                }
                                // A jump reopens at the start of the chapter named in the table,
                                // redrawing both buffers.
                                jumpToChapter(theme, Integer.parseInt(pagefactory.bookItemTable.chapter), Integer.parseInt(pagefactory.bookItemTable.max_chapter), pagefactory.bookItemTable);
                                Log.e("-------->", "跳转");
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (load == BookStatus.NEXT_CHAPTER_LOAD_FAILURE) {
                                abortAnimation();
                                initCacheData(theme, bookId, pagefactory.bookItemTable);
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else {
                                // Any other status sets isComplete false, so later right-side
                                // downs skip page preparation until setFactoryComplete or a
                                // success sets it true again.
                                Log.e("右---", "else");
                                abortAnimation();
                                pagefactory.isComplete = false;
                                return false;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Center gestures are consumed without moving the drag point.
                if (center) {
                    return true;
                }
                int movedx = (int) event.getX();
                int movedy = (int) event.getY();
                // Compared with the previous move, not the down point. Example on width 1080: down
                // at 800, then a move from 810 to 820 sets cancel; a later move back to 815 clears
                // it.
                if (actiondownX > mScreenWidth / 2 && movedx > mTouch.x) {
                    cancel = true;
                } else {
                    cancel = false;
                }
                mTouch.x = movedx;
                //如果点击的是左上角、左下角，则翻页要有反应
                if ((mStartY > mScreenHeight / 3 && mStartY < mScreenHeight * 2 / 3) || actiondownX < mScreenWidth / 2) {
                    mTouch.y = mScreenHeight;
                } else if (mStartY > mScreenHeight / 3 && mStartY < mScreenHeight / 2 && actiondownX >= mScreenWidth / 2) {
                    mTouch.y = 1;
                } else {
                    mTouch.y = movedy;
                }
                // Positive while dragging right, negative while dragging left.
                touch_down = mTouch.x - actiondownX;
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP and ACTION_CANCEL share this path, so a cancelled gesture is resolved
                // like a lift at its last position.
                long eu = System.currentTimeMillis();
                int ux = (int) event.getX();
                int uy = (int) event.getY();
                if (center) {
                    // The drag point is reset before the tap test, so a center gesture never
                    // leaves a curl drawn.
                    resetTouchPoint();
                    // A center release within 8 px of the down on both axes counts as a click; a
                    // larger center drag only resets the touch point.
                    if (Math.abs(ux - actiondownX) < 8 && Math.abs(uy - actiondownY) < 8) {
                        listener.onCenterClick();
                        return false;
                    }
                } else {
                    isLoad = false;
                    // Example: down at 900,500 at t = 0 and up at 905,503 at t = 600 ms is a quick
                    // tap and commits; the same position at t = 1500 ms cancels the prepared page.
                    if (Math.abs(ux - dx) < 10 && Math.abs(uy - dy) < 10) {
                        if (eu - et < 1000) {
                            isLoad = true;
                            // When isLoadAnim is false the flip is finished by abortAnimation
                            // instead of an animation.
                            if (pagefactory.isLoadAnim) {
                                // The "flipStyle" preference defaults to 1; only the value 0
                                // selects startAnimation(true).
                                if (CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1) == 0)
                                    startAnimation(true);
                                else
                                    startAnimation(false);
                            } else {
                                abortAnimation();
                            }

                        } else {
                            pagefactory.cancelPage();
                            restoreAnimation();

                        }
                        postInvalidate();
                        return true;
                    }
                    // For a real drag the direction flag alone decides between rollback and
                    // commit.
                    if (cancel) {
                        pagefactory.cancelPage();
                        restoreAnimation();
                        postInvalidate();
                    } else {
                        isLoad = true;
                        if (pagefactory.isLoadAnim) {
                            if (CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1) == 0)
                                startAnimation(true);
                            else
                                startAnimation(false);
                        } else {
                            abortAnimation();
                        }
                        postInvalidate();
                    }
                    // The tap branch returns before these resets; cancel is recomputed on each
                    // move and center on each down.
                    cancel = false;
                    center = false;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Points are computed first, then the layers are drawn in a fixed order, each later call
        // painting over the earlier ones.
        calcPoints();
        drawCurrentPageArea(canvas);
        drawNextPageAreaAndShadow(canvas);
        drawCurrentPageShadow(canvas);
        drawCurrentBackArea(canvas);
    }

    protected abstract void calcCornerXY(float x, float y);

    protected abstract void drawCurrentPageArea(Canvas canvas);

    protected abstract void drawNextPageAreaAndShadow(Canvas canvas);

    protected abstract void drawCurrentPageShadow(Canvas canvas);

    protected abstract void drawCurrentBackArea(Canvas canvas);

    protected abstract void calcPoints();

    protected abstract void startAnimation(boolean isFront);

    protected abstract void setBitmaps(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap);

    protected abstract void restoreAnimation();

    /**
     * Parks the drag point and recomputes the corner from that point, so the drag point and corner
     * geometry agree before the buffers are redrawn.
     */
    protected void resetTouchPoint() {
        mTouch.x = 0.1F;
        mTouch.y = 0.1F;
        touch_down = 0;
        calcCornerXY(0.1F, 0.1F);
    }

    /**
     * 跳章
     *
     * @param chapter
     */
    public void jumpToChapter( final int theme, int chapter, int lastChapter, Book_itemTable book_itemTables) {
        // Always opens at the start of the chapter, positions 0 and 0, and the theme background is
        // reapplied first.
        pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(theme), theme);
        bookItemTable = book_itemTables;
        //初始化触点位置
        resetTouchPoint();
        // lastChapter 0 means "take it from the table". Example: max_chapter "45" gives 45; an
        // empty max_chapter falls back to 2000.
        if (lastChapter == 0) {
            if (TextUtils.isEmpty(book_itemTables.max_chapter)) {
                pagefactory.openBook(chapter, new int[]{0, 0}, 2000, book_itemTables);
            } else {
                pagefactory.openBook(chapter, new int[]{0, 0}, Integer.parseInt(book_itemTables.max_chapter), book_itemTables);
            }
        } else {
            pagefactory.openBook(chapter, new int[]{0, 0}, lastChapter, book_itemTables);
        }
        // Both buffers get the new chapter so whichever one the next flip shows is current.
        pagefactory.onDraw(mCurrentPageCanvas, book_itemTables);
        pagefactory.onDraw(mNextPageCanvas, book_itemTables);
        postInvalidate();
    }

    /**
     * Reports true when there is no factory, so callers treat a missing factory as complete.
     */
    public boolean getFactoryComplete() {
        if (pagefactory != null) {
            return pagefactory.isComplete;
        } else {
            return true;
        }
    }

    public void setFactoryComplete() {
        if (pagefactory != null) {
            pagefactory.isComplete = true;
        }
    }
    public boolean getFactoryUpComplete() {
        if (pagefactory != null) {
            return pagefactory.isUpComplete;
        } else {
            return true;
        }
    }

    public void setFactoryUpComplete() {
        if (pagefactory != null) {
            pagefactory.isUpComplete = true;
        }
    }

    /**
     * 翻到下一页
     */
    public void nextPage() {
        // Programmatic forward flip with no gesture: only the end-of-book and in-chapter success
        // statuses are handled; other statuses leave the buffer as the factory drew it.
        BookStatus load = pagefactory.nextPage(mNextPageCanvas);
        if (load == BookStatus.NO_NEXT_PAGE) {
            ToastUtils.showSingleToast("最后一页啦，请静待更新啦！");
            return;
        } else if (load == BookStatus.LOAD_SUCCESS) {
            abortAnimation();
            // Redraws with the view's own table, not the factory's.
            pagefactory.onDraw(mNextPageCanvas, bookItemTable);
            postInvalidate();
        }
    }

    /**
     * 翻到上一页
     */
    public void prePage() {
        // Programmatic backward flip; no redraw is posted here, so the caller must trigger one if
        // needed.
        BookStatus load = pagefactory.prePage(mNextPageCanvas);
        if (load == BookStatus.NO_PRE_PAGE) {
            ToastUtils.showSingleToast("没有上一页啦");
            return;
        } else if (load == BookStatus.LOAD_SUCCESS) {
            abortAnimation();
        } else if (load == BookStatus.MIDDLE_PAGE) {
            pagefactory.onDraw(mNextPageCanvas, bookItemTable);

        }
    }

    /**
     * 设置字体大小
     *
     * @param fontSize
     */
    public synchronized void setFontSize(int fontSize) {
        // Both buffers are re-laid out with the new size; the size is also saved through
        // SettingManager, which setTextColor does not do for colors.
        resetTouchPoint();
        pagefactory.setTextFont(fontSize);
        pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
        pagefactory.onDraw(mNextPageCanvas, bookItemTable);
        SettingManager.getInstance().saveFontSize(fontSize);
        postInvalidate();
    }


    /**
     * 设置字体颜色
     *
     * @param colorId
     */
    public synchronized void setTextColor(int colorId, int pics) {
        resetTouchPoint();

        pagefactory.setTextColor(colorId, pics);
        pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
        pagefactory.onDraw(mNextPageCanvas, bookItemTable);
        postInvalidate();
    }

    /**
     * 设置电量
     *
     * @param battery
     */
    public void setBattery(int battery) {
        // Only the front buffer is redrawn, and only once the canvas exists.
        pagefactory.setBattery(battery);
        if (mCurrentPageCanvas != null) {
            pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
            postInvalidate();
        }
    }

    /**
     * 设置时间
     *
     * @param date
     */
    public void setTime(String date) {
        // The new time shows only at the next page draw, since no redraw is requested here.
        pagefactory.setTime(date);
    }

    public void setPosition(int[] pos, int maxchapter, Book_itemTable table) {
        // A result of 0 is reported through onLoadChapterFailure with a null last argument, and
        // nothing is drawn.
        if (pagefactory.openBook(pos[0], new int[]{pos[1], pos[2]}, maxchapter, table) == 0) {

            listener.onLoadChapterFailure(pos[0], maxchapter, table, null);
            return;
        }
        pagefactory.onDraw(mCurrentPageCanvas, table);
        postInvalidate();
    }

    public int[] getReadPos() {
        return pagefactory.getPosition();
    }

    public String getHeadLine() {
        // replaceAll takes a regex, but "@" has no special meaning, so every "@" is removed
        // literally.
        return pagefactory.getHeadLineStr().replaceAll("@", "");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The factory is recycled first, then both bitmap references are dropped.
        if (pagefactory != null) {
            pagefactory.recycle();
        }
        if (null != mCurPageBitmap) {
            mCurPageBitmap = null;
            LogUtils.d("mCurPageBitmap recycle");
        }
        if (null != mNextPageBitmap) {
            mNextPageBitmap = null;
            LogUtils.d("mNextPageBitmap recycle");
        }
    }
}
