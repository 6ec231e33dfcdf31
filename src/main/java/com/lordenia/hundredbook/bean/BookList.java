/*
 * One class maps two answers: books is filled for the category search and bookList for a single
 * book list, and whichever field the answer lacks stays null. Both lead to the same book type,
 * BookListBean.BooksBean.BookBean, directly through getBooks or wrapped with a comment through
 * getBookList().getBooks().
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * Books by categories or tags (GET book/by-categories): {"books":[{"_id","title","author","cover"(path),
 * "shortIntro","majorCate"}]}. One book list (GET book-list/{id}) is {"bookList":{"books":[BookListBean.BooksBean]}}: each entry pairs such a book with a comment.
 */
public class BookList {
    /**
     * Typed with the list entry's nested book class, so both answers share one book shape.
     */
    private List<BookListBean.BooksBean.BookBean> books;

    public List<BookListBean.BooksBean.BookBean> getBooks() {
        return books;
    }

    /**
     * Null for the category answer; only a book-list answer fills it.
     */
    private BookListBean bookList;

    public BookListBean getBookList() {
        return bookList;
    }

    public static class BookListBean {
        private List<BooksBean> books;

        public List<BooksBean> getBooks() {
            return books;
        }

        /**
         * One entry of a book list: {"book":{...},"comment"}.
         */
        public static class BooksBean {
            private BookBean book;
            private String comment;

            public BookBean getBook() {
                return book;
            }

            public String getComment() {
                return comment;
            }

            /**
             * cover here is a path, so showing it needs the cover host in front.
             */
            public static class BookBean {
                private String _id;
                private String title;
                private String author;
                private String cover;
                private String shortIntro;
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

                public String getCover() {
                    return cover;
                }

                public String getShortIntro() {
                    return shortIntro;
                }

                public String getMajorCate() {
                    return majorCate;
                }
            }
        }
    }
}
