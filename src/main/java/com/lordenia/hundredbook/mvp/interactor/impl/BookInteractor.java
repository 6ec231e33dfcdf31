/*
 * Holds two repositories injected by name, dwtype and zstype; both fields stay null until a
 * members injector sets them, since the constructor sets neither.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.BookInteractorApi;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds the dwtype and zstype repositories (set by BookInteractorMembersInjector). No caller uses
 * a method of it.
 */
public class BookInteractor implements BookInteractorApi {
    @Inject
    @Named("dwtype")
    DataRepository dwSource;
    @Inject
    @Named("zstype")
    DataRepository zsSource;

    @Inject
    public BookInteractor() {
    }
}
