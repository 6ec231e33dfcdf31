/*
 * A single call syncs the shelf, reports to the view and returns its Disposable.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 我的书架 业务层：本地书架与服务器书架同步
 */
public interface ShelfInteractor {
    Disposable syncShelf(BaseView view);
}
