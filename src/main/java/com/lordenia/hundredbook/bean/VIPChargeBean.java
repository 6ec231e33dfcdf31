package com.lordenia.hundredbook.bean;

/**
 * One VIP plan: {"bookCoin":100,"day":30}, its price in book coins and its length in days.
 */
public class VIPChargeBean {
    private int bookCoin;
    private int day;

    public int getBookCoin() {
        return bookCoin;
    }

    public int getDay() {
        return day;
    }
}
