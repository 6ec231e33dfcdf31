/*
 * Uploads the locally cached shelf through the injected repository and merges the reply into
 * BookCache. syncShelf runs the request on the RxJava io scheduler and delivers the answer on the
 * Android main thread to a CallbackObserver tied to the view. BookCache is the shared state: it is
 * read for the upload, then written and read again in onSuccess. The returned Disposable is the
 * caller's to dispose.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.bean.ShelfBookList;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.ShelfEvent;
import com.lordenia.hundredbook.mvp.interactor.ShelfInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.lordenia.hundredbook.reading.utils.BookCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Sends the local shelf to shelf/sync with the user's token, adds the books of the answer (the
 * user's whole shelf on the server) to the local shelf and shows the local shelf. Without a token
 * the server refuses and the view is sent to sign in.
 */
public class ShelfInteractorImpl implements ShelfInteractor {
    /**
     * Stays null until ShelfInteractorImplMembersInjector has run, so it cannot be used from the
     * constructor.
     */
    @Inject
    @Named("dwtype")
    DataRepository dwDataSource;

    @Inject
    public ShelfInteractorImpl() {
    }

    @Override
    public Disposable syncShelf(final BaseView view) {
        AccountManager account = AccountManager.getInstance();
        // A logged-out user gives a null token, and the request is still sent with it.
        String token = account.isLogin() ? account.getUser().getToken() : null;
        // The shelf sent is whatever BookCache holds at the moment syncShelf is called.
        return dwDataSource.saveShelfBooks(token, new ShelfBookList(BookCache.getInstance().getShelfBooks()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<ShelfBookList>(view) {
                    @Override
                    public void onSuccess(ShelfBookList shelf) {
                        // Books are only added here, so a local book missing from the reply is
                        // left on the shelf.
                        for (ShelfBook book : shelf.getBooks()) {
                            BookCache.getInstance().saveToShelf(book);
                        }
                        // Posted after every book is saved, so subscribers that read BookCache see
                        // the merged shelf.
                        RxBus.getDefault().post(new ShelfEvent());
                        // Shows BookCache rather than the reply, so the view gets local and server
                        // books together.
                        view.showData(BookCache.getInstance().getShelfBooks());
                    }
                });
    }
}
