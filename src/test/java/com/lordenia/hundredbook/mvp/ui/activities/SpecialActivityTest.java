/*
 * Walks the book-list screen through its sort tabs, the gender chip and a tag chip. Each time it
 * checks the order of list titles and the request sent. It then opens one list in BookListActivity
 * and a book from that list. Each started Intent is fed into the next screen, so the listId and
 * bookId travel as the app passes them.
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

/**
 * The tall h1600dp screen keeps all lists and all book rows laid out, so each can be found by its
 * text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SpecialActivityTest {

    @Test
    public void bookListsFollowTheSortAndTagAndARowOpensTheListWithItsBooks() throws Exception {
        StandIn.start();
        Browse.recordRequests();
        SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // this week's most collected
        Browse.waitForOrder(screen, "熬夜也要看完的悬疑故事", "少年与热血", "治愈系都市日常");
        // The first load asks for collector count over the last seven days, from offset 0.
        Browse.assertRequests(1, "book-list?sort=collectorCount&duration=last-seven-days&start=0");

        // tvNew sorts by creation over all time, so a fourth list that the seven-day window left
        // out appears.
        activity.findViewById(R.id.tvNew).performClick();
        Browse.waitForOrder(screen, "少年与热血", "熬夜也要看完的悬疑故事", "治愈系都市日常", "慢慢读的温柔小说");

        StandIn.findText(screen, "女生").performClick();
        Browse.waitForGone(screen, "少年与热血");
        Browse.waitForOrder(screen, "治愈系都市日常", "慢慢读的温柔小说");
        // The gender chip narrows the result to the two female lists and sends gender=female after
        // the paging fields.
        Browse.assertRequests(1, "sort=created&duration=all&start=0&gender=female");

        // tvMore switches the order of the same two lists.
        activity.findViewById(R.id.tvMore).performClick();
        Browse.waitForOrder(screen, "慢慢读的温柔小说", "治愈系都市日常");

        StandIn.findText(screen, "种田").performClick();
        Browse.waitForGone(screen, "治愈系都市日常");
        // The tag chip sends tag=种田 with collector count over all time, and only one list is left.
        Browse.assertRequests(1, "sort=collectorCount&duration=all&start=0&tag=种田");

        Browse.tapRow(screen, "慢慢读的温柔小说");
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("list-02", list.getStringExtra("listId"));

        // The Intent taken from the shadow builds the list screen, so it reads listId list-02
        // exactly as it was sent.
        BookListActivity books = Robolectric.buildActivity(BookListActivity.class, list).setup().get();
        View listScreen = books.getWindow().getDecorView();
        // Each book's title is followed by its comment line, in the order the list shows them.
        Browse.waitForOrder(listScreen, "慢慢读的温柔小说", "山茶花开的时候", "山茶花开的那一章，看哭了。",
                "雾港来信", "写信的人都很温柔。", "月下的猫咖", "猫比人更懂人。");
        Browse.tapRow(listScreen, "雾港来信");
        Intent book = shadowOf(books).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1004", book.getStringExtra("bookId"));
    }
}
