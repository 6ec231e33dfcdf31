/*
 * Keeps only bookCoin; no field holds the day key, so that value is not available.
 */
package com.lordenia.hundredbook.bean;

/**
 * The answer to a check-in (POST signin/action): {"day":2,"bookCoin":10}; the coins it gave are read.
 */
public class Attendance {
    private int bookCoin;

    public int getBookCoin() {
        return bookCoin;
    }
}
