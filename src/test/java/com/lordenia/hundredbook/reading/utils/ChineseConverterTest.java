/*
 * Checks that ChineseConverter maps simplified characters to traditional ones, in whole strings
 * and single chars, and leaves punctuation, Latin letters, digits and spaces unchanged.
 */
package com.lordenia.hundredbook.reading.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChineseConverterTest {

    @Test
    public void convertsSimplifiedToTraditionalAndLeavesOtherCharsAlone() throws Exception {
        ChineseConverter converter = ChineseConverter.getInstance();
        assertEquals("這個書說：abc 1", converter.convert("这个书说：abc 1"));
        assertEquals(Character.valueOf('們'), converter.convert('们'));
        // A traditional char is not a key of the reverse map and stays.
        assertEquals(Character.valueOf('書'), converter.convert('書'));
    }
}
