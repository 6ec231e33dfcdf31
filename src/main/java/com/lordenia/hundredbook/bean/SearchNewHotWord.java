/*
 * Keeps the words in the order received, so index 0 is the most searched.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The hot search words (GET search?type=N), most searched first: {"words":["..."]}.
 */
public class SearchNewHotWord {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
