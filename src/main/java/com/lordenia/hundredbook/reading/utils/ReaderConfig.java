/*
 * Global reader settings kept as public static fields that are not final: a storage folder under
 * the external storage root, request codes, and numeric limits and steps. Any code can change
 * these values at runtime.
 */
package com.lordenia.hundredbook.reading.utils;

import android.os.Environment;

public class ReaderConfig {
    /**
     * The path always ends in a slash, so file names can be appended directly.
     */
    public static String storagePath = Environment.getExternalStorageDirectory()+"/paipaireader/";
    public static int REQUEST_OPEN_BOOK = 112;
    public static int REQUEST_SAVE_BOOK = 111;
    public static int REQUEST_DELETE_BOOK = 117;
    public static int REQUEST_SYNC = 113;
    public static int MAX_RETRY=3;
    public static int FONT_SIZE_STEP=4;
    public static int PAGE_STEP=2;
    public static int MAX_CACHE=10000;
    public static int DEFAULT_PAGE=1;
    public static int NONE=0;
}
