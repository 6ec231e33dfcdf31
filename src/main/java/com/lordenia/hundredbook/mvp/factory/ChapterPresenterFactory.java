/*
 * Supplies ChapterPresenter for dagger, building a fresh instance per get() and passing it through
 * the stored members injector before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChapterPresenterFactory implements Factory<ChapterPresenter> {
    private final MembersInjector<ChapterPresenter> membersInjector;

    public ChapterPresenterFactory(MembersInjector<ChapterPresenter> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ChapterPresenter> create(
            MembersInjector<ChapterPresenter> membersInjector) {
        return new ChapterPresenterFactory(membersInjector);
    }

    @Override
    public ChapterPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ChapterPresenter());
    }
}
