package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The book-coin sources (GET credit/sources): {"list":[{"title","bookCoin"}]}, what earns how many coins.
 */
public class UnitPriceBookCurrencyList {
    private List<Item> list;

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
