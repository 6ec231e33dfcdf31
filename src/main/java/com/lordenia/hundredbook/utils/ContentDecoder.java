/*
 * Turns a downloaded chapter stream into a string in the charset the caller passes. It also reads
 * screen width, height and density from the context's display metrics so callers can size views in
 * pixels.
 */
package com.lordenia.hundredbook.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lordenia.common.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns chapter bodies into text, and converts screen sizes.
 */
public class ContentDecoder {

    /**
     * Reads the whole body in the charset the server named (the x-oss-meta-encodetype header),
     * UTF-8 when it named none. The stream is closed.
     */
    public static String decode(InputStream in, String encodeType) throws IOException {
        // A null or empty encodeType falls back to UTF-8, and a named one is trimmed first.
        return StreamUtils.readString(in, TextUtils.isEmpty(encodeType) ? "UTF-8" : encodeType.trim());
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds rather than truncates: 10 dp at density 1.5 gives 15, and 3 dp at density 1.5
        // gives 4.5, which rounds to 5.
        return Math.round(dp * metrics(context).density);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
