/*
 * Runs SyncService's sign-in action against the server, using the token of SignedIn.user(). The
 * test seeds a server-only book and two server marks, plus a local-only book, a new local mark and
 * a locally deleted one. It then starts the service and polls until a server-only mark reaches the
 * local table. Afterwards both shelves must hold both books, every surviving mark of book 7003
 * must be in state 0, and the deleted mark must be gone on both sides. It ends by removing its
 * books and marks so the shared cache and database start clean.
 */
package com.lordenia.hundredbook.utils;

import static com.lordenia.hundredbook.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.lordenia.hundredbook.SignedIn;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.reading.data.PBookmark;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.reading.utils.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private static PBookmark mark(String text, int state) {
        // Every mark belongs to book 7003, chapter 1, and differs only in text and state. The
        // title wraps the text in 《》, so the server's answer can be searched for a whole mark.
        PBookmark mark = new PBookmark("7003", 1, text, 0, "2020-01-01", "10%", 0, "《" + text + "》", "", "", "第二章");
        mark.setState(state);
        return mark;
    }

    /**
     * Gives the texts of book 7003's marks in list order, ignoring rows of any other book in the
     * table.
     */
    private static List<String> marks(List<PBookmark> list) {
        List<String> texts = new ArrayList<>();
        for (PBookmark m : list) {
            if (m.getBookId().equals("7003")) {
                texts.add(m.getMarks());
            }
        }
        return texts;
    }

    @Test
    public void afterSignInTheShelvesJoinAndBookmarksDeletedHereAreDroppedThere() throws Exception {
        String token = SignedIn.user().get("token").getAsString();
        SignedIn.call("POST", "/shelf/sync", token, "{\"books\":[{\"bookId\":\"7005\",\"bookName\":\"云端的书\",\"chapterSum\":4}]}");
        BookCache.getInstance().saveToShelf(new ShelfBook("7004", "", "本地的书", "作者", 0, 4, "", 0, 0, ""));
        SignedIn.call("POST", "/bookmark/add", token, "{\"marks\":[" + new Gson().toJson(mark("删掉的", 0))
                + "," + new Gson().toJson(mark("别处的", 1)) + "]}");
        final DbManager.DbHelper db = DbManager.getInstance(null).getHelper(RuntimeEnvironment.getApplication());
        db.saveBookmark(mark("新加的", 1));
        // It is saved active first so that the update below has a row to change; the server
        // already holds the same mark from the add above.
        db.saveBookmark(mark("删掉的", 0));
        // deleted here while signed out: kept with state 2 until the server drops it too
        db.getWritableDatabase().execSQL("update paipaimark set state = 2 where marks = ?", new Object[]{"删掉的"});

        // startCommand does not wait for the sync to finish, so the test polls before asserting.
        Robolectric.buildService(SyncService.class, new Intent().putExtra("action", SyncService.ACTION_LOGIN))
                .create().startCommand(0, 1);
        // 别处的 exists only on the server, so its arrival locally shows that the download side has
        // run.
        waitUntil("bookmarks synced", () -> marks(db.getActiveBookmarks()).contains("别处的"));

        assertTrue(BookCache.getInstance().isOnShelf("7005"));
        assertTrue(BookCache.getInstance().isOnShelf("7004"));
        // The new local mark and the downloaded one both end in state 0, in that order, and no
        // mark is left in states 1 or 2.
        assertEquals("[新加的, 别处的]", marks(db.getBookmarksByState(0)).toString());
        assertEquals("[]", marks(db.getBookmarksByState(1)).toString());
        assertEquals("[]", marks(db.getBookmarksByState(2)).toString());
        String onServer = SignedIn.call("POST", "/bookmark/sync", token, "{}").toString();
        assertTrue(onServer, onServer.contains("《新加的》") && onServer.contains("别处的") && !onServer.contains("删掉的"));
        assertTrue(SignedIn.call("POST", "/shelf/sync", token, "{}").toString().contains("本地的书"));
        // The shelf entries and marks are removed here because BookCache and the database outlive
        // this test.
        BookCache.getInstance().deleteBook("7004");
        BookCache.getInstance().deleteBook("7005");
        db.getWritableDatabase().delete("paipaimark", "bookid = ?", new String[]{"7003"});
    }
}
