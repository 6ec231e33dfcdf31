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

    public static class BooksBean {
        private String _id;
        private String title;
        private String author;
        private String shortIntro;
        private String cover;
        private String minorCate;
        private String majorCate;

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

        public String getMinorCate() {
            return minorCate;
        }

        public String getMajorCate() {
            return majorCate;
        }
    }
}
