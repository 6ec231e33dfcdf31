/*
 * Opens the category screen for 历史 with a gender and three tag chips. It checks the book order for
 * each sort tab, the paging requests, the tag filter, and that a row starts BookActivity with the
 * book's id and cover path. The gender extra decides whether the sort tabs show and whether a
 * gender goes into the first request. The shared open helper builds the Intent, so every test
 * differs only in that extra.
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
public class SortActivityTest {

    /**
     * Title and tags are fixed for every test; the tags go in as a String array, and 悬疑 is later
     * tapped as a chip.
     */
    private static SortActivity open(String gender) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortActivity.class)
                .putExtra("title", "历史").putExtra("gender", gender)
                .putExtra("tags", new String[]{"全部", "悬疑", "热血"});
        return Robolectric.buildActivity(SortActivity.class, intent).setup().get();
    }

    @Test
    public void aCategoryListsItsBooksAndARowOpensTheBook() throws Exception {
        StandIn.start();
        // "other" filters no gender and hides the sort tabs
        SortActivity activity = open("other");
        View screen = activity.getWindow().getDecorView();
        // hot: most followers first
        Browse.waitForOrder(screen, "历史", "铁骑与黄沙", "长安夜雨");
        assertEquals(View.GONE, activity.findViewById(R.id.normal_type).getVisibility());

        Browse.tapRow(screen, "长安夜雨");
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1003", book.getStringExtra("bookId"));
        // The Intent carries the cover as the bare path from the list data, next to the id.
        assertEquals("/cover/1003.png", book.getStringExtra("img"));
    }

    @Test
    public void sortTabsAndTagChipsAreSentAndAShortPageEndsThePaging() throws Exception {
        StandIn.start();
        Browse.recordRequests();
        SortActivity activity = open("male");
        View screen = activity.getWindow().getDecorView();
        StandIn.waitForText(screen, "长安夜雨");
        // Scrolling to the last row asks for the next page at offset 20; that page comes back
        // short, so paging stops and the end text shows.
        Browse.scrollToEnd((RecyclerView) activity.findViewById(R.id.recyclerView));
        StandIn.waitForText(screen, "没有更多了");
        // The first page carries gender=male; the second check leaves the gender out and picks the
        // paging request by its start=20 offset.
        Browse.assertRequests(1, "gender=male&type=hot&major=历史&minor=&start=0&limit=20");
        Browse.assertRequests(1, "type=hot&major=历史&minor=&start=20&limit=20");

        activity.findViewById(R.id.tvNew).performClick();
        // newest update first
        Browse.waitForOrder(screen, "长安夜雨", "铁骑与黄沙");
        // Switching the sort tab reloads from offset 0 with type=new.
        Browse.assertRequests(1, "type=new&major=历史&minor=&start=0");

        StandIn.findText(screen, "悬疑").performClick();
        // The row that drops out is the sign the filtered result has arrived, since 长安夜雨 stays on
        // screen in both lists.
        Browse.waitForGone(screen, "铁骑与黄沙");
        Browse.assertRequests(1, "type=new&major=历史&minor=悬疑&start=0");
        assertTrue(StandIn.shownTexts(screen).contains("长安夜雨"));

        // the chosen tag stays when the sort changes; no finished book carries it: the list empties
        activity.findViewById(R.id.tvOver).performClick();
        Browse.waitForGone(screen, "长安夜雨");
        Browse.assertRequests(1, "type=over&major=历史&minor=悬疑&start=0");
    }
}
