/*
 * One wrapper for both ways: the constructor builds the body to send, and getMarks returns the
 * very list it holds.
 */
package com.lordenia.hundredbook.bean;

import com.lordenia.hundredbook.reading.data.PBookmark;

import java.util.List;

/**
 * The bookmarks sent to and answered by bookmark/sync, add and delete: {"marks":[PBookmark...]}.
 */
public class BookMarks {
    private List<PBookmark> marks;

    public BookMarks(List<PBookmark> marks) {
        this.marks = marks;
    }

    public List<PBookmark> getMarks() {
        return marks;
    }
}
