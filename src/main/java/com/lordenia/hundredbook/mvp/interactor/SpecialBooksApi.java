/*
 * Loads book lists filtered by sort, duration, gender and tag into a typed view and returns the
 * Disposable.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 专题（书单）模块的业务层
 */
public interface SpecialBooksApi<T> {
    Disposable loadSpecialBooks(String sort, String duration, String gender, String tag, BaseView<T> view);
}
