/*
 * Fills a Read2Activity's injected fields from three providers given at construction.
 * injectMembers first lets BaseActivityMembersInjector set the presenter, then takes a value from
 * the prefs provider and the interactor provider. create is the static entry point and only
 * forwards to the constructor.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import com.lordenia.hundredbook.mvp.factory.ChapterPresenter;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.pref.ReaderPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a Read2Activity: the presenter through BaseActivityMembersInjector.injectFields, then
 * its own prefs and interactor fields.
 */
public final class Read2ActivityMembersInjector implements MembersInjector<Read2Activity> {
    /**
     * Each provider is asked once per injectMembers call; whether get returns a new or a shared
     * instance is up to the provider.
     */
    private final Provider<ChapterPresenter> presenterProvider;
    private final Provider<ReaderPrefs> prefsProvider;
    private final Provider<ChapterContentInteractor> interactorProvider;

    public Read2ActivityMembersInjector(
            Provider<ChapterPresenter> presenterProvider,
            Provider<ReaderPrefs> prefsProvider,
            Provider<ChapterContentInteractor> interactorProvider) {
        // These null checks are Java asserts, so they run only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<Read2Activity> create(
            Provider<ChapterPresenter> presenterProvider,
            Provider<ReaderPrefs> prefsProvider,
            Provider<ChapterContentInteractor> interactorProvider) {
        // The argument order must match the constructor's parameter order.
        return new Read2ActivityMembersInjector(presenterProvider, prefsProvider, interactorProvider);
    }

    @Override
    public void injectMembers(Read2Activity instance) {
        // A null instance is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is set first, before the reader's own fields.
        BaseActivityMembersInjector.injectFields(instance, presenterProvider);
        instance.prefs = prefsProvider.get();
        instance.interactor = interactorProvider.get();
    }
}
