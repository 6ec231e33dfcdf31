/*
 * Each get() returns a new ChapterListInteractorImpl, and create() returns a new factory; neither
 * keeps any state.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.internal.Factory;

/**
 * Creates ChapterListInteractorImpl, the chapter list interactor of the Mulu (contents) screen. It
 * has no members to inject.
 */
public final class MuluInteractorImpl_Factory implements Factory<ChapterListInteractorImpl> {

    @Override
    public ChapterListInteractorImpl get() {
        // Plain new is enough because ChapterListInteractorImpl has no injected fields.
        return new ChapterListInteractorImpl();
    }

    public static Factory<ChapterListInteractorImpl> create() {
        return new MuluInteractorImpl_Factory();
    }
}
