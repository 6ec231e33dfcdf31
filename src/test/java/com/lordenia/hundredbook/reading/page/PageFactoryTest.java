/*
 * Tests PageFactory paging on chapter text files written under app storage. It checks that the
 * pages together hold all of the text in order within the page bounds. It checks that stepping
 * past a chapter's first or last page calls the chapter-change listener once until a chapter
 * opens. It checks that a chapter reopened with offset -1 returns to the page last read. Lines are
 * captured by giving the factory a Canvas whose drawText records calls instead of reading pixels.
 */
package com.lordenia.hundredbook.reading.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lordenia.hundredbook.reading.view.TransformPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * How a chapter file is cut into pages, where a chapter ends, and where it opens again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageFactoryTest {
    /**
     * Page size in pixels for every factory; the bounds check in the first test is measured
     * against it.
     */
    static final int W = 480;
    static final int H = 800;

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Listener calls in order, as "next" or as "pre" followed by the openAtStart flag.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Greatest baseline y and right edge of any captured line, kept across every page drawn in a
     * test.
     */
    float lowest;
    float rightmost;

    File chapter(int paragraphs, String charset) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paragraphs; i++) {
            // Each paragraph opens with two spaces and ends in a newline, and its number makes
            // every paragraph distinct.
            sb.append("  第").append(i).append("段，渡口的雾是从半夜起来的，先是贴着水面，后来漫过了船舷。\n");
        }
        // The name is the paragraph count, so two chapters of the same size write the same file.
        File file = new File(context.getFilesDir(), "books/t/" + paragraphs + ".txt");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(charset));
        }
        return file;
    }

    /**
     * at is passed to openBook as the open offset; 0 opens at the start and -1 is used to reopen
     * where reading stopped.
     */
    PageFactory open(File file, String charset, int at) {
        PageFactory factory = new PageFactory(context, null, new TransformPage(context), W, H);
        factory.setOnChapterChangeListener(new PageFactory.OnChapterChangeListener() {
            @Override
            public void onNextChapter() {
                events.add("next");
            }

            @Override
            public void onPreChapter(boolean openAtStart) {
                events.add("pre " + openAtStart);
            }
        });
        factory.openBook("t", "书", 0, file, charset, at, true, charset);
        return factory;
    }

    /** The text lines of the current page (not its title, time and page number). */
    List<String> page(PageFactory factory) {
        final List<String> lines = new ArrayList<>();
        factory.setCanvas(new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // The 15 px size separates the body text from the smaller lines drawn around it.
                if (paint.getTextSize() > 15) {
                    lines.add(text);
                    lowest = Math.max(lowest, y);
                    rightmost = Math.max(rightmost, x + paint.measureText(text));
                }
            }
        });
        factory.drawCurrentPage();
        return lines;
    }

    @Test
    public void pagesHoldTheWholeTextInOrderWithinThePage() throws Exception {
        File file = chapter(60, "GBK");
        PageFactory factory = open(file, "GBK", 0);
        StringBuilder shown = new StringBuilder();
        int pages = 0;
        do {
            pages++;
            for (String line : page(factory)) {
                // No line may start with one of these punctuation marks, so a mark that would lead
                // a line has to stay on the line before.
                assertTrue(line, "，。、；：？！”".indexOf(line.charAt(0)) < 0);
                shown.append(line);
            }
        } while (factory.nextPage());
        assertTrue(pages > 2);
        assertTrue(factory.isLastPage());
        // paragraph blanks become the first line's indent
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), "GBK");
        // Whitespace is removed from the file text, so the drawn lines must give back every other
        // character once and in order.
        assertEquals(text.replaceAll("\\s", ""), shown.toString());
        // With W 480 and H 800, every line ends at 450 or less, and every baseline stays above
        // 776.
        assertTrue(rightmost <= W - 30 && lowest < H - 24);
    }

    @Test
    public void theChapterEndsAskForTheOtherChapterOnceUntilItOpens() throws Exception {
        PageFactory factory = open(chapter(30, "UTF-8"), "UTF-8", 0);
        // The first page has no previous page, so prePage returns false.
        assertFalse(factory.prePage());
        factory.preChapter(false);
        factory.moveToLastPage();
        assertFalse(factory.nextPage());
        // This call adds no event, because the request from preChapter is still loading.
        factory.nextChapter();
        assertEquals("[pre false]", events.toString());
        // Clearing the static flag lets one more request through; the second call right after it
        // is held back again.
        PageFactory.loading = false;
        factory.nextChapter();
        factory.nextChapter();
        assertEquals("[pre false, next]", events.toString());
        // opening a chapter ends the wait
        open(chapter(30, "UTF-8"), "UTF-8", 0);
        assertFalse(PageFactory.loading);
    }

    @Test
    public void aChapterOpensAgainOnThePageLastRead() throws Exception {
        File file = chapter(40, "UTF-8");
        PageFactory factory = open(file, "UTF-8", 0);
        factory.nextPage();
        factory.nextPage();
        List<String> third = page(factory);
        // After close, opening the same file with offset -1 shows the same third page.
        factory.close();
        assertEquals(third, page(open(file, "UTF-8", -1)));
        // an offset given opens there
        assertTrue(page(open(file, "UTF-8", 0)).get(0).startsWith("第0段"));
    }
}
