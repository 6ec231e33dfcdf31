/*
 * Drives the search screen through its hot words, the suggestions shown while typing, and searches
 * started from a suggestion, a hot word or the search button. Both tests call StandIn.start()
 * before the activity is built and wait on shown text instead of sleeping a fixed time. The second
 * test calls Browse.recordRequests() before building, so the requests sent from creation on can be
 * checked with assertRequests.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotWordsThenSuggestionsWhileTypingThenTheFoundBookOpens() throws Exception {
        StandIn.start();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Each hot word is drawn after its rank number, so rank and word alternate in the expected
        // on-screen order.
        Browse.waitForOrder(screen, "1", "青灯渡", "2", "长安夜雨", "3", "山茶花");

        ((EditText) activity.findViewById(R.id.et_search)).setText("长安");
        View suggestions = activity.findViewById(R.id.fl_suggest);
        StandIn.waitForText(suggestions, "长安夜雨");
        // Once suggestions show for the typed text, the hot-word list rv_hot is gone from the
        // layout.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_hot).getVisibility());

        // Tapping a suggestion starts the search for it; the results are then awaited and the 长安夜雨
        // row is expected to open book 1003.
        StandIn.findText(suggestions, "长安夜雨").performClick();
        View results = activity.findViewById(R.id.recyclerView);
        StandIn.waitForText(results, "苏晚晴");
        Browse.tapRow(results, "长安夜雨");
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1003", book.getStringExtra("bookId"));
    }

    @Test
    public void aHotWordOrTheButtonSearchesAndAWordWithoutSuggestionsIsAskedTwice() throws Exception {
        StandIn.start();
        // Recording starts before the build, so the requests sent while the screen is created are
        // recorded too.
        Browse.recordRequests();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        StandIn.waitForText(screen, "猫咖");
        View results = activity.findViewById(R.id.recyclerView);
        // a hot word searches at once
        Browse.tapRow(screen, "猫咖");
        StandIn.waitForText(results, "月下的猫咖");

        EditText box = activity.findViewById(R.id.et_search);
        box.setText("无题笔记");
        activity.findViewById(R.id.tv_search).performClick();
        StandIn.waitForText(results, "无题笔记");
        // the row that showed a book without a category shows this one's
        box.setText("科幻");
        activity.findViewById(R.id.tv_search).performClick();
        StandIn.waitForText(results, "星海拾遗");
        assertTrue(StandIn.shownTexts(results).contains("科幻"));
        // Exactly one request with this query from offset 0 at page size 20 is expected for the
        // button search.
        Browse.assertRequests(1, "fuzzy-search?query=科幻&start=0&limit=20");

        // no keyword for it: the auto-complete is asked a second time, then nothing is found
        box.setText("无此书");
        activity.findViewById(R.id.tv_search).performClick();
        // The empty search draws no text to wait for, so the results view becoming shown is the
        // sign that it finished.
        StandIn.waitUntil("results shown", results::isShown);
        // The count is 2 here against 1 elsewhere: this one word is expected to be sent to
        // auto-complete twice.
        Browse.assertRequests(2, "auto-complete?query=无此书");
        // The typed word is never offered back as its own suggestion, and the result list below
        // holds no rows.
        assertNull(StandIn.findText(activity.findViewById(R.id.fl_suggest), "无此书"));
        assertEquals(0, ((android.support.v7.widget.RecyclerView) results).getAdapter().getItemCount());
    }
}
