/*
 * Checks the ranking screens against the ranks and books StandIn serves. RankingActivity shows a
 * male or a female set of ranking tabs and the selected ranking's books. A tab or gender tap
 * replaces the books, and a gender chosen before the data arrives is applied when it does.
 * RankActivity lists the one ranking given by its rankId extra, and rows on both screens open
 * BookActivity with the book's id and cover path.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RankingActivityTest {

    @Test
    public void rankingTabsAndGenderTabsReplaceTheBooksShownAndARowOpensTheBook() throws Exception {
        StandIn.start();
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Browse.waitForOrder(screen, "男生热读榜", "男生新书榜", "男生好评榜", "男生完结榜");
        Browse.waitForOrder(screen, "铁骑与黄沙", "长安夜雨", "青灯渡", "星海拾遗");

        // the finished ranking's one book replaces the hot ranking's four
        StandIn.findText(screen, "男生完结榜").performClick();
        // Waiting for the old first book to go before looking for the new one keeps the check from
        // passing on the list shown before the tap.
        Browse.waitForGone(screen, "铁骑与黄沙");
        StandIn.waitForText(screen, "星海拾遗");

        activity.findViewById(R.id.lltabfemale).performClick();
        Browse.waitForOrder(screen, "女生热读榜", "山茶花开的时候", "雾港来信", "月下的猫咖");
        Browse.waitForGone(screen, "星海拾遗");
        // The female tab's underline is now visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivlinefemale).getVisibility());

        Browse.tapRow(screen, "雾港来信");
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1004", book.getStringExtra("bookId"));
        // Here the cover extra must equal the served path exactly, with nothing added in front.
        assertEquals("/cover/1004.png", book.getStringExtra("img"));
    }

    @Test
    public void aGenderTappedBeforeTheRanksArriveIsShownOnceTheyDo() throws Exception {
        StandIn.start();
        ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class).create();
        // The tap comes after create but before start, before the ranks have been shown, so the
        // choice has to be held until they are.
        controller.get().findViewById(R.id.lltabfemale).performClick();
        View screen = controller.start().resume().visible().get().getWindow().getDecorView();
        Browse.waitForOrder(screen, "女生热读榜", "山茶花开的时候", "雾港来信", "月下的猫咖");
    }

    @Test
    public void aRankingOnItsOwnScreenListsItsBooksAndARowOpensTheBook() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)
                .putExtra("rankId", "female-new").putExtra("title", "女生新书榜");
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // latest update first
        Browse.waitForOrder(screen, "女生新书榜", "月下的猫咖", "山茶花开的时候", "雾港来信");
        Browse.tapRow(screen, "山茶花开的时候");
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals("1005", book.getStringExtra("bookId"));
    }
}
