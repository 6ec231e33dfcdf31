/*
 * Supplies BookDetailPresenter for dagger: each get() makes a fresh presenter through the no-arg
 * constructor and then lets the stored members injector fill its injected fields before returning
 * it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookDetailPresenterFactory implements Factory<BookDetailPresenter> {
    private final MembersInjector<BookDetailPresenter> membersInjector;

    public BookDetailPresenterFactory(MembersInjector<BookDetailPresenter> membersInjector) {
        // The check only runs when assertions are enabled; otherwise a null injector surfaces on
        // the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<BookDetailPresenter> create(
            MembersInjector<BookDetailPresenter> membersInjector) {
        return new BookDetailPresenterFactory(membersInjector);
    }

    @Override
    public BookDetailPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new BookDetailPresenter());
    }
}
