/*
 * Posts three events through the shared RxBus while one subscriber takes only ShelfEvent and
 * another takes everything, disposing each part way. The typed subscriber sees only the first
 * ShelfEvent: the string is filtered out, and it is disposed before the second one is posted. The
 * untyped subscriber sees all three posts.
 */
package com.lordenia.hundredbook.mvp.eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void subscribersGetOnlyTheirEventTypeAndOnlyWhileSubscribed() {
        // getDefault returns one shared bus, so the assertions count only this test's own lists.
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
        ShelfEvent shelf = new ShelfEvent();
        bus.post(shelf);
        bus.post("not a shelf event");
        a.dispose();
        // Posted after a is disposed, so it counts only in all.
        bus.post(new ShelfEvent());
        b.dispose();

        assertEquals(1, shelfEvents.size());
        assertEquals(shelf, shelfEvents.get(0));
        // The three are shelf, the string and the second ShelfEvent.
        assertEquals(3, all.size());
    }
}
