/*
 * Wraps one page of Notice objects; getNotices returns the held list.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * One page of notices (GET notice/list?page=N): {"notices":[Notice...]}.
 */
public class Message {
    private List<Notice> notices;

    public List<Notice> getNotices() {
        return notices;
    }
}
