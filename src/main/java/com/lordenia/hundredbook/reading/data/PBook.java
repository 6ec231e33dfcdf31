/*
 * Holds one book's id and catalogue details, all set once through the constructor, with getters
 * only for name, intro, id, author and cover. It is Serializable with a fixed serialVersionUID of
 * 1L, so serialized copies stay readable after recompiling as long as the fields stay compatible.
 */
package com.lordenia.hundredbook.reading.data;

import java.io.Serializable;

public class PBook implements Serializable {
    private static final long serialVersionUID = 1L;
    String name, author, tags, cover, intro, lastChapter;
    int id, chapterCount;

    /**
     * The cover argument comes before tags, which differs from the order the fields are declared
     * in, so a swap of these two strings would not be caught by the compiler.
     */
    public PBook(int id, String name, String author, String cover, String tags, int chapterCount, String intro, String lastChapter) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.cover = cover;
        this.tags = tags;
        this.chapterCount = chapterCount;
        this.intro = intro;
        this.lastChapter = lastChapter;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public int getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }
}
