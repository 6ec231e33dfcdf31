/*
 * Disposes a possibly null RxJava subscription and skips one that is already disposed, so callers
 * can call it unconditionally on teardown.
 */
package com.lordenia.hundredbook.utils;

import io.reactivex.disposables.Disposable;

/**
 * RxJava helpers.
 */
public class RxUtils {

    /**
     * Disposes the subscription if there is one and it is still live.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
