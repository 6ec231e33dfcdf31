/*
 * day and bookCoin together give the price per day, e.g. 100 coins for 30 days is about 3.3 coins
 * a day.
 */
package com.lordenia.hundredbook.bean;

/**
 * One VIP plan: {"vipCode":"vip30","bookCoin":100,"day":30}, the code /vip/buy takes, its price in book coins
 * and its length in days.
 */
public class VIPChargeBean {
    private String vipCode;
    private int bookCoin;
    private int day;

    public String getVipCode() {
        return vipCode;
    }

    public int getBookCoin() {
        return bookCoin;
    }

    public int getDay() {
        return day;
    }
}
