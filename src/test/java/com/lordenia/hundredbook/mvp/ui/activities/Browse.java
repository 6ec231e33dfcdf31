/*
 * Waits on, taps and scrolls what the browse screens show, through StandIn's text lookups and its
 * waitUntil polling. Taps and scrolls idle the main looper afterwards, so their click and scroll
 * handlers have run before the next check. Request counts need recordRequests first, which tees
 * System.out into the buffer that assertRequests scans.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static com.lordenia.hundredbook.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordenia.hundredbook.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.List;

/** Helpers for the browse screens' tests: waits, row taps and the stand-in's request log. */
final class Browse {

    /**
     * Null until the first recordRequests call, which is also when System.out gets wrapped.
     */
    private static ByteArrayOutputStream log;

    private Browse() {
    }

    static void waitForGone(final View root, final String text) throws Exception {
        waitUntil("still shown: " + text, () -> StandIn.findText(root, text) == null);
    }

    /** Waits until every text is shown, in this order. */
    static void waitForOrder(final View root, final String... texts) throws Exception {
        waitUntil("not in this order: " + String.join(", ", texts) + " in " + StandIn.shownTexts(root), () -> {
            List<String> shown = StandIn.shownTexts(root);
            // Each text must sit later than the one before: with shown [A, B, C], texts A, C give
            // indices 0 then 2 and pass, while C, A fails, as does a missing text (-1) or a
            // repeated one, since indexOf finds the same first place again.
            int last = -1;
            for (String text : texts) {
                if (shown.indexOf(text) <= last) {
                    return false;
                }
                last = shown.indexOf(text);
            }
            return true;
        });
    }

    /** Taps the list row showing the text (the row, not the text view, takes the tap). */
    static void tapRow(View root, String text) {
        View view = StandIn.findText(root, text);
        // Climbs to the view whose parent is the RecyclerView, which is the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row, so that a load-more row asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From now on the stand-in's log lines ("GET /path?query -> 200") are kept too. */
    static void recordRequests() {
        boolean installed = log != null;
        // A later call only swaps the buffer: the tee reads the static field on every write, so it
        // writes into the new buffer and earlier lines drop out of the count.
        log = new ByteArrayOutputStream();
        if (!installed) {
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    log.write(b);
                }
            }, true));
        }
    }

    /** Asserts that n requests logged since then contain the text (decoded), waiting for them to come in. */
    static void assertRequests(int n, String text) throws Exception {
        waitUntil(n + " requests with " + text, () -> requests(text) >= n);
        Thread.sleep(300); // the stand-in logs just after answering: one request too many is in by then
        // With n = 0 the wait passes at once, and the pause alone decides the result.
        assertEquals(n, requests(text));
    }

    private static int requests(String text) throws Exception {
        int count = 0;
        // With no newline written yet, lastIndexOf gives -1, the substring is empty and the count
        // is 0.
        String logged = log.toString("UTF-8");
        // only whole lines: the stand-in's line may be half written, cut inside an escape
        for (String line : logged.substring(0, logged.lastIndexOf('\n') + 1).split("\n")) {
            count += line.contains("] GET") && URLDecoder.decode(line, "UTF-8").contains(text) ? 1 : 0;
        }
        return count;
    }
}
