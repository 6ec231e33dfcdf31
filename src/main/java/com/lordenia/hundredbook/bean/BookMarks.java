package com.lordenia.hundredbook.bean;

/**
 * The bookmarks sent to and answered by bookmark/sync, add and delete. No field of it is set or read.
 */
public class BookMarks {
}
