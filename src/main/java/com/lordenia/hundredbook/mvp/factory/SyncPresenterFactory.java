package com.lordenia.hundredbook.mvp.factory;

import android.content.Context;

import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.Result;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.bean.ShelfBookList;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.ShelfEvent;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter of SyncService: brings the local shelf and the signed-in user's shelf on the server
 * together.
 */
public class SyncPresenterFactory {

    @Inject
    @Named("dwtype")
    DataRepository dataSource;

    @Inject
    Context context;

    @Inject
    public SyncPresenterFactory() {
    }

    /**
     * Sends the local shelf to shelf/sync and adds the books of the answer that are not on the
     * local shelf yet. Nothing is sent while signed out or offline. done runs when it is over,
     * whatever the outcome.
     */
    public Disposable syncShelf(final Runnable done) {
        AccountManager account = AccountManager.getInstance();
        if (!account.isLogin() || !NetworkUtils.isNetworkConnected(context)) {
            done.run();
            return null;
        }
        ShelfBookList local = new ShelfBookList(BookCache.getInstance().getShelfBooks());
        return dataSource.saveShelfBooks(account.getUser().getToken(), local)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<ShelfBookList>>() {
                    @Override
                    public void accept(Result<ShelfBookList> result) throws Exception {
                        if (result.isSuccess() && result.getData() != null
                                && result.getData().getBooks() != null) {
                            BookCache cache = BookCache.getInstance();
                            for (ShelfBook book : result.getData().getBooks()) {
                                cache.saveToShelf(book);
                            }
                            RxBus.getDefault().post(new ShelfEvent());
                        }
                        done.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        done.run();
                    }
                });
    }

}
