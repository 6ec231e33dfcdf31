/*
 * Holds the suggested words in the order received; null when keywords is absent.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * Search keywords for a typed text: {"keywords":["..."]}.
 */
public class KeyWordResult {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }
}
