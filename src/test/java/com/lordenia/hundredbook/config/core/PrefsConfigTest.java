/*
 * Checks that preference objects write through to the SharedPreferences file named by their first
 * argument. It also checks that a new PrefsConfig over the same context reads them back, as after
 * a restart. Both tests build a PrefsConfig before creating any pref, and each pref is given a
 * file, a key and a default.
 */
package com.lordenia.hundredbook.config.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsConfigTest {

    @Test
    public void settingsAreStoredAndReadBackAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        new PrefsConfig(context);
        // Three value types across two files, "message" and "read", so both files are covered.
        StringPref fresh = new StringPref("message", "fresh", null);
        BooleanPref night = new BooleanPref("read", "night", false);
        IntPref size = new IntPref("read", "font_size", 18);
        fresh.setValue("2026-12-16 10:00");
        night.setEnabled(true);
        size.setValue(22);

        // A new Config over the same preferences (as after a restart) reads what was stored.
        new PrefsConfig(context);
        // New pref objects are used, so the values come from storage rather than from the
        // instances written above.
        assertEquals("2026-12-16 10:00", new StringPref("message", "fresh", null).getValue());
        assertTrue(new BooleanPref("read", "night", false).isEnabled());
        assertEquals(22, new IntPref("read", "font_size", 18).getValue());
    }

    @Test
    public void aValueEqualToTheDefaultIsRemovedFromStorage() {
        Context context = RuntimeEnvironment.getApplication();
        new PrefsConfig(context);
        IntPref size = new IntPref("read", "font_size", 18);
        size.setValue(30);
        // The raw SharedPreferences file is checked, so this tests storage and not a cached value.
        assertTrue(context.getSharedPreferences("read", Context.MODE_PRIVATE).contains("font_size"));
        size.setValue(18);
        // Setting the value back to its default of 18 removes the key instead of storing 18.
        assertFalse(context.getSharedPreferences("read", Context.MODE_PRIVATE).contains("font_size"));
        new PrefsConfig(context);
        // With no key stored, the default comes back after a restart.
        assertEquals(18, new IntPref("read", "font_size", 18).getValue());
    }
}
