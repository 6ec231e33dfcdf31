/*
 * Robolectric tests of the local book store. The first follows BookCache's records for one book id
 * from absent through shelving, chapter caching, reading progress and purchase to deletion. The
 * second reads the history table back through DbManager's helper.
 */
package com.lordenia.hundredbook.reading.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordenia.hundredbook.bean.ShelfBook;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookCacheTest {

    /**
     * The book is always "3001" and only the ninth argument changes; the asserts below show that 0
     * shelves it unpurchased and 1 marks it purchased.
     */
    private static ShelfBook book(int buy) {
        return new ShelfBook("3001", "", "缓存的书", "作者", 0, 4, "a,b", 0, buy, "gbk");
    }

    @Test
    public void aShelfBookKeepsItsChaptersProgressAndPurchaseUntilDeleted() {
        BookCache cache = BookCache.getInstance();
        // These starting values need 3001 to be absent. Because getInstance hands out one shared
        // BookCache, the test deletes the book again at its end.
        assertFalse(cache.isOnShelf("3001"));
        assertEquals(-1, cache.getLastCachedChapter("3001"));
        assertEquals(0, cache.getLastChapterIndex("3001"));

        cache.saveToShelf(book(0));
        // A second save of the same id must not add a second shelf entry, which the loop below
        // checks by counting entries for 3001.
        cache.saveToShelf(book(0));
        assertTrue(cache.isOnShelf("3001"));
        assertFalse("a free add is no purchase", cache.isPurchased("3001"));
        int shelved = 0;
        for (ShelfBook b : cache.getShelfBooks()) {
            shelved += b.getBookId().equals("3001") ? 1 : 0;
        }
        assertEquals("added once", 1, shelved);

        // Only chapter index 2 is cached, so the last cached chapter is 2 while chapter 1 stays
        // uncached: caching is per chapter, not a run from the start.
        cache.saveChapter("缓存的书", "3001", 2, "第3节", 4, "正文", "gbk");
        assertEquals(2, cache.getLastCachedChapter("3001"));
        assertTrue(cache.isChapterCached("3001", 2));
        assertFalse(cache.isChapterCached("3001", 1));
        cache.saveReadProgress("3001", 2);
        assertEquals(2, cache.getLastChapterIndex("3001"));

        // a paid add of a book already on the shelf marks it bought
        cache.saveToShelf(book(1));
        assertTrue(cache.isPurchased("3001"));

        cache.deleteBook("3001");
        assertFalse(cache.isOnShelf("3001"));
        assertFalse(cache.isPurchased("3001"));
        assertFalse(cache.isChapterCached("3001", 2));
        assertEquals(-1, cache.getLastCachedChapter("3001"));
    }

    @Test
    public void aBookReadIsListedInTheHistory() {
        DbManager.DbHelper db = DbManager.getInstance(null).getHelper(RuntimeEnvironment.getApplication());
        // The row is written with plain SQL, so only getHistory's reading is under test.
        db.getWritableDatabase().execSQL("insert into history (bookName, author, bookId, chapter, chapterSum) values (?, ?, ?, ?, ?)",
                new Object[]{"读过的书", "作者", "3002", 1, 4});
        List<ShelfBook> history = db.getHistory();
        assertEquals("3002", history.get(0).getBookId());
        assertEquals(4, history.get(0).getChapterSum());
    }
}
