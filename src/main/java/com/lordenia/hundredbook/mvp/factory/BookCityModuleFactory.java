/*
 * Sets the @Inject field of an existing BookCityPresenter, using a provider supplied at creation.
 * It is called by BookCityInteractorProvider after construction, or can be called directly on a
 * presenter built elsewhere.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects BookCityPresenter.homeInteractor from its provider.
 */
public final class BookCityModuleFactory implements MembersInjector<BookCityPresenter> {
    private final Provider<HomeInteractor> homeInteractorProvider;

    public BookCityModuleFactory(Provider<HomeInteractor> homeInteractorProvider) {
        assert homeInteractorProvider != null;
        this.homeInteractorProvider = homeInteractorProvider;
    }

    public static MembersInjector<BookCityPresenter> create(Provider<HomeInteractor> homeInteractorProvider) {
        return new BookCityModuleFactory(homeInteractorProvider);
    }

    @Override
    public void injectMembers(BookCityPresenter instance) {
        // Rejects a null target explicitly, so the error names the cause instead of failing on the
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so re-injecting a presenter may replace its
        // interactor with another instance.
        instance.homeInteractor = homeInteractorProvider.get();
    }
}
