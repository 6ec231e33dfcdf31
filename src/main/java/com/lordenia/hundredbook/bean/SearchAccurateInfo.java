/*
 * Reuses TagsBooks.BooksBean through an empty subclass, so an author's books carry the tag
 * search's seven fields.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * Books of one author (GET book/accurate-search): {"books":[{"_id","title","author","shortIntro","cover"(path),"minorCate","majorCate"}]}.
 */
public class SearchAccurateInfo {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean extends TagsBooks.BooksBean {
    }
}
