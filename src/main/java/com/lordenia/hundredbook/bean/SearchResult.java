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

    public static class BooksBean {
        private String _id;
        private String title;
        private String author;
        private String shortIntro;
        private String cover;
        private String cat;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getShortIntro() {
            return shortIntro;
        }

        public String getCover() {
            return cover;
        }

        public String getCat() {
            return cat;
        }
    }
}
