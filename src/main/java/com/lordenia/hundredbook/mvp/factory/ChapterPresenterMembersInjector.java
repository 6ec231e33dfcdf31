/*
 * Sets a ChapterPresenter's single interactor field from a provider fixed at construction; the
 * provider is asked again on every injectMembers call, so sharing depends on the provider's scope.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChapterPresenterMembersInjector implements MembersInjector<ChapterPresenter> {
    private final Provider<ChapterContentInteractor> chapterInteractorProvider;

    public ChapterPresenterMembersInjector(
            Provider<ChapterContentInteractor> chapterInteractorProvider) {
        assert chapterInteractorProvider != null;
        this.chapterInteractorProvider = chapterInteractorProvider;
    }

    public static MembersInjector<ChapterPresenter> create(
            Provider<ChapterContentInteractor> chapterInteractorProvider) {
        return new ChapterPresenterMembersInjector(chapterInteractorProvider);
    }

    @Override
    public void injectMembers(ChapterPresenter instance) {
        // A null target fails fast, before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.chapterInteractor = chapterInteractorProvider.get();
    }
}
