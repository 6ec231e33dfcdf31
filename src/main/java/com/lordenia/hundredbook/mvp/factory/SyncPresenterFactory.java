/*
 * Keeps the local shelf and bookmarks in step with the signed-in user's copies on the server. Each
 * public method first checks canSync. When that fails it runs done at once and returns null;
 * otherwise it starts a request on the IO scheduler, applies the answer on the main thread and
 * runs done on success or error. Local state lives in BookCache for the shelf and in DbManager's
 * helper for bookmarks. RxBus carries a ShelfEvent once the shelf has changed.
 */
package com.lordenia.hundredbook.mvp.factory;

import android.content.Context;

import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.Result;
import com.lordenia.hundredbook.bean.BookMarks;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.bean.ShelfBookList;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.ShelfEvent;
import com.lordenia.hundredbook.reading.data.PBookmark;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.reading.utils.DbManager;
import com.lordenia.hundredbook.utils.NetworkUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter of SyncService: brings the local shelf and bookmarks and the signed-in user's ones on
 * the server together.
 */
public class SyncPresenterFactory {

    /**
     * Repository used for every shelf and bookmark call. It must be injected before use.
     */
    @Inject
    @Named("dwtype")
    DataRepository dataSource;

    /**
     * Used both for the network check and to open the bookmark database.
     */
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
        // getUser().getToken() below is reached only when isLogin() is true.
        if (!canSync()) {
            done.run();
            // Callers get null instead of a Disposable here and must check for it before
            // disposing.
            return null;
        }
        // The current BookCache shelf is read on the calling thread and sent as one list.
        ShelfBookList local = new ShelfBookList(BookCache.getInstance().getShelfBooks());
        return dataSource.saveShelfBooks(AccountManager.getInstance().getUser().getToken(), local)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<ShelfBookList>>() {
                    @Override
                    public void accept(Result<ShelfBookList> result) throws Exception {
                        // A failed result, or one without data or books, leaves the local shelf
                        // untouched and posts no event.
                        if (result.isSuccess() && result.getData() != null
                                && result.getData().getBooks() != null) {
                            BookCache cache = BookCache.getInstance();
                            for (ShelfBook book : result.getData().getBooks()) {
                                cache.saveToShelf(book);
                            }
                            // One ShelfEvent is posted after the whole loop, not one per book, and
                            // it is posted on the main thread.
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

    /**
     * Takes the books off the user's shelf on the server (shelf/delete). Nothing is sent while
     * signed out or offline. done runs when it is over, whatever the outcome.
     */
    public Disposable deleteShelf(List<String> bookIds, final Runnable done) {
        // Signed out or offline, nothing is sent, done runs at once and null is returned.
        if (!canSync()) {
            done.run();
            return null;
        }
        return dataSource.deleteShelfBooks(AccountManager.getInstance().getUser().getToken(), bookIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Object>>() {
                    @Override
                    public void accept(Result<Object> result) throws Exception {
                        // The result is not inspected; success and failure both just finish.
                        done.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        done.run();
                    }
                });
    }

    /**
     * Drops on the server the bookmarks deleted here (state 2), sends the others to bookmark/sync
     * and saves the marks of the answer here; then every local mark is synced (state 0). Nothing
     * is sent while signed out or offline. done runs when it is over, whatever the outcome.
     */
    public Disposable syncBookmarks(final Runnable done) {
        if (!canSync()) {
            done.run();
            return null;
        }
        // The token is read once and reused by both requests in the chain.
        final String token = AccountManager.getInstance().getUser().getToken();
        final DbManager.DbHelper db = DbManager.getInstance(context).getHelper(context);
        // The state-2 list is read on the calling thread as this argument is built. The delete
        // goes out first, and flatMap starts the save only after it answers. If the delete errors,
        // the save never runs and only done is called.
        return dataSource.deleteBookMarks(token, new BookMarks(db.getBookmarksByState(2)))
                .flatMap(new Function<Result<Object>, ObservableSource<Result<BookMarks>>>() {
                    @Override
                    public ObservableSource<Result<BookMarks>> apply(Result<Object> deleted) throws Exception {
                        // The delete answer is ignored, so the save runs whether or not the delete
                        // reported success. The active marks are read at this point, after the
                        // delete.
                        return dataSource.saveBookMarks(token, new BookMarks(db.getActiveBookmarks()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<BookMarks>>() {
                    @Override
                    public void accept(Result<BookMarks> result) throws Exception {
                        // Unless the save answer is successful and carries marks, nothing changes
                        // locally and the deleted marks are kept for the next sync.
                        if (result.isSuccess() && result.getData() != null
                                && result.getData().getMarks() != null) {
                            for (PBookmark mark : result.getData().getMarks()) {
                                db.saveBookmark(mark);
                            }
                            // Deleted marks are cleared only after a successful save, so a failed
                            // sync resends them next time.
                            db.clearDeletedBookmarks();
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

    /**
     * Whether there is a signed-in user and a network to sync with.
     */
    private boolean canSync() {
        // Both conditions must hold. The login check comes first, so the network is checked only
        // for a signed-in user.
        return AccountManager.getInstance().isLogin() && NetworkUtils.isNetworkConnected(context);
    }
}
