/*
 * Extends TagsBooks.BooksBean with one more string, cat, so a fuzzy result carries the seven
 * shared fields plus cat.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * Fuzzy search results (GET book/fuzzy-search): {"books":[{"_id","title","author","shortIntro","cover"(path),"cat"}]}.
 */
public class SearchResult {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean extends TagsBooks.BooksBean {
        private String cat;

        public String getCat() {
            return cat;
        }
    }
}
