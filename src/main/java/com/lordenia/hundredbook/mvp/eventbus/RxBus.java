/*
 * Routes any object from posters to subscribers through one serialized publish relay reached
 * through getDefault. post delivers on the caller's thread and postDelay on a background handler
 * thread. Subscribers see only events posted after they subscribe.
 */
package com.lordenia.hundredbook.mvp.eventbus;

import android.os.Handler;
import android.os.HandlerThread;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * @desc: RxJava2实现RxBus进行事件传递
 */

public class RxBus {

    private final Relay<Object> mBus;
    private static volatile RxBus instance;
    private static Handler mHandler;

    private static class Holder {
        private static final RxBus BUS = new RxBus();
    }

    public RxBus() {
        // Serialized so that accept may be called from several threads at once.
        mBus = PublishRelay.create().toSerialized();
        HandlerThread handlerThread = new HandlerThread("rxbus");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = Holder.BUS;
                }
            }
        }
        return instance;
    }

    public boolean hasObservers() {
        return mBus.hasObservers();
    }

    public void post(Object obj) {
        mBus.accept(obj);
    }

    /**
     * Runs after delayTime milliseconds on the "rxbus" thread, which then delivers to subscribers
     * unless they switch schedulers.
     */
    public void postDelay(final Object object, long delayTime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBus.accept(object);
            }
        }, delayTime);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }

    /**
     * ofType also passes subclasses of eventType, cast to T.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
