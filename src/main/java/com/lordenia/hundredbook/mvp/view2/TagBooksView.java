/*
 * Declares one callback that hands a list of book entries nested in TagsBooks to the view.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.TagsBooks;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface TagBooksView extends BaseView {

    void showTagBooks(List<TagsBooks.BooksBean> tagBooksList);
}
