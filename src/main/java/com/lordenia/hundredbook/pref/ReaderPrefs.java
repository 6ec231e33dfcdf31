/*
 * Injectable accessor for the reader's display settings. It keeps no state and opens the "reader"
 * file from whatever context each call passes. Every getter returns a built-in default for a key
 * that was never written. Only color mode, font size and brightness can be saved through this
 * class.
 */
package com.lordenia.hundredbook.pref;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The reader's display settings, kept in the SharedPreferences file "reader".
 */
public class ReaderPrefs {
    /**
     * Screen timeout in ms used when the system value cannot be read.
     */
    public static final long DEFAULT_SCREEN_TIMEOUT = 5 * 60 * 1000L;

    private static final String FILE = "reader";

    @Inject
    public ReaderPrefs() {
    }

    /**
     * The file is opened again on every call. The platform caches SharedPreferences instances, so
     * this does not reread the file each time.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * 0 standard, 1 eye care, 2 night.
     */
    public int getColorMode(Context context) {
        return prefs(context).getInt("colorMode", 0);
    }

    public void saveColorMode(Context context, int colorMode) {
        // apply makes the value visible to reads at once but writes it to disk in the background.
        prefs(context).edit().putInt("colorMode", colorMode).apply();
    }

    public boolean isNightFilter(Context context) {
        return prefs(context).getBoolean("nightFilter", false);
    }

    /**
     * Page turn style: 0 the page is pulled off the next one, 1 both pages slide.
     */
    public int getPageStyle(Context context) {
        return prefs(context).getInt("pageStyle", 0);
    }

    /**
     * Text size in sp.
     */
    public int getFontSize(Context context) {
        // Defaults to 20. PageFactory treats the value as sp and converts it to pixels.
        return prefs(context).getInt("fontSize", 20);
    }

    public void saveFontSize(Context context, int fontSize) {
        prefs(context).edit().putInt("fontSize", fontSize).apply();
    }

    public long getScreenTimeout(Context context) {
        // DEFAULT_SCREEN_TIMEOUT is 5 * 60 * 1000 = 300000 ms.
        return prefs(context).getLong("screenTimeout", DEFAULT_SCREEN_TIMEOUT);
    }

    public boolean isVolumeKeyPaging(Context context) {
        return prefs(context).getBoolean("volumeKeyPaging", false);
    }

    public boolean isTapToTurn(Context context) {
        // The only setting here that defaults to true.
        return prefs(context).getBoolean("tapToTurn", true);
    }

    /**
     * 0 keeps the status bar, any other value reads full screen.
     */
    public int getFullScreenMode(Context context) {
        return prefs(context).getInt("fullScreenMode", 0);
    }

    /**
     * Side margin of the page text in px.
     */
    public int getPageMargin(Context context) {
        // Defaults to 30. PageFactory uses it on both sides of the text, below the header and in
        // the footer.
        return prefs(context).getInt("pageMargin", 30);
    }

    /**
     * 0..255, or -1 to follow the system brightness.
     */
    public int getBrightness(Context context) {
        // Defaults to -1.
        return prefs(context).getInt("brightness", -1);
    }

    public void saveBrightness(Context context, int brightness) {
        prefs(context).edit().putInt("brightness", brightness).apply();
    }
}
