/*
 * Holds two separate shapes: the book lists themselves, and in the nested TagJson the tag groups
 * used to filter them. TagJson is its own answer, read on its own, not a field of SpecialBooks.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * Book lists (专题, GET book-list): {"bookLists":[{"_id","title","author","desc","cover"(path)}]}.
 */
public class SpecialBooks {
    private List<BookListsBean> bookLists;

    public List<BookListsBean> getBookLists() {
        return bookLists;
    }

    public static class BookListsBean {
        private String _id;
        private String title;
        private String author;
        private String desc;
        /**
         * cover is a path, so showing it needs the cover host in front.
         */
        private String cover;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * The tag groups of the book-list filter: {"data":[{"name","tags":["..."]}],"ok":true}.
     * Only the tags of each group are read.
     */
    public static class TagJson {
        /**
         * No field holds a group's name, so joining every group's getTags list gives all the tags,
         * e.g. groups of 3 and 4 tags give 7.
         */
        private List<TagGroup> data;

        public List<TagGroup> getData() {
            return data;
        }

        public static class TagGroup {
            private List<String> tags;

            public List<String> getTags() {
                return tags;
            }
        }
    }
}
