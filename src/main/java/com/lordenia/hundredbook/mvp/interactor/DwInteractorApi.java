package com.lordenia.hundredbook.mvp.interactor;

/**
 * The application-level interactor over the "dwtype" repository. DwTypeInteractor implements it.
 */
public interface DwInteractorApi {
}
