/*
 * Each call reports its result to the given view; fetchAllBooks pages through one topic's books by
 * topic code and page number.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 书城首页的业务层：首页专题、专题下的全部书籍、广告配置
 */
public interface HomeInteractor {
    Disposable fetchHomeBook(BaseView view);

    Disposable fetchAllBooks(String topicCode, int page, BaseView view);

    Disposable fetchAdConfig(BaseView view);
}
