/*
 * Tests that DeleteRecordServer, given the path of the chapter being left, removes the saved ints
 * of that book's other chapters from the "pp" preferences. It keeps the current chapter and the
 * entries of other books.
 */
package com.lordenia.hundredbook.reading.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteRecordServerTest {

    @Test
    public void leavingABookForgetsThePagesOfItsOtherChapters() {
        SharedPreferences pp = RuntimeEnvironment.getApplication().getSharedPreferences("pp", Context.MODE_PRIVATE);
        pp.edit().putInt("/f/books/1001/0.txt", 10).putInt("/f/books/1001/1.txt", 20)
                .putInt("/f/books/1002/0.txt", 30).commit();
        Intent intent = new Intent().putExtra("currentpath", "/f/books/1001/1.txt");
        DeleteRecordServer service = Robolectric.buildService(DeleteRecordServer.class, intent).create().get();
        // It is called directly, so the handling runs on the test thread and the preferences can
        // be read straight after.
        service.onHandleIntent(intent);
        // A TreeMap sorts the keys, so the expected string does not depend on the preference map's
        // order.
        assertEquals("{/f/books/1001/1.txt=20, /f/books/1002/0.txt=30}", new TreeMap<>(pp.getAll()).toString());
        // the intents queued after this one are still handled: the service does not stop itself
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
