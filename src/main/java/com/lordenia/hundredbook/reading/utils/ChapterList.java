/*
 * Wraps a list of ChapterItem. The field has no initializer, so getChapters returns null until it
 * is assigned.
 */
package com.lordenia.hundredbook.reading.utils;

import com.lordenia.hundredbook.reading.data.ChapterItem;

import java.util.ArrayList;

public class ChapterList {
    ArrayList<ChapterItem> chapters;

    public ArrayList<ChapterItem> getChapters() {
        return chapters;
    }
}
