/*
 * Lists what earns coins, each Item a title and its bookCoin, beside the balance in credit; credit
 * is an int, so a missing key reads 0, the same as an empty balance.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The book-coin sources (GET credit/sources): {"list":[{"title","bookCoin"}],"credit"}, what earns how
 * many coins, and the signed-in user's coins now.
 */
public class UnitPriceBookCurrencyList {
    private List<Item> list;
    private int credit;

    public int getCredit() {
        return credit;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String title;
        private int bookCoin;

        public String getTitle() {
            return title;
        }

        public int getBookCoin() {
            return bookCoin;
        }
    }
}
