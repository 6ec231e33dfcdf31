/*
 * Declares one callback that hands an AllBooksBean to the view, plus BaseView's progress and
 * message hooks.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.AllBooksBean;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface AllBooksView extends BaseView {

    void showAllBooks(AllBooksBean allBooksBean);
}
