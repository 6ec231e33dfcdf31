/*
 * Two MainActivity tests: the offline warning toast that repeats on a five-second timer, and
 * back-press to exit. Connectivity is set through the shadow ConnectivityManager and time is moved
 * with idleFor on the paused main looper, so the toast count shows exactly how many timer ticks
 * fired.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lordenia.hundredbook.StandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void offlineTheMainScreenWarnsEveryFiveSecondsUntilTheNetworkIsBackOrItCloses() throws Exception {
        StandIn.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline before the activity is created, so the
        // first warning comes during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("网络出错，请连接网络", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // Five seconds of looper time make one more tick: the count goes from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, ShadowToast.shownToastCount());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Fifteen seconds would be three more ticks if the timer still ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("no warning once connected", 2, ShadowToast.shownToastCount());

        // offline again: a main screen that is closed warns no more
        shadowOf(cm).setActiveNetworkInfo(null);
        // A second activity, created offline and closed at once, warns once during setup; the
        // first one, never destroyed, stays silent as well, so the count holds at 3.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(3, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("no warning once closed", 3, ShadowToast.shownToastCount());
    }

    @Test
    public void backWarnsOnceAndASecondPressWithinTwoSecondsCloses() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

        // Three seconds pass the two-second window, so the next press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse("a press after the interval only warns again", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
