/*
 * Declares a single callback that hands a BookList to the view, beyond BaseView.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.BookList;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface BookListView extends BaseView {

    void showBookList(BookList bookList);
}
