/*
 * Shared helpers for UI tests. start brings up one StandInServer per JVM on its default port and
 * points the app's image URL setting at it, and get fetches a raw body from that server. The wait
 * and search methods let a test poll the Robolectric main looper until views or conditions appear.
 * The view helpers walk the tree recursively and skip every subtree that is not shown, so hidden
 * text never counts. start is synchronized and can be called again, so any test may call it first.
 */
package com.lordenia.hundredbook;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server once for the test JVM, and waits on the app's main looper. */
public final class StandIn {

    /**
     * Set on the first start and kept for the rest of the JVM; null means start has not run yet.
     */
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            // Created only once; later calls go straight to setting the URL.
            server = new StandInServer(new File(StandInServer.DEFAULT_DATA_DIR));
            try {
                // On a BindException, server is already assigned, so later calls never try to bind
                // again and requests reach whatever listens on the port.
                server.start(StandInServer.DEFAULT_PORT);
            } catch (BindException alreadyRunning) {
                // a stand-in started by hand on the same port answers as well
            }
        }
        // Runs on every call, so the setting is put back even if a test changed it in between.
        AppConfig.IMAGE_URL.setValue("http://127.0.0.1:" + StandInServer.DEFAULT_PORT);
    }

    public static String get(String path) throws IOException {
        try (InputStream in = new URL("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + path).openStream()) {
            // The \A delimiter returns the whole body as one token; an empty body throws
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Idles the main looper until the view tree shows the text, or fails after ten seconds. */
    public static void waitForText(View root, String text) throws InterruptedException {
        // 200 rounds of a 50 ms sleep make the ten-second bound. Each round first runs the main
        // looper's pending work, so callbacks posted by network answers reach the views.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shownTexts(root).contains(text)) {
                return;
            }
            Thread.sleep(50);
        }
        // The failure message lists every shown text, which tells a wrong text apart from an empty
        // screen.
        throw new AssertionError("not shown: " + text + " in " + shownTexts(root));
    }

    /** Idles the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition runs on the test thread after each idle; an exception from it ends the
            // wait at once.
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The first shown view under root whose text is the given one. */
    public static TextView findText(View root, String text) {
        // A hidden view hides its whole subtree, so the search of this branch stops here.
        if (!root.isShown()) {
            return null;
        }
        // Matches the whole text exactly, not a substring. The depth-first walk in child order
        // makes the first match found the result.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and the order is parent before children, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
