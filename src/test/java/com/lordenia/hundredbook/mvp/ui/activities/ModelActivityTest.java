/*
 * Drives ModelActivity, a topic's book list, against StandIn, with the topic code passed as an
 * extra. It checks page-by-page loading as the list is scrolled to its end, that paging stops
 * after an empty page (using the request log from Browse.recordRequests), and the extras a tapped
 * row passes to BookActivity.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelActivityTest {

    @Test
    public void aTopicListsItsBooksPageByPageUntilThePagesEndAndARowOpensTheBook() throws Exception {
        StandIn.start();
        // Recording starts before the activity exists, so its very first requests are counted too.
        Browse.recordRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class)
                .putExtra("title", "编辑精选").putExtra("topic_code", "jingxuan");
        ModelActivity activity = Robolectric.buildActivity(ModelActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        StandIn.waitForText(screen, "编辑精选");
        Browse.waitForOrder(screen, "青灯渡", "雾港来信", "长安夜雨");

        // the load-more row, scrolled into view, asks for page 2, appended below page 1
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each scroll to the last row is needed again after a page arrives, because the new rows
        // push the load-more row down.
        Browse.scrollToEnd(list);
        StandIn.waitForText(screen, "山茶花开的时候");
        Browse.scrollToEnd(list);
        StandIn.waitForText(screen, "月下的猫咖");
        // page 3 is empty: the loading row goes and no page 4 is asked for
        Browse.waitForGone(screen, "正在加载…");
        assertEquals(6, list.getAdapter().getItemCount());
        // Exactly one request for page 3, and after the pause in assertRequests none for page 4.
        Browse.assertRequests(1, "/booksByTopic/jingxuan?page=3");
        Browse.assertRequests(0, "page=4");

        Browse.tapRow(screen, "月下的猫咖");
        // The row tap starts BookActivity, and Robolectric keeps that intent for
        // getNextStartedActivity.
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1007", book.getStringExtra("bookId"));
        assertEquals("唐小满", book.getStringExtra("author"));
        assertTrue(book.getStringExtra("img").endsWith("/cover/1007.png"));
    }
}
