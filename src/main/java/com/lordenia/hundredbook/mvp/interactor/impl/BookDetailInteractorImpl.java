/*
 * Requests one book's detail on an io thread, turns the JSON object into a BookDetail with the
 * app-wide Gson instance, and hands either the result or the stack trace of a failure to the view
 * on the main thread. Unlike the list queries, there is no retry and no second source. The
 * returned Disposable belongs to the caller, and disposing it stops both callbacks.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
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
 * Fetches a book's details through dwDataSource.fetchBookDetail and delivers the parsed BookDetail
 * to the view.
 */
public class BookDetailInteractorImpl implements BookDetailInteractor<BookDetail> {

    /**
     * Set by BookDetailInteractorImplMembersInjector after construction, so it stays
     * package-private and is null until injection has run.
     */
    @Inject
    @Named("dwtype")
    DataRepository dwDataSource;

    @Inject
    public BookDetailInteractorImpl() {
    }

    @Override
    public Disposable fetchBookDetail(String bookId, final BaseView<BookDetail> view) {
        return dwDataSource.fetchBookDetail(bookId)
                .subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, BookDetail>() {
                    @Override
                    public BookDetail apply(@NonNull JsonObject jsonObject) throws Exception {
                        // Runs on the io thread that emitted the reply, since no observeOn comes
                        // before this map; a parse failure skips showData and goes to the error
                        // consumer.
                        return APPApplication.gsonInstance().fromJson(jsonObject, BookDetail.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookDetail>() {
                    @Override
                    public void accept(@NonNull BookDetail bookDetail) throws Exception {
                        view.showData(bookDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The view gets the full stack trace text, not a short message, and view
                        // is not null-checked here, unlike in BookListInteractorImpl.
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }
}
