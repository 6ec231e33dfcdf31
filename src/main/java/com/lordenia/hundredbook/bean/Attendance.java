package com.lordenia.hundredbook.bean;

/**
 * The answer to a check-in (POST signin/action): {"day":2,"bookCoin":10}, the days in a row it makes
 * and the coins it gave.
 */
public class Attendance {
    private int day;
    private int bookCoin;

    public int getDay() {
        return day;
    }

    public int getBookCoin() {
        return bookCoin;
    }
}
