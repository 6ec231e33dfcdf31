/*
 * A plain holder of five strings; cover is a full URL here, unlike the path-only covers of
 * TagsBooks.BooksBean, so it needs no cover host in front.
 */
package com.lordenia.hundredbook.bean;

/**
 * A book of the home topics and topic pages: {"id","title","author","cover"(full URL),"intro"}.
 */
public class BookBean {
    private String id;
    private String title;
    private String author;
    private String cover;
    private String intro;

    public String getId() {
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
}
