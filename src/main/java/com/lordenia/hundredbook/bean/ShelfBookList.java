/*
 * One wrapper for both ways: the constructor builds the body to send, and getBooks returns the
 * very list it holds.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The shelf sent to and answered by shelf/sync: {"books":[ShelfBook]}.
 */
public class ShelfBookList {

    private List<ShelfBook> books;

    public ShelfBookList(List<ShelfBook> books) {
        this.books = books;
    }

    public List<ShelfBook> getBooks() {
        return books;
    }
}
