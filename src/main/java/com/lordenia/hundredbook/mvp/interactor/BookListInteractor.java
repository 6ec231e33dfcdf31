/*
 * Each call reports to a typed view and returns a Disposable; the paged and filtered calls take a
 * start offset and a limit, and the filter takes gender, type, major and minor.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 书籍列表的业务层：按标签分页、书单详情、按分类筛选
 */
public interface BookListInteractor<T> {
    Disposable fetchBookListPaged(String tags, int start, int limit, BaseView<T> view);

    Disposable fetchBookList(String listId, BaseView<T> view);

    Disposable fetchFilteredBookList(String gender, String type, String major, String minor,
                                     int start, int limit, BaseView<T> view);
}
