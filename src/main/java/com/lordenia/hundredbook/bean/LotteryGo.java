/*
 * index picks the cell to stop on, e.g. 3 is the fourth of the cells 0 to 7.
 */
package com.lordenia.hundredbook.bean;

/**
 * The answer to a draw (POST /lottery/go): {"index":3,"title":"10书币"}, the panel cell the draw stops on
 * (0 to 7) and the prize won there.
 */
public class LotteryGo {
    private int index;
    private String title;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
