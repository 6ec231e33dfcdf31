package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Loads a book's chapter list from the dwtype repository, saves it in BookCache, and then hands it
 * to the view.
 */
public class ChaptersInteractorImpl implements ChaptersInteractor<BookChapters> {

    @Inject
    @Named("dwtype")
    DataRepository dwDataSource;

    @Inject
    public ChaptersInteractorImpl() {
    }

    @Override
    public Disposable fetchChapters(final String bookId, final BaseView<BookChapters> view) {
        // Parsing and caching run on Schedulers.io(). Only the view callbacks switch to the main
        // thread, so saveChapters never runs on the UI thread.
        // The caller owns this Disposable. Dispose it when the view goes away, or the callbacks
        // can still fire later.
        return dwDataSource.fetchBookChapters(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, BookChapters>() {
                    @Override
                    public BookChapters apply(@NonNull JsonObject jsonObject) throws Exception {
                        // If parsing or saveChapters throws, showData is skipped and the error
                        // goes to showMsg2 below, so the view gets no chapters.
                        BookChapters bookChapters = APPApplication.gsonInstance().fromJson(jsonObject, BookChapters.class);
                        // keep a local copy of the chapter list
                        BookCache.getInstance().saveChapters(bookId, bookChapters);
                        return bookChapters;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookChapters>() {
                    @Override
                    public void accept(@NonNull BookChapters chapters) throws Exception {
                        view.showData(chapters);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The view receives the full stack trace text, not only the message.
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }


}
