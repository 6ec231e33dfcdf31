/*
 * Declares one callback that passes a list of BookCurrencyRecordItem entries to display, besides
 * the BaseView methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.BookCurrencyRecordItem;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface CurrencyRecordView extends BaseView {

    void showCurrencyRecords(List<BookCurrencyRecordItem> records);
}
