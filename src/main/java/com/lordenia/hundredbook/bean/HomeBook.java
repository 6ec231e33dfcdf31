/*
 * The home page as rows: getData gives the topics in the order received, and each HomeData holds
 * its name, its code and its books.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The home topics (GET /topics): {"data":[{"topic_name","topic_code","books":[BookBean...]}]}.
 */
public class HomeBook {
    private List<HomeData> data;

    public List<HomeData> getData() {
        return data;
    }

    /**
     * One topic row of the home page.
     */
    public static class HomeData {
        private String topic_name;
        /**
         * topic_code is the value a topic page request puts into /booksByTopic/{topic_code}.
         */
        private String topic_code;
        private List<BookBean> books;

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_code() {
            return topic_code;
        }

        public List<BookBean> getBooks() {
            return books;
        }
    }
}
