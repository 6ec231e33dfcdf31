/*
 * Saves a reading bookmark through the record interactor and, whatever result comes back in
 * showData, shows the view's empty state.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.impl.RecordInteractor;
import com.lordenia.hundredbook.mvp.presenter.ReadRecordPresenterContract;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.EmptyStateView;

import javax.inject.Inject;

//阅读书签的p实现
public class ReadRecordPresenter extends BasePresenter<EmptyStateView, Object> implements ReadRecordPresenterContract {
    @Inject
    RecordInteractor recordInteractor;

    @Inject
    public ReadRecordPresenter() {
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        // The data is not inspected, so any result, including null, leads to showEmptyState; the
        // view must be attached.
        view.showEmptyState();
    }

    //请求保存阅读书签
    public void saveRecord(String bid, String chapterId) {
        // Progress is shown before the request is registered.
        showProgress2();
        addDisposable(recordInteractor.saveRecord(bid, chapterId, this));
    }
}
