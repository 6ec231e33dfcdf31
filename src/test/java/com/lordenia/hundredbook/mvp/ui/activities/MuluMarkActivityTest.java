/*
 * Seeds the book cache and the bookmark database for book 1007, then opens MuluMarkActivity on it
 * and checks the chapter list, the bookmark tab, the result a chapter tap returns, and the two
 * bookmark screens. The table of contents comes from StandIn and is saved through BookCache, only
 * chapter 1 is saved as text, and one bookmark is stored through DbManager, so every screen reads
 * the same seeded data.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.reading.data.PBookmark;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.reading.utils.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A book's table of contents and bookmarks, and the bookmark lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MuluMarkActivityTest {

    @Test
    public void chaptersAndSavedBookmarksAreListed() throws Exception {
        StandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        BookChapters toc = new Gson().fromJson(StandIn.get("/bookChapters/1007"), BookChapters.class);
        BookCache.getInstance().saveChapters("1007", toc);
        // Caches chapter index 1 alone, in the argument order readerIntent in Read2ActivityTest
        // uses: book title, id, index, chapter title, chapter count, text, charset.
        BookCache.getInstance().saveChapter("书", "1007", 1, "", 4, "正文", "utf-8");
        DbManager.getInstance(app).getHelper(app).saveBookmark(new PBookmark("1007", 1, "灯还亮着", 0,
                "2024-05-01 21:00", "40%", 0, null, "作者", "", "第二章"));

        Intent intent = new Intent(app, MuluMarkActivity.class).putExtra("bookId", "1007")
                .putExtra("bookName", "书名").putExtra("chapter", 1);
        MuluMarkActivity screen = Robolectric.buildActivity(MuluMarkActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        StandIn.waitForText(root, "书名");
        StandIn.waitForText(root, toc.getMixToc().getChapters().get(3).getTitle());
        screen.tvMark.performClick();
        // The bookmark row shows its chapter title and its text on two lines of one view.
        StandIn.waitForText(root, "第二章\n灯还亮着");

        // a cached chapter tapped goes back to the reader with its index (row 0 is the header)
        screen.tvMulu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chapters = screen.findViewById(R.id.rvMulu);
        // Position 3 is chapter index 2, which is not cached, so the screen stays open; position 2
        // is chapter index 1, the cached one, and closes it with RESULT_OK.
        chapters.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(!screen.isFinishing());
        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("chapter", -1));

        View all = Robolectric.buildActivity(AllBookMarkActivity.class).setup().get().getWindow().getDecorView();
        StandIn.waitForText(all, "第二章\n灯还亮着");
        View other = Robolectric.buildActivity(BookMarkActivity.class,
                new Intent(app, BookMarkActivity.class).putExtra("bookId", "1001")).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // Bookmarks are kept per book: the list for 1001 does not show the one saved for 1007,
        // while AllBookMarkActivity above does.
        assertNull(StandIn.findText(other, "第二章\n灯还亮着"));
    }
}
