/*
 * Static wrappers over android.util.Log, one logcat line per call. d and debug both log at debug
 * level, and i and log both at info level.
 */
package com.lordenia.common.log;

import android.util.Log;

/**
 * The app's log: each method writes one line to logcat under the given tag.
 */
public class Logger {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        log(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
