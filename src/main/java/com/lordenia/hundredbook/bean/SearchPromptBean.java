package com.lordenia.hundredbook.bean;

/**
 * The search prompts (GET search?type=N): {"words":["..."]}. No field of it is read.
 */
public class SearchPromptBean {
}
