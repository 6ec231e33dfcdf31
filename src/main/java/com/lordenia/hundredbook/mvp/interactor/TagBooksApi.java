/*
 * Loads a tag's books one page at a time through a start offset and a limit, returning the
 * Disposable.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 标签下的书籍 业务层
 */
public interface TagBooksApi<T> {
    Disposable loadTagBooks(String tag, int start, int limit, BaseView<T> view);
}
