/*
 * Robolectric test that starts from the app's launch intent and lets the first activity's delayed
 * work run. It follows the intent that activity starts into MainActivity, then checks the screen
 * against data read back from StandIn. StandIn.start must run first because the expected topic and
 * ad settings are fetched from it. After the checks, the test prints each text StandIn finds on
 * screen and renders the decor view into a PNG.
 */
package com.lordenia.hundredbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.mvp.ui.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher opens the main screen, whose book city shows the topics and books that
 * the stand-in server serves. Run alone it is the program's start command (see README): it
 * prints the text on the screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTheBookCityWithTheServedTopics() throws Exception {
        StandIn.start();
        // The first topic and its first book are what the screen must show; an empty topic list
        // fails here with an index error.
        HomeBook served = new Gson().fromJson(StandIn.get("/topics"), HomeBook.class);
        HomeBook.HomeData firstTopic = served.getData().get(0);

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch activity's class is looked up by name from the launch intent, so the test
        // follows whichever activity the manifest marks as launcher.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Advancing the main looper by five seconds runs delayed start-up posts before the test
        // checks which activity was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the launcher opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        // Both the topic name and its first book's title must be found on the decor view.
        StandIn.waitForText(screen, firstTopic.getTopic_name());
        StandIn.waitForText(screen, firstTopic.getBooks().get(0).getTitle());
        // the ad settings the server gave are kept for the reader
        AdConfig ads = new Gson().fromJson(StandIn.get("/ad"), AdConfig.class).getData();
        // Compares the interval setting and the ad count, not the whole config object.
        assertEquals(ads.getControl().getIntervals(), AppConfig.adConfig.getControl().getIntervals());
        assertEquals(ads.getAds().size(), AppConfig.adConfig.getAds().size());

        for (String text : StandIn.shownTexts(screen)) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size, so a zero size after setup would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // try-with-resources closes the file even if compress fails; the target directory must
        // already exist, or opening the stream throws.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
