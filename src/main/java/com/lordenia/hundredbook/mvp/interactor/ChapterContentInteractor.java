package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 章节内容下载并缓存 业务层
 */
public interface ChapterContentInteractor<T> {
    Disposable fetchChapterContent(String bookId, String chapterId, int chapterOrder, String bookName,
                                   int sourceId, BaseView<T> view, boolean isReading);
}
