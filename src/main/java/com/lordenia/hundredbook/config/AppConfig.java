package com.lordenia.hundredbook.config;

import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.config.core.StringPref;

/**
 * App-wide settings: the server base URL and the cover host (stored settings, so runs and tests can
 * point the app at another server) and the ad settings last received from the server.
 */
public class AppConfig {

    /**
     * Base URL of the app's server; it must end with "/".
     */
    public static final StringPref SERVER_URL =
            new StringPref("app", "server_url", "http://127.0.0.1:8077/");

    /**
     * Host the book lists' cover paths are fetched from.
     */
    public static final StringPref IMAGE_URL =
            new StringPref("app", "image_url", "http://statics.zhuishushenqi.com");

    /**
     * Ad settings of the latest answer (written by the home tab, read by the reader); null until
     * one arrives.
     */
    public static AdConfig adConfig;
}
