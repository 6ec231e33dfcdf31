/*
 * Saves reading progress off the main thread: the chapter id string is parsed to an int and stored
 * in BookCache under the book id. The same string then goes back to view.showData on the main
 * thread. Any failure reaches view.showMsg2 as stack trace text.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.hundredbook.mvp.view.BaseView;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 阅读记录：saves the chapter last read of a book in the local book cache.
 */
public class RecordInteractor {

    @Inject
    public RecordInteractor() {
    }

    public Disposable saveRecord(final String bid, final String chapterId, final BaseView view) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Integer.parseInt turns "12" into 12; a null or non-numeric id such as "c12"
                // throws NumberFormatException before anything is saved, and the error consumer
                // receives it.
                BookCache.getInstance().saveReadProgress(bid, Integer.parseInt(chapterId));
                return chapterId;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String chapter) throws Exception {
                        view.showData(chapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }
}
