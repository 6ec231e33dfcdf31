/*
 * Supplies InviteInfoPresenter for dagger: each get() builds a new presenter and has the stored
 * members injector set its repository before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InviteInfoPresenterFactory implements Factory<InviteInfoPresenter> {
    private final MembersInjector<InviteInfoPresenter> membersInjector;

    public InviteInfoPresenterFactory(MembersInjector<InviteInfoPresenter> membersInjector) {
        // Only enforced with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<InviteInfoPresenter> create(
            MembersInjector<InviteInfoPresenter> membersInjector) {
        return new InviteInfoPresenterFactory(membersInjector);
    }

    @Override
    public InviteInfoPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new InviteInfoPresenter());
    }
}
