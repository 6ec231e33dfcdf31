/*
 * credit is signed, so summing the credits of a page gives its net change, e.g. +10 and -50 give
 * -40.
 */
package com.lordenia.hundredbook.bean;

/**
 * One book-coin record: {"title","credit":-50,"createTime"}, what the coins were got or spent for, the
 * change (negative when spent) and when.
 */
public class BookCurrencyRecordItem {
    private String title;
    private int credit;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public int getCredit() {
        return credit;
    }

    public String getCreateTime() {
        return createTime;
    }
}
