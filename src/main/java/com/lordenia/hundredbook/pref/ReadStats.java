/*
 * Process-wide singleton over the private preference file read_stats. getInstance builds it once,
 * and each getter or setter reads or writes one key. Setters use apply, so the write reaches disk
 * in the background.
 */
package com.lordenia.hundredbook.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reading statistics kept on the device: chapters finished, and the state of the review prompt
 * (answered, or the time the user chose "later").
 */
public class ReadStats {
    private static ReadStats instance;

    private final SharedPreferences prefs;

    private ReadStats(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity. If
        // that context is null, the given context is used instead.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        prefs = app.getSharedPreferences("read_stats", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first calls cannot build two instances. After the first call the
     * context argument is ignored.
     */
    public static synchronized ReadStats getInstance(Context context) {
        if (instance == null) {
            instance = new ReadStats(context);
        }
        return instance;
    }

    public int getReadChapterCount() {
        // 0 until a count has been saved.
        return prefs.getInt("read_chapter_count", 0);
    }

    public void setReadChapterCount(int count) {
        prefs.edit().putInt("read_chapter_count", count).apply();
    }

    public boolean isCommented() {
        return prefs.getBoolean("commented", false);
    }

    public void setCommented(boolean commented) {
        prefs.edit().putBoolean("commented", commented).apply();
    }

    public long getLastCommentTime() {
        // 0 until a time has been saved.
        return prefs.getLong("last_comment_time", 0L);
    }

    public void setLastCommentTime(long time) {
        prefs.edit().putLong("last_comment_time", time).apply();
    }
}
