/*
 * Exercises the book detail screen against the StandInServer: opening a book from the home list,
 * showing its detail and intros, adding it to the shelf, reading a chapter and the paid flow.
 * Expected values are fetched from the server with StandIn.get and parsed with Gson, so the first
 * test follows the server's data; the other tests name the books 1003, 1006 and 9999. The helpers
 * grant the permissions the screen asks for, click and then idle the looper, and wait for the next
 * started activity, which the shadow application records instead of launching.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static com.lordenia.hundredbook.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.bean.BookBean;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.reading.data.PBook;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The book detail screen against the stand-in server: detail, add to shelf, read, buy. */
@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {

    /**
     * Builds the detail screen straight from an intent that carries the book id with an empty
     * author and cover, without going through the home list.
     */
    private static BookActivity open(String bookId) {
        grantPhonePermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class)
                .putExtra("bookId", bookId).putExtra("author", "").putExtra("img", "");
        return Robolectric.buildActivity(BookActivity.class, intent).setup().get();
    }

    /** The detail screen asks for these (for the pay SDK) when they are missing. */
    private static void grantPhonePermissions() {
        // Granted before setup, so the screen does not stop to ask during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks and idles the main looper (ButterKnife takes one click a frame). */
    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, such as starting an activity or changing the
        // shelf, before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until an activity is started (ten seconds at most). */
    private static Intent nextStarted() throws Exception {
        // Peeking leaves the queue untouched during the wait; the get below then removes the
        // intent.
        waitUntil("an activity started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aTappedHomeBookShowsItsDetailAndAddGoesOnTheShelfTab() throws Exception {
        StandIn.start();
        // The test taps the first book of the first topic in the server's home data.
        final BookBean served = new Gson().fromJson(StandIn.get("/topics"), HomeBook.class).getData().get(0).getBooks().get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        StandIn.waitForText(screen, served.getTitle());
        View cell = StandIn.findText(screen, served.getTitle());
        // Climbs from the title text up to the list row, the direct child of the RecyclerView,
        // which is the view whose click opens the detail.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        click(cell);
        Intent detail = nextStarted();
        assertEquals(BookActivity.class.getName(), detail.getComponent().getClassName());
        // Id, author and cover travel as extras, and the detail screen reads them from there.
        assertEquals(served.getId(), detail.getStringExtra("bookId"));
        assertEquals(served.getAuthor(), detail.getStringExtra("author"));
        assertEquals(served.getCover(), detail.getStringExtra("img"));

        // the shelf tab is open behind the detail screen
        StandIn.findText(main.findViewById(R.id.bottomBar), "我的书架").performClick();
        // Lets the tab switch finish before the shelf list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View shelf = main.findViewById(R.id.rv_my);
        // The book is not on the shelf yet, so its later appearance comes from the add.
        assertNull(StandIn.findText(shelf, served.getTitle()));

        grantPhonePermissions();
        // Builds the detail activity from the captured intent, as the system would.
        BookActivity book = Robolectric.buildActivity(BookActivity.class, detail).setup().get();
        View page = book.getWindow().getDecorView();
        BookDetail.DetailData data = new Gson().fromJson(StandIn.get("/bookById/" + served.getId()), BookDetail.class).getData();
        // Waits for the author line as the sign that the detail answer has been shown.
        StandIn.waitForText(page, "作者：" + data.getAuthor());
        // A free book shows the free type label and the read button.
        assertTrue(StandIn.shownTexts(page).containsAll(Arrays.asList(
                data.getTitle(), "类型：全本免费", data.getTags(), data.getIntro(), "立即阅读")));
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_star).getVisibility());
        // the author tab swaps the intros
        book.findViewById(R.id.rb_author_intro).performClick();
        assertTrue(StandIn.shownTexts(page).contains(data.getAuthor_intro()));
        // Switching to the author tab hides the book intro, so only one intro shows at a time.
        assertFalse(StandIn.shownTexts(page).contains(data.getIntro()));
        // the table of contents is kept for the reader
        waitUntil("the table of contents", () -> BookCache.getInstance().getBookChapters(served.getId()) != null);
        assertEquals(data.getChapter_count(), BookCache.getInstance().getChapterCount(served.getId()));

        click(book.findViewById(R.id.iv_add));
        // Checked straight after the idled click, with no wait.
        assertTrue(BookCache.getInstance().isOnShelf(served.getId()));
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_add_al).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.iv_add).getVisibility());
        // MainActivity's shelf tab, still alive behind the detail screen, updates to show the
        // book.
        StandIn.waitForText(shelf, served.getTitle());
        // Adding also caches chapter 0, which completes later, hence the wait.
        waitUntil("chapter 0", () -> BookCache.getInstance().isChapterCached(served.getId(), 0));
    }

    @Test
    public void readDownloadsTheChapterAndOpensTheReader() throws Exception {
        StandIn.start();
        // Book 1003 is free and its chapters are GBK-encoded, as the checks below show.
        BookActivity book = open("1003");
        View page = book.getWindow().getDecorView();
        StandIn.waitForText(page, "长安夜雨");
        // Chapter 0 is not cached before the tap, so the download comes from the read click.
        assertFalse(BookCache.getInstance().isChapterCached("1003", 0));

        click(book.findViewById(R.id.tv_read));
        Intent read = nextStarted();
        assertEquals(Read2Activity.class.getName(), read.getComponent().getClassName());
        // The detail screen closes itself when the reader opens.
        assertTrue(book.isFinishing());
        assertTrue(BookCache.getInstance().isChapterCached("1003", 0));
        // PBook's fields carry other data here: name holds the book id, intro the charset name,
        // and cover the path of the cached chapter file.
        PBook pbook = (PBook) read.getSerializableExtra("pbook");
        assertEquals(0, pbook.getId());
        assertEquals("1003", pbook.getName());
        assertEquals("gbk", pbook.getIntro());
        assertEquals("长安夜雨", ((BookDetail.DetailData) read.getSerializableExtra("shelf")).getTitle());
        assertNotNull(read.getParcelableExtra("bookDetailOutline"));
        // the GBK chapter was decoded and kept in the book's charset, without its indents
        String text = new String(Files.readAllBytes(new File(pbook.getCover()).toPath()),
                BookCache.charsetOf("gbk"));
        // The decoded text is the failure message, so a mismatch shows what was written.
        assertTrue(text, text.startsWith("那年秋天长安下了整整七天雨。"));
        assertFalse(text.contains("\u3000"));
    }

    @Test
    public void aPaidBookShowsTheBuyPanelAndItsPurchaseEndsUnpaid() throws Exception {
        StandIn.start();
        // Book 1006 is a paid book priced at 9.9.
        BookActivity book = open("1006");
        View page = book.getWindow().getDecorView();
        StandIn.waitForText(page, "类型：付费阅读");
        StandIn.waitForText(page, "¥9.9元");

        click(StandIn.findText(page, "付费阅读"));
        // Clicking the paid label opens the buy panel.
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_buy).getVisibility());
        assertNotNull(StandIn.findText(page, "9.9元"));
        click(StandIn.findText(page, "支付宝支付"));
        // Choosing a channel closes the panel, and with no payment made the attempt ends in the
        // failure toast.
        assertEquals(View.GONE, book.findViewById(R.id.ll_buy).getVisibility());
        waitUntil("支付失败", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BookCache.getInstance().isPurchased("1006"));
        assertFalse(BookCache.getInstance().isOnShelf("1006"));
        // No reader screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // WeChat too, signed out as here
        int toasts = ShadowToast.shownToastCount();
        click(StandIn.findText(page, "付费阅读"));
        click(StandIn.findText(page, "微信支付"));
        waitUntil("a toast", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(BookCache.getInstance().isPurchased("1006"));

        // a payment channel that did report success marks the book bought on the shelf
        book.showMsg2("ok");
        assertTrue(BookCache.getInstance().isPurchased("1006"));
        assertTrue(BookCache.getInstance().isOnShelf("1006"));
        assertTrue(StandIn.shownTexts(page).contains("立即阅读"));
    }

    @Test
    public void anUnknownBookShowsNoDetailAndRefusesReadAndAdd() throws Exception {
        StandIn.start();
        // Id 9999 has no detail on the server.
        Activity book = open("9999");
        // There is no text to wait for, so the looper is idled for a fixed second: 20 rounds of 50
        // ms.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        click(book.findViewById(R.id.tv_read));
        // Reading is refused with the network message, since no detail was loaded.
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
        click(book.findViewById(R.id.iv_add));
        // The add tap shows a second toast instead of adding the book.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(BookCache.getInstance().isOnShelf("9999"));
        // Neither tap started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
