/*
 * Checks the wallet screens against a signed-in account: VIP plans, coin history, balance,
 * recharge, withdrawal, the lucky draw, check-in and invites. It also checks the move to
 * SignActivity when no usable account is held. SignedIn can also call the server directly, so a
 * test changes the account there first, for example by registering invitees or checking in, and
 * then reads the result on screen or back from the server. The helpers build a screen, click and
 * drain the main looper, and poll for a toast.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.SignedIn;
import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.widget.LuckyMonkeyPanelView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet and reward screens, each opened from its Intent against the stand-in with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivitiesTest {

    /**
     * setup() takes the activity through create, start and resume to visible before the test
     * touches it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    /**
     * The decor view holds the toolbar and the content alike, so text anywhere in the window can
     * be searched from it.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Idles the main looper until the latest toast starts with the text; the whole toast. */
    private static String waitForToast(String start) throws InterruptedException {
        // Polls up to 200 rounds of 50 ms, about 10 seconds; each round idles the main looper
        // first, so callbacks that raise a toast get to run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            // Matching by prefix lets a caller fix the start of the text while the rest, such as a
            // prize name, varies.
            if (toast != null && toast.startsWith(start)) {
                return toast;
            }
            Thread.sleep(50);
        }
        // The failure names the latest toast, showing what appeared instead.
        throw new AssertionError("no toast " + start + ", latest: " + ShadowToast.getTextOfLatestToast());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vipPlansAreListedAndBuyingOneAnswersUnpaid() throws Exception {
        SignedIn.user();
        VIPChargeActivity vip = open(VIPChargeActivity.class);
        StandIn.waitForText(root(vip), "300书币");
        StandIn.waitForText(root(vip), "30天");
        // a tapped plan is the one marked
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        // Child 1 is the second plan; after the tap, the first plan's container has a plain color
        // background and the second a gradient, the mark of the chosen plan.
        plans.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plans.getChildAt(0).findViewById(R.id.ll_container).getBackground() instanceof ColorDrawable);
        assertTrue(plans.getChildAt(1).findViewById(R.id.ll_container).getBackground() instanceof GradientDrawable);
        click(vip, R.id.tv_action);
        // The purchase answer is unpaid: the toast starts with 未支付 and contains 购买没有完成.
        assertTrue(waitForToast("未支付").contains("购买没有完成"));
    }

    @Test
    public void signedOutTheVipAndWithdrawalScreensOpenAndSendTheUserToSignIn() throws Exception {
        StandIn.start();
        // Logging out after start means no account is held when each screen opens.
        AccountManager.getInstance().logout();
        for (Class<? extends Activity> screen : Arrays.asList(VIPChargeActivity.class, WithdrawalActivity.class)) {
            final Activity opened = open(screen);
            // peekNextStartedActivity only looks, so the Intent is still queued for the assert
            // below to take.
            StandIn.waitUntil("sign in", () -> shadowOf(opened).peekNextStartedActivity() != null);
            assertEquals(SignActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void coinHistoryPagesTheUsersRecordsNewestFirst() throws Exception {
        // Ten registrations with this code add ten invite records; with the user's own signup
        // reward that makes 11 records, one more than the first page shows.
        String code = SignedIn.user().get("inviteCode").getAsString();
        for (int i = 0; i < 10; i++) {
            SignedIn.register(code);
        }
        BookCurrencyRecordActivity records = open(BookCurrencyRecordActivity.class);
        StandIn.waitForText(root(records), "邀请好友注册  +50书币");
        // the 11th record, the oldest, comes on page 2 when the list's end shows
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Up to 100 scrolls to the last row, each followed by idling and 50 ms, until the oldest
        // record shows; reaching the end is what asks for page 2.
        for (int i = 0; i < 100 && StandIn.findText(root(records), "注册奖励  +100书币") == null; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        StandIn.waitForText(root(records), "注册奖励  +100书币");
    }

    @Test
    public void theCoinPageShowsTheBalanceTheServerHoldsNowAndTheWaysToEarnCoins() throws Exception {
        SignedIn.user();
        // Checking in on the server before the screen opens makes the expected balance 100 from
        // signup plus 10, so 110 proves the page reads the server's current value.
        SignedIn.call("POST", "/signin/action", SignedIn.token(), "{}");
        BookCurrencyActivity coins = open(BookCurrencyActivity.class);
        StandIn.waitForText(root(coins), "书币余额：110");
        StandIn.waitForText(root(coins), "每日签到");
        StandIn.waitForText(root(coins), "+10书币");
    }

    @Test
    public void rechargeMakesAnOrderThatStaysUnpaidAndAsksForAnAmountFirst() throws Exception {
        SignedIn.user();
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.tv_action);
        // With no amount entered, the click gives only this toast.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText(".");
        // The reset clears the latest toast, so the same text seen again must come from the next
        // click.
        ShadowToast.reset();
        click(recharge, R.id.tv_action);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText("6");
        click(recharge, R.id.tv_action);
        // With 6 as the amount, the order is made and then reported as unpaid.
        waitForToast("支付未完成");
    }

    @Test
    public void withdrawalTakesTheCoinsOnlyWhenTheUserHasThem() throws Exception {
        JsonObject login = SignedIn.user();
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class);
        StandIn.waitForText(root(withdrawal), "-1000书币");
        StandIn.waitForText(root(withdrawal), "1元");
        ((EditText) withdrawal.findViewById(R.id.et_alipay)).setText("reader@example.com");
        ((EditText) withdrawal.findViewById(R.id.et_name)).setText("张三");
        // 100 coins for the first option, 1000: the stand-in refuses
        click(withdrawal, R.id.tv_action);
        // The new user holds 100 coins from signup, below the 1000 the first option takes.
        waitForToast("书币不足");

        // 18 invitees at 50 coins each add 900, so 100 + 900 = 1000, exactly the first option's
        // cost.
        for (int i = 0; i < 18; i++) {
            SignedIn.register(login.get("inviteCode").getAsString());
        }
        click(withdrawal, R.id.tv_action);
        waitForToast("提现申请已提交");
        JsonObject details = SignedIn.call("GET", "/credit/details?page=1", SignedIn.token(), null).getAsJsonObject("data");
        // Read back from the server: the balance is 0 after the 1000 are taken, and the newest
        // record is the withdrawal.
        assertEquals(0, details.get("credit").getAsInt());
        assertEquals("提现申请", details.getAsJsonArray("records").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aDrawSpinsThePanelToThePrizeAndTheRecordShowsIt() throws Exception {
        SignedIn.user();
        LuckyPanActivity lucky = open(LuckyPanActivity.class);
        StandIn.waitForText(root(lucky), "消耗20书币");
        StandIn.waitForText(root(lucky), "我的书币：100");
        StandIn.waitForText(root(lucky), "今日剩余5次");

        click(lucky, R.id.ll_start);
        // The toast text after 抽中了 is the prize, which is later looked for on the reward screen.
        String prize = waitForToast("抽中了").substring("抽中了".length());
        // The panel is still spinning when the prize toast has already shown.
        assertTrue(((LuckyMonkeyPanelView) lucky.findViewById(R.id.lucky_panel)).isGameRunning());
        // One draw uses one of the day's 5 tries, leaving 4.
        StandIn.waitForText(root(lucky), "今日剩余4次");

        click(lucky, R.id.tv_record);
        // The record button starts MyRewardActivity, and that Intent builds the reward screen.
        Intent next = shadowOf(lucky).getNextStartedActivity();
        assertEquals(MyRewardActivity.class.getName(), next.getComponent().getClassName());
        MyRewardActivity rewards = Robolectric.buildActivity(MyRewardActivity.class, next).setup().get();
        StandIn.waitForText(root(rewards), prize);
    }

    @Test
    public void checkingInGivesTheDaysCoinsOnceADay() throws Exception {
        SignedIn.user();
        AttendanceActivity attendance = open(AttendanceActivity.class);
        StandIn.waitForText(root(attendance), "已连续签到0天");
        StandIn.waitForText(root(attendance), "第7天");
        StandIn.waitForText(root(attendance), "+50书币");

        click(attendance, R.id.tv_action);
        // The first check-in gives 10 coins and the streak moves from 0 to 1.
        waitForToast("签到成功，获得10书币");
        StandIn.waitForText(root(attendance), "已连续签到1天");
        StandIn.waitForText(root(attendance), "今日已签到");
        // a second check-in the same day: the stand-in refuses it
        click(attendance, R.id.tv_action);
        waitForToast("今天已经签到过了");
    }

    @Test
    public void theInvitePageShowsTheUsersCodeAndWhoUsedIt() throws Exception {
        String code = SignedIn.user().get("inviteCode").getAsString();
        SignedIn.register(code);
        InviteActivity invite = open(InviteActivity.class);
        // One invitee at 50 coins; the code and the invite count share one text, split by a
        // newline.
        StandIn.waitForText(root(invite), "我的邀请码：" + code + "\n已邀请1人，获得50书币");
    }

    @Test
    public void aTokenTheServerDoesNotKnowSendsTheUserToSignIn() throws Exception {
        StandIn.start();
        // The server never issued this token, so the screen's first request fails on it.
        AccountManager.getInstance().setUser(new AccountUser("forgotten-token", 0));
        InviteActivity invite = open(InviteActivity.class);
        StandIn.waitUntil("sign in", () -> shadowOf(invite).peekNextStartedActivity() != null);
        assertEquals(SignActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        // isLogin false shows the held account was dropped, not only that the screen moved on.
        assertFalse(AccountManager.getInstance().isLogin());
    }
}
