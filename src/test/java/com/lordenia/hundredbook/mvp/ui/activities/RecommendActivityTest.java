/*
 * Opens the recommendation screen for book 1001 with its title and author extras. It checks that
 * the recommended list shows exactly three books in a fixed order and that the rvAuthor view shows
 * the book's title. It then checks that tapping a row starts BookActivity carrying that row's book
 * id.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The h1600dp qualifier makes the screen tall, so every row of both lists is laid out as a child
 * and can be found by its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecommendActivityTest {

    @Test
    public void aBooksRecommendationsAndItsAuthorsBooksShowAndARowOpensTheBook() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class)
                .putExtra("bookId", "1001").putExtra("title", "青灯渡").putExtra("author", "沈墨白");
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        View recommended = activity.findViewById(R.id.recyclerView);
        // the other male books, most followed first; none of the female ones
        Browse.waitForOrder(recommended, "铁骑与黄沙", "长安夜雨", "星海拾遗");
        // The count pins the list to exactly these three, since the order wait alone would still
        // pass if more rows followed.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) recommended).getAdapter().getItemCount());
        StandIn.waitForText(activity.findViewById(R.id.rvAuthor), "青灯渡");

        Browse.tapRow(recommended, "长安夜雨");
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen can be read only once.
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1003", book.getStringExtra("bookId"));
    }
}
