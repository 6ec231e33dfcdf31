/*
 * Loads one book's details by id into a typed view, returning the request's Disposable.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 书籍详情 业务层
 */
public interface BookDetailInteractor<T> {
    Disposable fetchBookDetail(String bookId, BaseView<T> view);
}
