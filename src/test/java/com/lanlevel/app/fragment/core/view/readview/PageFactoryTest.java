package com.lanlevel.app.fragment.core.view.readview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.RuntimeEnvironment;

import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.quanenor.api.table.Book_itemTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Paging rules: layout into pages, chapter edges, cached and fetched chapters, paid chapters. */
@RunWith(RobolectricTestRunner.class)
public class PageFactoryTest {
    private final List<String> calls = new ArrayList<>();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.RGB_565));
    private PageFactory factory;

    static Book_itemTable chapter(int n, String free, String pay, String auto) {
        Book_itemTable t = new Book_itemTable();
        t.id = "c" + n;
        t.chapter = String.valueOf(n);
        t.max_chapter = "3";
        t.title = "第" + n + "章";
        t.up_id = n > 1 ? "c" + (n - 1) : "";
        t.next_id = n < 3 ? "c" + (n + 1) : "";
        t.is_free = free;
        t.is_pay = pay;
        t.is_auto_pay = auto;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 80 && "0".equals(free) | "1".equals(pay); i++) {
            s.append("第").append(n).append("章第").append(i).append("段，夜色渐深，他推开门走进了风雪之中。\n");
        }
        t.info = s.toString();
        return t;
    }

    @Before
    public void setUp() {
        CacheManager.getInstance().clearCache();
        factory = new PageFactory(null, RuntimeEnvironment.getApplication(), "b1", new ArrayList(), null, "书");
        factory.setOnReadStateChangeListener(new Recorder());
    }

    @Test
    public void laysChapterOutIntoConsecutivePagesAndStopsAtBookEdges() {
        Book_itemTable c1 = chapter(1, "0", "0", "0");
        int pages = factory.openBook(1, new int[]{0, 0}, 3, c1);
        assertTrue(pages > 1);
        assertEquals(BookStatus.NO_PRE_PAGE, factory.prePage(canvas));
        int end = factory.getPosition()[2];
        for (int i = 1; i < pages; i++) {
            assertEquals(BookStatus.LOAD_SUCCESS, factory.nextPage(canvas));
            assertTrue(factory.getPosition()[1] >= end);
            end = factory.getPosition()[2];
        }
        assertEquals(c1.info.trim().length(), end);
        // A larger font gives more pages; the shown text stays on screen.
        int start = factory.getPosition()[1];
        factory.setTextFont(60);
        assertTrue(factory.getPosition()[1] <= start && start < factory.getPosition()[2]);
        assertEquals(0, factory.openBook(1, new int[]{0, 0}, 3, chapter(1, "1", "0", "0")));
        // The last page of the last chapter has no next page.
        Book_itemTable c3 = chapter(3, "0", "0", "0");
        factory.openBook(3, new int[]{c3.info.length() - 1, 0}, 3, c3);
        assertEquals(BookStatus.NO_NEXT_PAGE, factory.nextPage(canvas));
    }

    @Test
    public void crossesChapterEdgesFromCacheOrThroughTheHost() {
        Book_itemTable c1 = chapter(1, "0", "0", "0");
        factory.openBook(1, new int[]{c1.info.length() - 1, 0}, 3, c1);
        assertEquals(BookStatus.LOAD_FAILURE, factory.nextPage(canvas));
        assertFalse(factory.isComplete);
        assertEquals("changed 2 next", calls.get(calls.size() - 1));
        // The host brings chapter 2; it opens at its first page.
        factory.setBookItemTable(chapter(2, "0", "0", "0"));
        assertEquals(2, factory.currentChapter);
        assertEquals(0, factory.getPosition()[1]);
        // Back from there: chapter 1 is cached, so it shows at once at its last page.
        CacheManager.getInstance().saveChapterFile("b1", 1, c1);
        assertEquals(BookStatus.LOAD_SUCCESS, factory.prePage(canvas));
        assertEquals(1, factory.currentChapter);
        assertEquals(c1.info.trim().length(), factory.getPosition()[2]);
        assertEquals("cache 1", calls.get(calls.size() - 1));
        // A turn that does not finish is undone.
        factory.cancelPage();
        assertEquals(2, factory.currentChapter);
        assertEquals(0, factory.getPosition()[1]);
        // Going back to an uncached chapter asks for "up", which then opens at its last page.
        CacheManager.getInstance().clearCache();
        assertEquals(BookStatus.LOAD_FAILURE, factory.prePage(canvas));
        assertEquals("changed 1 up", calls.get(calls.size() - 1));
        factory.setBookItemTable(c1);
        assertEquals(c1.info.trim().length(), factory.getPosition()[2]);
    }

    @Test
    public void stopsAtAPaidChapterAndAsksTheHostToSellIt() {
        Book_itemTable c1 = chapter(1, "0", "0", "0");
        factory.openBook(1, new int[]{c1.info.length() - 1, 0}, 3, c1);
        CacheManager.getInstance().saveChapterFile("b1", 2, chapter(2, "1", "0", "0"));
        assertEquals(BookStatus.NEXT_CHAPTER_LOAD_PAY, factory.nextPage(canvas));
        assertEquals("pay c2", calls.get(calls.size() - 1));
        assertEquals(1, factory.currentChapter);
        CacheManager.getInstance().saveChapterFile("b1", 2, chapter(2, "1", "0", "1"));
        assertEquals(BookStatus.NEXT_CHAPTER_LOAD_PAY, factory.nextPage(canvas));
        assertEquals("nomoney c2", calls.get(calls.size() - 1));
        // Once bought it reads like any other chapter.
        CacheManager.getInstance().saveChapterFile("b1", 2, chapter(2, "1", "1", "1"));
        assertEquals(BookStatus.NEXT_CHAPTER_LOAD_SUCCESS, factory.nextPage(canvas));
        assertEquals(2, factory.currentChapter);
    }

    private class Recorder implements OnReadStateChangeListener {
        public void onChapterChanged(int chapter, int pageIndex, Book_itemTable t, String type, Canvas c) {
            calls.add("changed " + chapter + " " + type);
        }
        public void onPageChanged(int chapter, int page) {
        }
        public void onLoadChapterFailure(int chapter, int pageIndex, Book_itemTable t, String type) {
            calls.add("failure " + chapter);
        }
        public void onCenterClick() {
        }
        public void onFlip() {
        }
        public void onBookMarkExist(Book_itemTable t) {
        }
        public void onCacheReadListener(String bookId, String chapter, Book_itemTable t) {
            calls.add("cache " + chapter);
        }
        public void preLoadNextChapterListener(String bookId, String itemId, Book_itemTable t) {
            calls.add("preload " + itemId);
        }
        public void preLoadUPChapterListener(String bookId, String itemId, Book_itemTable t) {
            calls.add("preloadUp " + itemId);
        }
        public void onChapterFreeByNoAutoPay(String bookId, Book_itemTable t) {
            calls.add("pay " + t.id);
        }
        public void onChapterFreeByAutoPayNoMoney(String bookId, Book_itemTable t) {
            calls.add("nomoney " + t.id);
        }
    }
}
