/*
 * The caller passes the chapter index, title and total count plus an isReading flag, and keeps the
 * returned Disposable to cancel the request.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 章节内容下载并缓存 业务层
 */
public interface ChapterContentInteractor<T> {
    Disposable fetchChapterContent(String bookTitle, String bookId, int chapterIndex, String chapterTitle,
                                   int chapterCount, BaseView<T> view, boolean isReading);
}
