/*
 * Puts two books on the local shelf, one of them also synced to the server, and opens the shelf
 * tab of MainActivity. It checks that edit mode swaps the bottom bar for the choosing bar and that
 * delete with nothing chosen only toasts. It checks that confirming removes the chosen book from
 * the cache and the list and leaves edit mode. Finally it runs the started SyncService by hand
 * until the server shelf no longer holds the book. The kept book is removed from the cache at the
 * end.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.SignedIn;
import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.ui.activities.MainActivity;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.utils.SyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {

    /**
     * Only the id, the name and the buy value vary; every other field is fixed.
     */
    private static ShelfBook book(String id, String name, int buy) {
        return new ShelfBook(id, "", name, "作者", 0, 4, "", 0, buy, "");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShelfListsStoredBooksAndDeletesTheChosenOnesInEditModeHereAndOnTheServer() throws Exception {
        String token = SignedIn.user().get("token").getAsString();
        // The server shelf starts with 2001 only, so the last wait can see it go.
        SignedIn.call("POST", "/shelf/sync", token, "{\"books\":[{\"bookId\":\"2001\",\"bookName\":\"书架上的书\"}]}");
        BookCache.getInstance().saveToShelf(book("2001", "书架上的书", 0));
        BookCache.getInstance().saveToShelf(book("2002", "留下的书", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bottomBar = main.findViewById(R.id.bottomBar);
        StandIn.findText(bottomBar, "我的书架").performClick();
        // Idling runs what the tab switch posted before the waits below.
        idle();
        View screen = main.getWindow().getDecorView();
        StandIn.waitForText(screen, "书架上的书");
        StandIn.waitForText(screen, "留下的书");

        StandIn.findText(screen, "管理").performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_pick).getVisibility());
        // Edit mode shows the choosing bar rl_pick and hides the bottom tabs.
        assertEquals(View.GONE, bottomBar.getVisibility());

        // with nothing chosen, delete only asks for a choice
        main.findViewById(R.id.iv_del).performClick();
        idle();
        assertEquals("请至少选择一本书", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog has been shown at this point.
        assertNull(ShadowDialog.getLatestDialog());

        RecyclerView list = main.findViewById(R.id.rv_my);
        // Only laid-out child rows are searched; tapping the row holding 书架上的书 marks it chosen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.findText(list.getChildAt(i), "书架上的书") != null) {
                list.getChildAt(i).performClick();
            }
        }
        idle();
        main.findViewById(R.id.iv_del).performClick();
        idle();
        // The confirmation is the latest dialog, and its positive button carries out the deletion.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(BookCache.getInstance().isOnShelf("2001"));
        assertTrue(BookCache.getInstance().isOnShelf("2002"));
        assertNull(StandIn.findText(screen, "书架上的书"));
        StandIn.waitForText(screen, "留下的书");
        assertEquals(View.GONE, main.findViewById(R.id.rl_pick).getVisibility());
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        // Robolectric records started services without running them, so the test builds
        // SyncService from the queued Intent and calls startCommand itself.
        Intent delete = shadowOf(main).getNextStartedService();
        Robolectric.buildService(SyncService.class, delete).create().startCommand(0, 1);
        StandIn.waitUntil("deleted on the server",
                () -> !SignedIn.call("POST", "/shelf/sync", token, "{}").toString().contains("2001"));
        // Removes the kept book so the shared BookCache instance holds neither test book
        // afterwards.
        BookCache.getInstance().deleteBook("2002");
    }
}
