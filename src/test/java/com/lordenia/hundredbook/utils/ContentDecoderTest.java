package com.lordenia.hundredbook.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.server.StandInServer;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentDecoderTest {

    @Test
    public void aChapterIsReadInTheCharsetItsHeaderNamesAndUtf8WhenItNamesNone() throws Exception {
        StandIn.start();
        HttpURLConnection gbkBook = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/chapter/1003/0").openConnection();
        String encodeType = gbkBook.getHeaderField("x-oss-meta-encodetype");
        assertEquals("gbk", encodeType);
        assertTrue(ContentDecoder.decode(gbkBook.getInputStream(), encodeType)
                .startsWith("\u3000\u3000那年秋天长安下了整整七天雨。"));

        byte[] gbk = "长安夜雨".getBytes("GBK");
        assertEquals("长安夜雨", ContentDecoder.decode(new ByteArrayInputStream(gbk), "GBK"));
        assertNotEquals("长安夜雨", ContentDecoder.decode(new ByteArrayInputStream(gbk), "utf-8"));
        byte[] utf8 = "青灯渡".getBytes("UTF-8");
        assertEquals("青灯渡", ContentDecoder.decode(new ByteArrayInputStream(utf8), null));
        assertEquals("青灯渡", ContentDecoder.decode(new ByteArrayInputStream(utf8), ""));
    }
}
