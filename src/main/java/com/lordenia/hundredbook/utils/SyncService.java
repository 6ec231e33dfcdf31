/*
 * Dispatches on the start intent's action extra to the injected SyncPresenterFactory. The factory
 * returns Disposables, which the service collects so onDestroy can cancel unfinished work. Each
 * start is stopped by its own startId once its chain runs the done runnable. An earlier start that
 * finishes therefore does not stop the service while a later start is still running.
 */
package com.lordenia.hundredbook.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.di.component.ServiceComponentImpl;
import com.lordenia.hundredbook.di.module.ServiceModule;
import com.lordenia.hundredbook.mvp.factory.SyncPresenterFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Syncs the user's data with the server. Started with the int extra "action": 1 (ACTION_LOGIN,
 * just signed in) syncs the shelf, then the bookmarks; 2 (ACTION_DELETE_SHELF) takes the books of the
 * string array extra "ids" off the server's shelf. The service stops itself when the work of a start is done.
 */
public class SyncService extends Service {
    public static final int ACTION_LOGIN = 1;
    public static final int ACTION_DELETE_SHELF = 2;

    @Inject
    SyncPresenterFactory presenter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceComponentImpl.builder()
                .applicationDependency(APPApplication.getInstance().getAppComponent())
                .serviceDependency(new ServiceModule(this))
                .build()
                .injectSyncService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra gives 0, which falls into the branch that stops at
        // once.
        int action = intent == null ? 0 : intent.getIntExtra("action", 0);
        final Runnable done = new Runnable() {
            @Override
            public void run() {
                stopSelf(startId);
            }
        };
        if (action == ACTION_LOGIN) {
            // Bookmarks are synced only from syncShelf's callback, so their sync starts after the
            // shelf sync calls back.
            keep(presenter.syncShelf(new Runnable() {
                @Override
                public void run() {
                    keep(presenter.syncBookmarks(done));
                }
            }));
        } else if (action == ACTION_DELETE_SHELF) {
            // A missing ids extra gives a null array, and Arrays.asList throws on it, so senders
            // of this action must include ids.
            keep(presenter.deleteShelf(Arrays.asList(intent.getStringArrayExtra("ids")), done));
        } else {
            stopSelf(startId);
        }
        // START_NOT_STICKY means the system does not restart a killed service to finish the sync.
        return START_NOT_STICKY;
    }

    private void keep(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
