/*
 * Reports a book's chapter list to the view by book id and returns the Disposable.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 目录页的章节列表（读取本地缓存的目录） 业务层
 */
public interface ChapterListInteractor {
    Disposable fetchChapterList(String bookId, BaseView view);
}
