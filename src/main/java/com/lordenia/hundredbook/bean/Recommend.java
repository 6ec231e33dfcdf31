/*
 * Holds three strings; cover is only a path, so showing it needs the cover host in front.
 */
package com.lordenia.hundredbook.bean;

/**
 * A recommended book: {"title","author","cover"(path)}.
 */
public class Recommend {
    private String title;
    private String author;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }
}
