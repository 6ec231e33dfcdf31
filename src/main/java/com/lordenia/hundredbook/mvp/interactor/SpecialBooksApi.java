package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 专题（书单）模块的业务层
 */
public interface SpecialBooksApi<T> {
    Disposable loadSpecialBooks(String tags, String after, String before, String limit, BaseView<T> view);
}
