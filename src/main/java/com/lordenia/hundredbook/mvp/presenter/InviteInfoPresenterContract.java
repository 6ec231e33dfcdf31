package com.lordenia.hundredbook.mvp.presenter;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

/**
 * Marker contract. Its only methods are attachView and detachView from the raw Presenter.
 */
public interface InviteInfoPresenterContract extends Presenter {

}
