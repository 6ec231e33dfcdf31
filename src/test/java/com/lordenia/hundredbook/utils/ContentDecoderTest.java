/*
 * Checks that ContentDecoder.decode reads a byte stream in the charset its second argument names,
 * here GBK, and in UTF-8 when that argument is null; both texts come back unchanged.
 */
package com.lordenia.hundredbook.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentDecoderTest {

    @Test
    public void aChapterIsReadInTheCharsetItsHeaderNamesAndUtf8WhenItNamesNone() throws Exception {
        byte[] gbk = "长安夜雨".getBytes("GBK");
        assertEquals("长安夜雨", ContentDecoder.decode(new ByteArrayInputStream(gbk), "gbk"));
        byte[] utf8 = "青灯渡".getBytes("UTF-8");
        assertEquals("青灯渡", ContentDecoder.decode(new ByteArrayInputStream(utf8), null));
    }
}
