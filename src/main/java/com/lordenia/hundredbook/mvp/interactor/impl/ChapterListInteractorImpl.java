/*
 * Looks up a book's chapters in BookCache on the io scheduler and delivers them to the view on the
 * main thread. The list goes to showData, while any failure goes to showMsg2 as full stack trace
 * text. The returned Disposable lets the caller cancel delivery.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.mvp.interactor.ChapterListInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Reads a book's chapter list from the table of contents kept in BookCache (saved when the book
 * was opened), so it needs no repository.
 */
public class ChapterListInteractorImpl implements ChapterListInteractor {

    @Inject
    public ChapterListInteractorImpl() {
    }

    @Override
    public Disposable fetchChapterList(final String bookId, final BaseView view) {
        // fromCallable defers the cache lookup until subscription, so it runs on the io thread
        // chosen below and not on the caller's thread.
        return Observable.fromCallable(new Callable<List<BookChapters.MixTocBean.ChaptersBean>>() {
            @Override
            public List<BookChapters.MixTocBean.ChaptersBean> call() throws Exception {
                // Any exception along this chain, such as a NullPointerException from a null link,
                // and a null list, which RxJava 2 turns into a NullPointerException, reach the
                // error consumer instead of showData.
                return BookCache.getInstance().getBookChapters(bookId).getMixToc().getChapters();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookChapters.MixTocBean.ChaptersBean>>() {
                    @Override
                    public void accept(List<BookChapters.MixTocBean.ChaptersBean> chapters) throws Exception {
                        view.showData(chapters);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view gets the raw string from Log.getStackTraceString, not a short
                        // message.
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }
}
