/*
 * Pairs a coin amount with its money, e.g. 500 coins for 5 yuan, 100 coins per yuan.
 */
package com.lordenia.hundredbook.bean;

/**
 * One withdrawal option: {"bookCoin":500,"money":5}, book coins turned into yuan.
 */
public class RechargeBean {
    private int bookCoin;
    private int money;

    public int getBookCoin() {
        return bookCoin;
    }

    public int getMoney() {
        return money;
    }
}
