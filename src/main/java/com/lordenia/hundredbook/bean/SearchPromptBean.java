package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The search prompts (GET search?type=N), shown as hints in the search box: {"words":["..."]}.
 */
public class SearchPromptBean {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
