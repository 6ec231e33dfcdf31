/*
 * Loads the chapter table of a book by id into a typed view and returns the Disposable.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 书籍章节目录（从服务器获取并缓存） 业务层
 */
public interface ChaptersInteractor<T> {
    Disposable fetchChapters(String bookId, BaseView<T> view);
}
