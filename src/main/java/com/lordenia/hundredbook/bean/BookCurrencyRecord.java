/*
 * getRecords hands back the held list, and null when the records key is absent.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * One page of book-coin records (GET credit/details?page=N): {"records":[BookCurrencyRecordItem...]}.
 */
public class BookCurrencyRecord {
    private List<BookCurrencyRecordItem> records;

    public List<BookCurrencyRecordItem> getRecords() {
        return records;
    }
}
