/*
 * The outer ret says whether the answer is good, and DetailData, read through getData, holds the
 * book itself. Only DetailData implements Serializable, so it is the part that can go into an
 * Intent or a Bundle, while the outer wrapper cannot.
 */
package com.lordenia.hundredbook.bean;

import java.io.Serializable;

/**
 * A book's details (GET /bookById/{bookId}): {"ret":0,"data":{"id","title","author","cover"(full URL),"intro",
 * "author_intro","tags","rating","price","chapter_count","encodetype"}}. ret 0 means the answer is good.
 */
public class BookDetail {
    private int ret;
    private DetailData data;

    public int getRet() {
        return ret;
    }

    public DetailData getData() {
        return data;
    }

    /**
     * Serializable, as it goes to the reader as the Intent extra "shelf" and to the table of contents as the
     * argument "detail". A price above 0 makes the book a paid one.
     */
    public static class DetailData implements Serializable {
        /**
         * An int id here, where BookBean keeps its id as a String.
         */
        private int id;
        private String title;
        private String author;
        private String cover;
        private String intro;
        private String author_intro;
        private String tags;
        private String rating;
        /**
         * A float; 0, which is also what a missing key reads, leaves the book free, while any
         * value above 0, e.g. 0.5, makes it a paid one.
         */
        private float price;
        private int chapter_count;
        private String encodetype;

        public int getId() {
            return id;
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

        public String getIntro() {
            return intro;
        }

        public String getAuthor_intro() {
            return author_intro;
        }

        public String getTags() {
            return tags;
        }

        public String getRating() {
            return rating;
        }

        public float getPrice() {
            return price;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public String getEncodetype() {
            return encodetype;
        }
    }
}
