/*
 * Immutable message pairing a book ID with its cache progress as a float; both values can only be
 * set through the constructor.
 */
package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 缓存事件
 */

public class CacheEvent {

    /**
     * 进度
     */
    private float percent;
    /**
     * 书籍ID
     */
    private String bookId;

    public CacheEvent(String bookId, float percent) {
        this.bookId = bookId;
        this.percent = percent;
    }

    public String getBookId() {
        return bookId;
    }

    public float getPercent() {
        return percent;
    }
}
