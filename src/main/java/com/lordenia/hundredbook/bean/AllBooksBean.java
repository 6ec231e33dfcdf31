/*
 * getData returns the held list itself, and null when the data key is absent.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * One page of a topic's books (GET /booksByTopic/{topic_code}?page=N): {"data":[BookBean...]}.
 * An empty data list ends the paging.
 */
public class AllBooksBean {
    private List<BookBean> data;

    public List<BookBean> getData() {
        return data;
    }
}
