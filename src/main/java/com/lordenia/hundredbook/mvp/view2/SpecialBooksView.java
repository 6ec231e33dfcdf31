/*
 * Declares one callback that passes a list of book-list entries nested in SpecialBooks to the
 * view.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.SpecialBooks;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface SpecialBooksView extends BaseView {

    void showSpecialBooks(List<SpecialBooks.BookListsBean> specialBooksList);
}
