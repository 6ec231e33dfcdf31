/*
 * Reuses TagsBooks.BooksBean through an empty subclass, so a recommended book carries exactly its
 * seven fields.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * Books recommended with a book (GET book/{bookId}/recommend):
 * {"books":[{"_id","title","author","shortIntro","cover"(path),"minorCate","majorCate"}]}.
 */
public class BookRecommendInfo {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean extends TagsBooks.BooksBean {
    }
}
