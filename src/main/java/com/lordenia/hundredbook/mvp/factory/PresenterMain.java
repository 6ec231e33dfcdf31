/*
 * Turns a stream of back presses into a double-press exit by timing each item on the elapsed-time
 * clock against the last press that only warned, the one piece of state the handler keeps.
 */
package com.lordenia.hundredbook.mvp.factory;

import android.os.SystemClock;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.DismissView;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

/**
 * Main screen presenter. A back press only warns; a second one within EXIT_INTERVAL ms closes
 * the screen through the view's dismiss().
 */
public class PresenterMain extends BasePresenter<DismissView, Object> {
    private static final long EXIT_INTERVAL = 2000;
    /**
     * Starting at minus the interval makes the first press always warn: at now = 500, 500 -
     * (-2000) = 2500, which is not below 2000.
     */
    private long lastBackPress = -EXIT_INTERVAL;

    @Inject
    public PresenterMain() {
    }

    public void handleBackPress(Subject<Integer> backPresses) {
        addDisposable(backPresses.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer press) throws Exception {
                long now = SystemClock.elapsedRealtime();
                if (now - lastBackPress < EXIT_INTERVAL) {
                    view.dismiss();
                } else {
                    // Only a warning press moves the mark: presses at 5000 then 6500 close the
                    // screen, while 5000 then 7500 warn twice.
                    lastBackPress = now;
                    view.showMsg("再按一次退出");
                }
            }
        }));
    }
}
