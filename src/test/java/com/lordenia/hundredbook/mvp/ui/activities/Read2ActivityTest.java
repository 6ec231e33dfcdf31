/*
 * Tests Read2Activity with native graphics on a 360x640dp xhdpi screen; each test starts from
 * readerIntent, which caches the table of contents and one chapter as BookActivity would. What a
 * page shows is read by handing the static Read2Activity.pageFactory a recording Canvas and
 * redrawing, then compared with the chapter as the server serves it. Key presses, taps, seek-bar
 * drops and drawer slides each run the main looper afterwards. waitForChapter polls the shared
 * PageFactory.loading flag, since chapter loads finish off the main thread.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.adv.AdWebActivity;
import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.pref.ReadStats;
import com.lordenia.hundredbook.reading.page.PageFactory;
import com.lordenia.hundredbook.reading.utils.BookCache;

import com.lordenia.hundredbook.server.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reader, opened as BookActivity opens it: the chapter shown as pages, page and chapter
 * turns against the stand-in server, the table of contents, and the display settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Read2ActivityTest {

    /** The text lines of the page shown, then its time and page number. */
    static List<String> pageLines() {
        final List<String> lines = new ArrayList<>();
        // At xhdpi a dp is two pixels, so 720x1280 matches the 360x640dp screen; every drawText
        // call is recorded in order instead of being drawn.
        Read2Activity.pageFactory.setCanvas(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(text);
            }
        });
        Read2Activity.pageFactory.drawCurrentPage();
        return lines;
    }

    static String pageText() {
        List<String> lines = pageLines();
        // The last two lines drawn are the time and the page number, so they are cut off before
        // the text lines are joined with no separator.
        return String.join("", lines.subList(0, lines.size() - 2));
    }

    /** The page number shown, as "1/3". */
    static String pageNumber() {
        List<String> lines = pageLines();
        return lines.get(lines.size() - 1);
    }

    /** The chapter's text as the server serves it, in the charset its header names. */
    static String served(String bookId, int index) throws Exception {
        URLConnection c = new URL("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/chapter/" + bookId + "/" + index).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body, decoded in the charset the x-oss-meta-encodetype header names.
            return new Scanner(in, c.getHeaderField("x-oss-meta-encodetype")).useDelimiter("\\A").next();
        }
    }

    /** The same without blanks, as the pages show it. */
    static String chapter(String bookId, int index) throws Exception {
        // Strips whitespace and the ideographic space U+3000, so a page's text can be matched as a
        // prefix with startsWith.
        return served(bookId, index).replaceAll("[\\s\u3000]", "");
    }

    /** What BookActivity has done before it opens the reader: table of contents and chapter saved. */
    static Intent readerIntent(String bookId, int index) throws Exception {
        StandIn.start();
        BookDetail.DetailData detail = new Gson().fromJson(StandIn.get("/bookById/" + bookId), BookDetail.class).getData();
        BookChapters toc = new Gson().fromJson(StandIn.get("/bookChapters/" + bookId), BookChapters.class);
        BookCache.getInstance().saveChapters(bookId, toc);
        // Saves the served text without U+3000 under the book's title and charset, with the
        // chapter's title and the total chapter count taken from the same table of contents.
        BookCache.getInstance().saveChapter(detail.getTitle(), bookId, index,
                toc.getMixToc().getChapters().get(index).getTitle(), toc.getMixToc().getChapters().size(),
                served(bookId, index).replace("\u3000", ""), detail.getEncodetype());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Read2Activity.class);
        intent.putExtra("shelf", detail);
        // The pbook extra is read back from the cache entry just saved.
        intent.putExtra("pbook", BookCache.getInstance().getPBook(detail.getTitle(), bookId, index, detail.getEncodetype()));
        return intent;
    }

    /** The width of the battery's fill on the page, after the system broadcasts the level. */
    static float batteryFill(int level) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100));
        // Idling lets the registered receiver handle the broadcast before the page is redrawn.
        shadowOf(Looper.getMainLooper()).idle();
        final float[] fill = new float[1];
        Read2Activity.pageFactory.setCanvas(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Each drawRect overwrites the value, so the width of the last rectangle drawn is
                // returned.
                fill[0] = rect.width();
            }
        });
        Read2Activity.pageFactory.drawCurrentPage();
        return fill[0];
    }

    /** Presses and releases a key; true when the reader took both. */
    static boolean press(Read2Activity reader, int key) {
        boolean down = reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        boolean up = reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // One second of looper time runs whatever the key posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return down && up;
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // Up comes 50 ms after down at the same point, so it is a short press and not a drag.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The drawer slides as it is drawn. */
    static void slide(View screen) {
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // 30 frames of 20 ms each make 600 ms of drawer animation.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(new Canvas(frame));
        }
    }

    /** Drops the seek bar on a chapter, then lets loads run for two seconds when settle is set. */
    static void seek(Read2Activity reader, int chapter, boolean settle) throws InterruptedException {
        reader.progressBar.setProgress(chapter);
        // Calls the listener's release directly, as if the thumb were let go on that chapter.
        shadowOf(reader.progressBar).getOnSeekBarChangeListener().onStopTrackingTouch(reader.progressBar);
        // Settling runs 40 rounds of idling and 50 ms sleeps, so background loads can post their
        // results back.
        for (int i = 0; settle && i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void waitForChapter(Read2Activity reader, int index) throws Exception {
        // Both must hold: the reader's pbook is that chapter, and the shared static loading flag
        // is clear.
        StandIn.waitUntil("chapter " + index, () -> reader.pbook.getId() == index && !PageFactory.loading);
        // A final idle runs what the load posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCachedChapterOpensOnItsFirstPage() throws Exception {
        Read2Activity reader = Robolectric.buildActivity(Read2Activity.class, readerIntent("1001", 0)).setup().get();
        String page = pageText();
        // More than 20 characters rules out an empty or near-empty page, and startsWith shows it
        // is the chapter's opening.
        assertTrue(page, page.length() > 20 && chapter("1001", 0).startsWith(page));
        assertEquals("青灯渡", reader.tvTitle.getText().toString());

        View screen = reader.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Writes the rendered screen to target/read-screen.png; nothing reads it back.
        try (OutputStream out = new FileOutputStream(new File("target/read-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the battery drawn follows the system's broadcasts
        assertEquals(4f, batteryFill(80) / batteryFill(20), 0.01f);
    }

    @Test
    public void volumeKeysTurnPagesAndAVivoReaderIsAskedToRateFromTheTenthChapter() throws Exception {
        // comment.json: vivo and oppo, 3 days after install, 10 chapters read
        ShadowBuild.setBrand("vivo");
        RuntimeEnvironment.getApplication().getSharedPreferences("reader", 0).edit().putBoolean("volumeKeyPaging", true).commit();
        // Caches chapter 1 first; this intent goes unused, and the reader opens on chapter 0.
        readerIntent("1007", 1);
        Read2Activity reader = Robolectric.buildActivity(Read2Activity.class, readerIntent("1007", 0)).setup().get();
        // Set to 8, so the forward turn makes 9 with no dialog and the back turn makes 10, which
        // brings it up.
        ReadStats.getInstance(reader).setReadChapterCount(8);
        // a chapter is one page here: volume down turns into the next chapter, volume up back
        assertTrue(press(reader, KeyEvent.KEYCODE_VOLUME_DOWN));
        waitForChapter(reader, 1);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(press(reader, KeyEvent.KEYCODE_VOLUME_UP));
        waitForChapter(reader, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn_3 starts an activity with the market URL and a fixed package, closes the dialog and
        // sets the commented flag.
        dialog.findViewById(R.id.btn_3).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(reader).getNextStartedActivity();
        assertEquals("market://details?id=com.example.freereader.vivo", market.getDataString());
        assertEquals("com.bbk.appstore", market.getPackage());
        assertTrue(ReadStats.getInstance(reader).isCommented());
    }

    @Test
    public void turningPastTheLastPageLoadsTheNextChapterFromTheServer() throws Exception {
        // Dropping the cached book makes chapter 1 come from the server.
        BookCache.getInstance().deleteBook("1002");
        // at the largest font the seek bar gives, chapter 1 takes more than one page
        RuntimeEnvironment.getApplication().getSharedPreferences("reader", 0).edit().putInt("fontSize", 66).commit();
        Read2Activity reader = Robolectric.buildActivity(Read2Activity.class, readerIntent("1002", 0)).setup().get();
        assertFalse(BookCache.getInstance().isChapterCached("1002", 1));
        View page = reader.transformPage;
        // Taps at 90% of the width turn forward; up to ten taps with 100 ms sleeps pass the pages
        // of chapter 0 and let the load start.
        for (int i = 0; i < 10 && reader.pbook.getId() == 0; i++) {
            tap(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
            Thread.sleep(100);
        }
        waitForChapter(reader, 1);
        assertTrue(BookCache.getInstance().isChapterCached("1002", 1));
        assertTrue(chapter("1002", 1).startsWith(pageText()));
        String number = pageNumber();
        // "1/N" with N above 1 shows the chapter spans several pages.
        assertTrue(number, number.startsWith("1/") && !number.equals("1/1"));
        assertEquals(1, reader.progressBar.getProgress());
        assertFalse(PageFactory.loading);
        // the next turn goes on to page 2, a back turn returns to page 1
        tap(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        // substring(2) keeps the total: "1/3" gives "3", so the next page must read "2/3".
        assertEquals("2/" + number.substring(2), pageNumber());
        // A tap at 10% of the width turns back.
        tap(page, page.getWidth() * 0.1f, page.getHeight() / 2f);
        assertEquals(number, pageNumber());
    }

    @Test
    public void aChapterTappedInTheDrawerOpensThere() throws Exception {
        // 1003 is served in GBK
        Read2Activity reader = Robolectric.buildActivity(Read2Activity.class, readerIntent("1003", 0)).setup().get();
        View screen = reader.getWindow().getDecorView();
        // A tap at the centre shows the menu bar, whose text then opens the drawer.
        tap(screen, screen.getWidth() / 2f, screen.getHeight() / 2f);
        StandIn.findText(screen, "目录").performClick();
        // Index 2 in the table of contents is the chapter that list position 2 stands for.
        String third = BookCache.getInstance().getBookChapters("1003").getMixToc().getChapters().get(2).getTitle();
        slide(screen);
        assertTrue(reader.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        RecyclerView list = reader.findViewById(R.id.rvMulu);
        StandIn.waitForText(list, third);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitForChapter(reader, 2);
        slide(screen);
        assertFalse(reader.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertTrue(chapter("1003", 2).startsWith(pageText()));
        assertEquals(2, reader.progressBar.getProgress());
        // By now the book is on the shelf.
        assertTrue(BookCache.getInstance().isOnShelf("1003"));

        // swiped open again, the same list opens another chapter
        reader.drawerLayout.openDrawer(Gravity.RIGHT);
        slide(screen);
        // Position 0 opens chapter 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForChapter(reader, 0);
    }

    @Test
    public void fontSizeAndColourModeStayForTheNextReading() throws Exception {
        Intent intent = readerIntent("1004", 0);
        ActivityController<Read2Activity> first = Robolectric.buildActivity(Read2Activity.class, intent).setup();
        Read2Activity reader = first.get();
        // Length of the first text line at the starting size; a larger font fits fewer characters
        // on a line.
        int lineAt20 = pageLines().get(0).length();
        View screen = reader.getWindow().getDecorView();
        tap(screen, screen.getWidth() / 2f, screen.getHeight() / 2f);
        StandIn.findText(screen, "设置").performClick();
        reader.fontBar.setProgress(30);
        // Drops the font bar on 30 and releases it, as seek does.
        shadowOf(reader.fontBar).getOnSeekBarChangeListener().onStopTrackingTouch(reader.fontBar);
        assertEquals("30", reader.fontsizeTextView.getText().toString());
        reader.ivNight.performClick();
        first.pause().stop().destroy();
        // leaving hands the chapter file to DeleteRecordServer
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service's currentpath extra is the pbook's cover value.
        assertEquals(reader.pbook.getCover(), service.getStringExtra("currentpath"));

        Read2Activity again = Robolectric.buildActivity(Read2Activity.class, intent).setup().get();
        // The same intent reopens with the saved size, so the first line is shorter than before.
        assertTrue(pageLines().get(0).length() < lineAt20);
        Bitmap shown = Bitmap.createBitmap(again.transformPage.getWidth(), again.transformPage.getHeight(), Bitmap.Config.ARGB_8888);
        again.transformPage.draw(new Canvas(shown));
        // The pixel two columns in at mid-height is background, compared with the page factory's
        // colour and with a fixed ARGB value.
        assertEquals(again.pageFactory.getBgColor(), shown.getPixel(2, shown.getHeight() / 2));
        assertEquals(0xFF1C1C1E, shown.getPixel(2, shown.getHeight() / 2));
    }

    @Test
    public void noChapterBeforeTheFirstAndAFailedLoadKeepsThePage() throws Exception {
        BookCache.getInstance().deleteBook("1005");
        Intent intent = readerIntent("1005", 0);
        // the table of contents lists a chapter 4 that the server does not have
        BookCache.getInstance().saveChapters("1005", new Gson().fromJson(
                "{\"mixToc\":{\"chapters\":[{},{},{},{},{\"title\":\"x\"},{}]}}", BookChapters.class));
        // Six entries with only index 4 titled; the reader opens on chapter 0 from the cache.
        Read2Activity reader = Robolectric.buildActivity(Read2Activity.class, intent).setup().get();
        String page = pageText();
        View screen = reader.getWindow().getDecorView();
        // A back tap on chapter 0's first page has no chapter to go to, so the wait is only for
        // the loading flag to clear.
        tap(screen, screen.getWidth() * 0.1f, screen.getHeight() / 2f);
        StandIn.waitUntil("no chapter before the first", () -> !PageFactory.loading);

        // the seek bar asks for chapter 4
        seek(reader, 4, true);
        // After the failed load the loading dialog is hidden, and the chapter and the page are
        // unchanged.
        assertEquals(View.GONE, reader.mdialog.getVisibility());
        assertEquals(0, reader.pbook.getId());
        assertEquals(page, pageText());

        // chapter 3 is saved off the main thread, then shown
        seek(reader, 3, false);
        // Up to 100 polls of 50 ms, five seconds in all, for the background save; without settle
        // the main looper has not run yet.
        for (int i = 0; i < 100 && !BookCache.getInstance().isChapterCached("1005", 3); i++) {
            Thread.sleep(50);
        }
        assertTrue(BookCache.getInstance().isChapterCached("1005", 3));
        waitForChapter(reader, 3);
        // chapter 4 fails to load on paging too: the reader stays on 3 and can page on
        reader.nextChapter(null);
        StandIn.waitUntil("the failed load to end", () -> !PageFactory.loading);
        assertEquals(View.GONE, reader.mdialog.getVisibility());
        assertEquals(3, reader.pbook.getId());
        // with no table of contents saved, the seek bar loads nothing
        BookCache.getInstance().saveChapters("1005", new BookChapters());
        // Saving an empty BookChapters replaces the chapter list for 1005.
        seek(reader, 1, true);
        assertEquals(View.GONE, reader.mdialog.getVisibility());
        assertEquals(3, reader.pbook.getId());
    }

    @Test
    public void everyThirdChapterOfAShelfBookShowsAnAdThatOpensItsPage() throws Exception {
        BookCache.getInstance().deleteBook("1006");
        Intent intent = readerIntent("1006", 0);
        // The book is put on the shelf and AppConfig.adConfig is set from the /ad response before
        // the reader opens.
        BookCache.getInstance().addToShelf(new ShelfBook("1006", "", "铁骑与黄沙", "", 0, 4, "", 0, 0, "utf-8"));
        AppConfig.adConfig = new Gson().fromJson(StandIn.get("/ad"), AdConfig.class).getData();
        Read2Activity reader = Robolectric.buildActivity(Read2Activity.class, intent).setup().get();
        // Before each of the three forward turns the ad is hidden; only after chapter 3 is reached
        // is it shown.
        for (int chapter = 1; chapter <= 3; chapter++) {
            assertEquals(View.GONE, reader.rlAd.getVisibility());
            reader.nextChapter(null);
            waitForChapter(reader, chapter);
        }
        assertEquals(View.VISIBLE, reader.rlAd.getVisibility());
        reader.ivAd.performClick();
        Intent ad = shadowOf(reader).getNextStartedActivity();
        // The ad the reader picked, held in its ad field, is one of the configured ads, and its
        // URL travels in the toolurl extra.
        assertTrue(AppConfig.adConfig.getAds().contains(reader.ad));
        assertEquals(reader.ad.getUrl(), ad.getStringExtra("toolurl"));
        AdWebActivity page = Robolectric.buildActivity(AdWebActivity.class, ad).setup().get();
        // The WebView is the first child of the content frame, and its last loaded URL must be the
        // ad's.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(reader.ad.getUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
