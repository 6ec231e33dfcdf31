/*
 * Carries one bookmark row between the reader and the paipaimark table in DbManager. The row gives
 * a position within a book, the marked text, display details of the book, a state flag and a row
 * id. The 11-argument constructor sets everything except state and bookmarkId, and the setters let
 * a caller fill an object built by the no-arg constructor field by field.
 */
package com.lordenia.hundredbook.reading.data;

import java.io.Serializable;

public class PBookmark implements Serializable {
    String bookId;
    int chapterIndex;
    /**
     * Stored in, and read back from, the scolly column of paipaimark.
     */
    int scrollY;
    String marks;
    String time;
    String progress;
    /**
     * The DbManager bookmark readers pass the bookmarkid column as this argument, so for a loaded
     * bookmark this holds the row id.
     */
    int offset;
    String title, author, cover, chapterName;
    /**
     * saveBookmark inserts this value as is, so a new bookmark enters the table with state 1
     * unless setState changed it. Rows with state 2 are left out by getActiveBookmarks and
     * getBookmarks.
     */
    int state = 1;
    /**
     * Neither constructor sets this, so it stays 0 until setBookmarkId is called.
     */
    int bookmarkId;

    /**
     * Leaves strings null and ints 0, except state, which is 1.
     */
    public PBookmark(){}

    public PBookmark(String bookId, int chapterIndex, String marks, int scrollY, String time, String progress, int offset, String title, String author, String cover, String chapterName) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.marks = marks;
        this.scrollY = scrollY;
        this.time = time;
        this.progress = progress;
        this.offset = offset;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.chapterName = chapterName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getMarks() {
        return marks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProgress() {
        return progress;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getOffset() {
        return offset;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getState() {
        return state;
    }

    public int getBookmarkId() {
        return bookmarkId;
    }
}
