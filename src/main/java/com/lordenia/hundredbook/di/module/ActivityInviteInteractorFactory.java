/*
 * Adapts ActivityModule.provideInviteInteractor into a Factory: each get takes an
 * InviteInteractorImpl from the provider and returns the module's InviteInteractor.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.InviteInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.InviteInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityInviteInteractorFactory implements Factory<InviteInteractor> {
    private final ActivityModule module;
    private final Provider<InviteInteractorImpl> provider;

    public ActivityInviteInteractorFactory(
            ActivityModule module, Provider<InviteInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public InviteInteractor get() {
        // Each call reaches provider.get again with nothing cached here, and a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideInviteInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InviteInteractor> create(
            ActivityModule module, Provider<InviteInteractorImpl> provider) {
        return new ActivityInviteInteractorFactory(module, provider);
    }
}
