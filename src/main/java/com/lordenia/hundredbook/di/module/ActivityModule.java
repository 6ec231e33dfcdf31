/*
 * Dagger module for an activity-level component that holds the Activity given at construction and
 * binds each interactor interface to one implementation class. Every provides method returns its
 * argument unchanged, so callers receive the implementation object itself. The component builds
 * that argument, and the ActivityScope annotation lets it keep one result per component instance.
 * The matching Factory classes call these methods and reject a null return.
 */
package com.lordenia.hundredbook.di.module;

import android.app.Activity;

import com.lordenia.hundredbook.di.scope.ActivityScope;
import com.lordenia.hundredbook.mvp.interactor.AttendanceInteractor;
import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.BookInteractorApi;
import com.lordenia.hundredbook.mvp.interactor.BookListInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.interactor.InviteInteractor;
import com.lordenia.hundredbook.mvp.interactor.KeywordApi;
import com.lordenia.hundredbook.mvp.interactor.RankInteractor;
import com.lordenia.hundredbook.mvp.interactor.ReadInteractor;
import com.lordenia.hundredbook.mvp.interactor.ShelfInteractor;
import com.lordenia.hundredbook.mvp.interactor.SignInteractor;
import com.lordenia.hundredbook.mvp.interactor.SpecialBooksApi;
import com.lordenia.hundredbook.mvp.interactor.TagBooksApi;
import com.lordenia.hundredbook.mvp.interactor.WithdrawInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.AttendanceInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.BookDetailInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.BookInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.BookListInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.ChaptersInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.InviteInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.KeywordInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.RankInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.ReadInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.ShelfInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.SignInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.SpecialBooksInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.TagBooksInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.WithdrawInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * Stored as given: null is not rejected here, but ActivityProvideActivityFactory throws when
     * provideActivity returns null.
     */
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Scoped, so the component caches the Activity and every consumer in one component instance
     * gets the same object.
     */
    @ActivityScope
    @Provides
    Activity provideActivity() {
        return this.activity;
    }

    /**
     * Pattern for this method and all below: asking for BookInteractorApi yields the
     * BookInteractor instance seen through the interface, so changing the implementation means
     * changing only the parameter type.
     */
    @ActivityScope
    @Provides
    BookInteractorApi provideBookInteractorApi(BookInteractor interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    KeywordApi provideKeywordApi(KeywordInteractor interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    ChaptersInteractor provideChaptersInteractor(ChaptersInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    BookDetailInteractor provideBookDetailInteractor(BookDetailInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    BookListInteractor provideBookListInteractor(BookListInteractorImpl interactor) {
        return interactor;
    }

    /**
     * Activity-level binding of ChapterContentInteractor; FragmentModule binds the same interface
     * again for FragmentComponent, which keeps its own cached instance.
     */
    @ActivityScope
    @Provides
    ChapterContentInteractor provideChapterContentInteractor(ChapterContentInteractorImpl interactor) {
        return interactor;
    }

    /**
     * HomeInteractor is also bound in FragmentModule under FragmentScope, so an activity component
     * and a fragment component each hold their own home interactor.
     */
    @ActivityScope
    @Provides
    HomeInteractor provideHomeInteractor(HomeInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    ReadInteractor provideReadInteractor(ReadInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    ShelfInteractor provideShelfInteractor(ShelfInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    SignInteractor provideSignInteractor(SignInteractorImpl interactor) {
        return interactor;
    }


    @ActivityScope
    @Provides
    WithdrawInteractor provideWithdrawInteractor(WithdrawInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    InviteInteractor provideInviteInteractor(InviteInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    AttendanceInteractor provideAttendanceInteractor(AttendanceInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    RankInteractor provideRankInteractor(RankInteractorImpl interactor) {
        return interactor;
    }

    /**
     * Binds SpecialBooksApi to SpecialBooksInteractor, and TagBooksApi below to
     * TagBooksInteractor, where the implementation class name does not end in Impl.
     */
    @ActivityScope
    @Provides
    SpecialBooksApi provideSpecialBooksApi(SpecialBooksInteractor interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    TagBooksApi provideTagBooksApi(TagBooksInteractor interactor) {
        return interactor;
    }

}
