/*
 * Loads book lists through two repositories and parses each JSON reply into BookList. The paged
 * tag query and the filtered query go to the zs source and are issued once more if the first try
 * fails; a list by id goes to the dw source and falls back to the same id on the zs source. The
 * request is subscribed on an io thread, parsing happens on an io thread, and the view is called
 * on the main thread. A null view is allowed: results are then dropped, while failures are still
 * logged.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.common.log.Logger;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.BookList;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.BookListInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class BookListInteractorImpl implements BookListInteractor<BookList> {

    /**
     * Log tag for Logger.error, the class's simple name.
     */
    private final static String TAG = BookListInteractorImpl.class.getSimpleName();

    /**
     * Read only by fetchBookList, as its first source; like zsDataSource it is set by
     * BookListInteractorImplMembersInjector and so stays package-private.
     */
    @Inject
    @Named("dwtype")
    DataRepository dwDataSource;

    /**
     * Used by all three queries, as the only source for the paged and filtered ones and as the
     * fallback for fetchBookList.
     */
    @Inject
    @Named("zstype")
    DataRepository zsDataSource;

    @Inject
    public BookListInteractorImpl() {
    }


    /**
     * start and limit are passed to the repository as given. Nothing here checks them.
     */
    @Override
    public Disposable fetchBookListPaged(final String tags, final int start, final int limit, final BaseView<BookList> view) {
        // The resume function runs once, with the same arguments. If the repeated request also
        // fails, the error is logged and goes to the view's showMsg2.
        return zsDataSource.queryBookPage(tags, start, limit).subscribeOn(Schedulers.io())
                // on error, the request is issued once more
                .onErrorResumeNext(new Function<Throwable, io.reactivex.ObservableSource<? extends JsonObject>>() {
                    @Override
                    public io.reactivex.ObservableSource<? extends JsonObject> apply(Throwable throwable) throws Exception {
                        // This new source gets no subscribeOn of its own, so it is subscribed on
                        // the thread that delivered the first error. The first throwable is
                        // dropped; only the second one, if any, reaches the error consumer.
                        return zsDataSource.queryBookPage(tags, start, limit);
                    }
                }).observeOn(Schedulers.io())
                .map(new Function<JsonObject, BookList>() {
                    @Override
                    public BookList apply(JsonObject jsonObject) throws Exception {
                        // Runs on an io thread because of the observeOn above; a Gson parse
                        // failure goes straight to the error consumer and is not retried, since
                        // the retry sits earlier in the chain.
                        return APPApplication.gsonInstance().fromJson(jsonObject, BookList.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookList>() {
                    @Override
                    public void accept(BookList bookList) throws Exception {
                        // With a null view the parsed list is simply discarded.
                        if (view != null) {
                            view.showData(bookList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged before the view check, so failures are recorded even when view is
                        // null.
                        Logger.error(TAG, Log.getStackTraceString(throwable));
                        if (view != null) {
                            view.showMsg2(Log.getStackTraceString(throwable));
                        }
                    }
                });
    }

    @Override
    public Disposable fetchBookList(final String listId, final BaseView<BookList> view) {
        return dwDataSource.fetchBookList(listId).subscribeOn(Schedulers.io())
                // on error, fall back to the zs source
                .onErrorResumeNext(new Function<Throwable, io.reactivex.ObservableSource<? extends JsonObject>>() {
                    @Override
                    public io.reactivex.ObservableSource<? extends JsonObject> apply(Throwable throwable) throws Exception {
                        // Example: fetchBookList("42") fails on the dw source, so
                        // zsDataSource.fetchBookList("42") is tried; if that fails too, the zs
                        // error, not the dw one, is logged and shown.
                        return zsDataSource.fetchBookList(listId);
                    }
                }).observeOn(Schedulers.io())
                .map(new Function<JsonObject, BookList>() {
                    @Override
                    public BookList apply(JsonObject jsonObject) throws Exception {
                        return APPApplication.gsonInstance().fromJson(jsonObject, BookList.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookList>() {
                    @Override
                    public void accept(BookList bookList) throws Exception {
                        if (view != null) {
                            view.showData(bookList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(TAG, Log.getStackTraceString(throwable));
                        if (view != null) {
                            view.showMsg2(Log.getStackTraceString(throwable));
                        }
                    }
                });
    }

    @Override
    public Disposable fetchFilteredBookList(final String gender, final String type, final String major, final String minor,
                                            final int start, final int limit, final BaseView<BookList> view) {
        // The filter values and start and limit go to the repository unchanged, both on the
        // first try and on the retry.
        return zsDataSource.queryBookListPaged(gender, type, major, minor, start, limit)
                .subscribeOn(Schedulers.io())
                // on error, the request is issued once more
                .onErrorResumeNext(new Function<Throwable, io.reactivex.ObservableSource<? extends JsonObject>>() {
                    @Override
                    public io.reactivex.ObservableSource<? extends JsonObject> apply(Throwable throwable) throws Exception {
                        // The retry uses the same six arguments, so it cannot correct a failure
                        // caused by them; it only covers a failure that does not recur.
                        return zsDataSource.queryBookListPaged(gender, type, major, minor, start, limit);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, BookList>() {
                    @Override
                    public BookList apply(JsonObject jsonObject) throws Exception {
                        // Same parse step as the other two queries, so a change to the BookList
                        // shape affects all of them.
                        return APPApplication.gsonInstance().fromJson(jsonObject, BookList.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookList>() {
                    @Override
                    public void accept(BookList bookList) throws Exception {
                        if (view != null) {
                            view.showData(bookList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As with the other list queries, a final failure is logged and the view
                        // is told.
                        Logger.error(TAG, Log.getStackTraceString(throwable));
                        if (view != null) {
                            view.showMsg2(Log.getStackTraceString(throwable));
                        }
                    }
                });
    }


}
