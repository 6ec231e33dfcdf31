/*
 * On each get a new TagBooksInteractor is constructed empty and passed through the stored members
 * injector. The injector sets both repository fields before the object is returned. create simply
 * wraps the constructor.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TagBooksInteractorFactory implements Factory<TagBooksInteractor> {
    private final MembersInjector<TagBooksInteractor> membersInjector;

    /**
     * A null injector is caught here only with assertions enabled.
     */
    public TagBooksInteractorFactory(MembersInjector<TagBooksInteractor> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public TagBooksInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new TagBooksInteractor());
    }

    public static Factory<TagBooksInteractor> create(MembersInjector<TagBooksInteractor> membersInjector) {
        return new TagBooksInteractorFactory(membersInjector);
    }
}
