/*
 * Dagger module for FragmentComponent that keeps the Fragment it was built with and exposes that
 * fragment's host Activity. It binds three interactor interfaces to their implementations by
 * returning each argument unchanged, and FragmentScope lets the component keep one of each per
 * component instance.
 */
package com.lordenia.hundredbook.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lordenia.hundredbook.di.scope.FragmentScope;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterListInteractor;
import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterListInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    Activity provideActivity() {
        // Reads getActivity when called, which gives null while the fragment is not attached;
        // FragmentProvideActivityFactory turns that null into a NullPointerException.
        return this.fragment.getActivity();
    }

    @FragmentScope
    @Provides
    HomeInteractor provideHomeInteractor(HomeInteractorImpl interactor) {
        return interactor;
    }

    @FragmentScope
    @Provides
    ChapterContentInteractor provideChapterContentInteractor(ChapterContentInteractorImpl interactor) {
        return interactor;
    }

    @FragmentScope
    @Provides
    ChapterListInteractor provideChapterListInteractor(ChapterListInteractorImpl interactor) {
        return interactor;
    }

}
