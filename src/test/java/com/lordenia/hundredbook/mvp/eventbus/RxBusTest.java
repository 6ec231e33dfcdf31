package com.lordenia.hundredbook.mvp.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void subscribersGetOnlyTheirEventTypeAndOnlyWhileSubscribed() {
        RxBus bus = RxBus.getDefault();
        final List<Object> shelfEvents = new ArrayList<>();
        final List<Object> all = new ArrayList<>();
        Disposable a = bus.toObservable(ShelfEvent.class).subscribe(new Consumer<ShelfEvent>() {
            @Override
            public void accept(ShelfEvent e) {
                shelfEvents.add(e);
            }
        });
        Disposable b = bus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object e) {
                all.add(e);
            }
        });
        assertTrue(bus.hasObservers());
        ShelfEvent shelf = new ShelfEvent();
        bus.post(shelf);
        bus.post("not a shelf event");
        a.dispose();
        bus.post(new ShelfEvent());
        b.dispose();

        assertEquals(1, shelfEvents.size());
        assertEquals(shelf, shelfEvents.get(0));
        assertEquals(3, all.size());
    }

    @Test
    public void postDelayDeliversAfterTheDelay() throws Exception {
        RxBus bus = RxBus.getDefault();
        final List<Object> got = new ArrayList<>();
        Disposable d = bus.toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String e) {
                got.add(e);
            }
        });
        bus.postDelay("later", 50);
        assertTrue(got.isEmpty());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(20);
        }
        d.dispose();
        assertEquals(1, got.size());
    }
}
