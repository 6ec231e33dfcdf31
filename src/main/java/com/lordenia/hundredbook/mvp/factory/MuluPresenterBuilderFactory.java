/*
 * Sets the chapter-list interactor and the chapter-content interactor on a
 * BookCityPresenterFactory instance, taking each from its provider; MuluPresenterFactory.get()
 * calls injectMembers on every presenter it creates, and create is the static way to build this
 * injector from the two providers.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterListInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects the Mulu presenter's (BookCityPresenterFactory's) two interactor fields.
 */
public final class MuluPresenterBuilderFactory implements MembersInjector<BookCityPresenterFactory> {
    private final Provider<ChapterListInteractor> chapterListInteractorProvider;
    private final Provider<ChapterContentInteractor> chapterContentInteractorProvider;

    public MuluPresenterBuilderFactory(
            Provider<ChapterListInteractor> chapterListInteractorProvider,
            Provider<ChapterContentInteractor> chapterContentInteractorProvider) {
        // Each assert runs only when assertions are enabled; otherwise a null provider is kept and
        // fails only when injectMembers calls get on it.
        assert chapterListInteractorProvider != null;
        this.chapterListInteractorProvider = chapterListInteractorProvider;
        assert chapterContentInteractorProvider != null;
        this.chapterContentInteractorProvider = chapterContentInteractorProvider;
    }

    public static MembersInjector<BookCityPresenterFactory> create(
            Provider<ChapterListInteractor> chapterListInteractorProvider,
            Provider<ChapterContentInteractor> chapterContentInteractorProvider) {
        return new MuluPresenterBuilderFactory(chapterListInteractorProvider, chapterContentInteractorProvider);
    }

    @Override
    public void injectMembers(BookCityPresenterFactory instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks both providers again; if the content provider's get throws, the list
        // interactor has already been written.
        instance.chapterListInteractor = chapterListInteractorProvider.get();
        instance.chapterContentInteractor = chapterContentInteractorProvider.get();
    }
}
