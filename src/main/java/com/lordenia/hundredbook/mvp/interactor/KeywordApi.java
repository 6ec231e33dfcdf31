/*
 * Takes the text typed so far, reports the matching keywords to the view and returns a Disposable.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 搜索关键字联想 业务层
 */
public interface KeywordApi {
    Disposable searchKeywords(String content, BaseView view);
}
