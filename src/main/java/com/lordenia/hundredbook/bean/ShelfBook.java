/*
 * A shelf entry built in one go by its constructor, with a getter for every value. All ten values
 * are fixed at construction and only choosen can change, so a new read position or a purchase
 * means building a new ShelfBook.
 */
package com.lordenia.hundredbook.bean;

/**
 * A book on the shelf, one row of DbManager's bookshelf table. chapter is the zero-based chapter last read
 * and chapterSum the book's chapter count; watched 0 means unread, buy 1 means bought; code is the
 * encoding of the book's text. choosen marks the book while the shelf is in selection mode.
 */
public class ShelfBook {
    private String bookId;
    private String img;
    private String bookName;
    private String author;
    /**
     * Zero-based, so a book of 20 chapters read to its last has chapter 19 and chapterSum 20; the
     * chapters read so far are chapter + 1 out of chapterSum.
     */
    private int chapter;
    private int chapterSum;
    private String tags;
    private int watched;
    /**
     * Only 1 counts as bought; any other value, 0 included, reads as not bought.
     */
    private int buy;
    private String code;
    /**
     * Not a constructor argument, so every new ShelfBook starts unchosen; only setChoosen changes
     * it.
     */
    private boolean choosen;

    public ShelfBook(String bookId, String img, String bookName, String author, int chapter, int chapterSum,
                     String tags, int watched, int buy, String code) {
        this.bookId = bookId;
        this.img = img;
        this.bookName = bookName;
        this.author = author;
        this.chapter = chapter;
        this.chapterSum = chapterSum;
        this.tags = tags;
        this.watched = watched;
        this.buy = buy;
        this.code = code;
    }

    public String getBookId() {
        return bookId;
    }

    public String getImg() {
        return img;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public int getChapter() {
        return chapter;
    }

    public int getChapterSum() {
        return chapterSum;
    }

    public String getTags() {
        return tags;
    }

    public int getWatched() {
        return watched;
    }

    public int getBuy() {
        return buy;
    }

    public String getCode() {
        return code;
    }

    public boolean isChoosen() {
        return choosen;
    }

    public void setChoosen(boolean choosen) {
        this.choosen = choosen;
    }
}
