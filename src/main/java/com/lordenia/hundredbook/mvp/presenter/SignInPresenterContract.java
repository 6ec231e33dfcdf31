package com.lordenia.hundredbook.mvp.presenter;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

/**
 * Marker contract. It adds nothing beyond attachView and detachView inherited from Presenter.
 */
public interface SignInPresenterContract extends Presenter {

}
