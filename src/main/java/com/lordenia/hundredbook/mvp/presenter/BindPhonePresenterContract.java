/*
 * Presenter contract adding nothing beyond attachView and detachView from Presenter.
 */
package com.lordenia.hundredbook.mvp.presenter;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

public interface BindPhonePresenterContract extends Presenter {

}
