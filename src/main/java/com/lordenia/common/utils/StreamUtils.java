/*
 * Reads an InputStream to its end into a string. It copies 4 KB chunks into a
 * ByteArrayOutputStream, decodes the bytes in the named charset (UTF-8 by default), and closes the
 * stream in every case.
 */
package com.lordenia.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class StreamUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readString(InputStream in) throws IOException {
        return readString(in, "UTF-8");
    }

    /**
     * Reads the whole stream as text in the named charset and closes it.
     */
    public static String readString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 4 KB per read. read returns -1 only at end of stream, so a slow stream just takes
            // more loops.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, after the stream is already fully read.
            return out.toString(charset);
        } finally {
            // The stream is closed here even when reading or decoding throws, so callers must not
            // reuse it.
            in.close();
        }
    }
}
