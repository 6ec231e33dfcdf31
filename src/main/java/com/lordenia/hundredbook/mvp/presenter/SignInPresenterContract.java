package com.lordenia.hundredbook.mvp.presenter;


/**
 * Marker contract; the presenter gets attachView and detachView from BasePresenter.
 */
public interface SignInPresenterContract {

}
