/*
 * The books sit under ranking, so a caller reads getRanking().getBooks(); each book reuses
 * TagsBooks.BooksBean through an empty subclass.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The books of one ranking (GET ranking/{rankId}): {"ranking":{"books":[...]}}. The ranking view gets
 * ranking.books.
 */
public class RankBooks {
    private RankingBean ranking;

    public RankingBean getRanking() {
        return ranking;
    }

    public static class RankingBean {
        /**
         * Null when the ranking has no books key.
         */
        private List<BooksBean> books;

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class BooksBean extends TagsBooks.BooksBean {
        }
    }
}
