/*
 * Drives the account screens with Robolectric against the StandInServer: registration, sign-in,
 * password change, notices, feedback, the shelf and logout. Users come from SignedIn, and SMS
 * codes and server log lines come from AccountSteps. Each step waits for the toast the screen
 * shows before checking account state in AccountManager or on the server. The tests share the
 * AccountManager and BookCache singletons and RxBus, so each one starts with its own freshly
 * registered user and counts only the events it subscribed for.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import static com.lordenia.hundredbook.acct.AccountSteps.smsCode;
import static com.lordenia.hundredbook.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.SignedIn;
import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.AccountSteps;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.eventbus.MessageEmptyEvent;
import com.lordenia.hundredbook.mvp.eventbus.RegisterSucceedEvent;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.SignOutEvent;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.utils.SyncService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

    /**
     * setText still fires any TextWatcher on the field, as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(final String text) throws Exception {
        // Only the latest toast is compared, so a repeat of the previous text would pass at once;
        // consecutive waits here expect different texts.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerSendsTheCodeOnOpenRefusesAWrongOneThenSignsTheNewUserIn() throws Exception {
        // Starts the server and log capture without creating a user, because this test registers
        // through the screen itself.
        AccountSteps.start();
        final List<Integer> gifts = new ArrayList<>();
        // Collects the credit each RegisterSucceedEvent carries; the later check expects exactly
        // one event, worth 100.
        RxBus.getDefault().toObservable(RegisterSucceedEvent.class).subscribe(e -> gifts.add(e.getBookCurrency()));
        Intent intent = new Intent().putExtra("phone", "13700070001").putExtra("password", "secret1");
        RealRegisterActivity a = Robolectric.buildActivity(RealRegisterActivity.class, intent).setup().get();
        // The phone from the intent is shown masked, keeping the first 3 and last 4 digits:
        // 13700070001 becomes 137****0001.
        assertEquals("137****0001", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        // The code is sent as soon as the screen opens, and the send button stays disabled
        // afterwards.
        toast("发送成功");
        assertFalse(a.findViewById(R.id.tv_code).isEnabled());

        // An empty code is refused before any request is made.
        a.findViewById(R.id.tv_register).performClick();
        toast("验证码不能为空");
        // Picks a six-digit code that surely differs from the one sent: 000000, or 111111 when
        // 000000 was the real code.
        type(a, R.id.et_code, "000000".equals(smsCode("13700070001", "regist")) ? "111111" : "000000");
        a.findViewById(R.id.tv_register).performClick();
        toast("验证码错误或已过期");
        // A refused code must leave nobody signed in.
        assertFalse(AccountManager.getInstance().isLogin());

        type(a, R.id.et_code, smsCode("13700070001", "regist"));
        a.findViewById(R.id.tv_register).performClick();
        toast("注冊成功");
        assertTrue(AccountManager.getInstance().isLogin());
        // The new user's credit is the 100 the registration grants.
        assertEquals(100, AccountManager.getInstance().getUser().getCredit());
        assertEquals("[100]", gifts.toString());
        // Registration starts SyncService with action 1, which is read from the shadow's queue of
        // started services.
        Intent sync = shadowOf(a).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        assertEquals(1, sync.getIntExtra("action", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void signInRefusesAWrongPasswordThenKeepsTheUserAndStartsTheSync() throws Exception {
        // register, unlike user, does not touch AccountManager, so the sign-in screen has to do
        // the signing in.
        String phone = SignedIn.register("").get("phone").getAsString();
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, "wrong-pw");
        a.findViewById(R.id.tv_login).performClick();
        toast("手机号或密码错误");
        assertFalse(AccountManager.getInstance().isLogin());

        // This is the password SignedIn.register gives every user.
        type(a, R.id.et_password, "secret");
        a.findViewById(R.id.tv_login).performClick();
        toast("登录成功");
        String token = AccountManager.getInstance().getUser().getToken();
        // Code 0 means the server accepts the token the app stored, so the app kept the real one.
        assertEquals(0, SignedIn.call("POST", "/shelf/sync", token, "{}").get("code").getAsInt());
        // Sign-in starts the same sync action 1 as registration.
        assertEquals(1, shadowOf(a).getNextStartedService().getIntExtra("action", 0));
        assertTrue(a.isFinishing());

        // 注册 goes on to the second step with the phone and password typed here
        SignActivity b = Robolectric.buildActivity(SignActivity.class).setup().get();
        type(b, R.id.et_phone, "13700070009");
        type(b, R.id.et_password, "new-pw");
        b.findViewById(R.id.tv_register).performClick();
        // This button makes no request; it only forwards the typed phone and password to
        // RealRegisterActivity.
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(RealRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13700070009", next.getStringExtra("phone"));
        assertEquals("new-pw", next.getStringExtra("password"));
    }

    @Test
    public void changePasswordRefusesAWrongCodeThenSetsTheNewPasswordAndAsksToSignInAgain() throws Exception {
        // user signs this account in, so the test can see the password change sign it out.
        String phone = SignedIn.user().get("phone").getAsString();
        ChangePassActivity a = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_code).performClick();
        toast("发送成功");
        // The modifyPwd purpose keeps this code apart from the registration code of the same
        // phone.
        String code = smsCode(phone, "modifyPwd");
        assertNotNull(code);
        type(a, R.id.et_password, "changed-pw");
        // Same choice as in registration: a code sure to differ from the real one.
        type(a, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        a.findViewById(R.id.tv_submit).performClick();
        toast("验证码错误或已过期");

        type(a, R.id.et_code, code);
        a.findViewById(R.id.tv_submit).performClick();
        toast("修改成功，请重新登录");
        // After success the app holds no user and opens the sign-in screen.
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals(SignActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logging in directly with the new password proves the server stored it.
        assertEquals(0, SignedIn.call("POST", "/user/login", null, "{\"username\":\"" + phone
                + "\",\"password\":\"changed-pw\"}").get("code").getAsInt());
    }

    @Test
    public void noticesArePagedNewestFirstAndARowOpensItsDetail() throws Exception {
        String token = SignedIn.user().get("token").getAsString();
        final int[] answers = {0};
        // Counts MessageEmptyEvent posts; the wait below expects one per page answered.
        RxBus.getDefault().toObservable(MessageEmptyEvent.class).subscribe(e -> answers[0]++);
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        StandIn.waitForText(screen, "通知中心");
        StandIn.waitForText(screen, "注册成功");
        // 2 notices a page: the user's own and 3 common ones take a second page, the third is empty
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both conditions must hold: the item count shows all notices arrived, and the answer
        // count shows the empty third page was requested as well.
        waitUntil("all notices", () -> list.getAdapter().getItemCount() == 4 && answers[0] == 3);
        // The screen keeps the newest notice's createTime in messageCacheConfig. Matching it
        // against the first notice of page 1 shows the server lists newest first.
        String newest = MessageCenterActivity.messageCacheConfig.getValue();
        assertEquals(newest, SignedIn.call("GET", "/notice/list?page=1", token, null)
                .getAsJsonObject("data").getAsJsonArray("notices").get(0).getAsJsonObject().get("createTime").getAsString());

        // Position 0 is the newest notice, the user's own registration notice, as the detail
        // checks below show.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The captured intent is replayed into a new activity, since Robolectric records it and
        // does not launch it.
        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("通知详情", ((TextView) d.findViewById(R.id.bar_title)).getText().toString());
        assertEquals("注册成功", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("100书币"));
    }

    @Test
    public void feedbackIsSentWithTheUsersToken() throws Exception {
        String phone = SignedIn.user().get("phone").getAsString();
        LeaveMessageActivity a = Robolectric.buildActivity(LeaveMessageActivity.class).setup().get();
        // An empty submission is refused before any request is made.
        a.findViewById(R.id.tv_submit).performClick();
        toast("反馈内容不能为空");
        type(a, R.id.et_content, "章节顺序有误");
        a.findViewById(R.id.tv_submit).performClick();
        toast("提交成功，感谢您的反馈");
        // The server prints each feedback with the sender's phone, so the log line proves the
        // token identified this user.
        assertTrue(AccountSteps.logText().contains("feedback from " + phone + ": 章节顺序有误"));
    }

    @Test
    public void myShelfJoinsTheLocalAndTheServerShelfAndShowsBoth() throws Exception {
        String token = SignedIn.user().get("token").getAsString();
        // Puts one book at chapter 1 of 4 on the server shelf only.
        SignedIn.call("POST", "/shelf/sync", token, "{\"books\":[{\"bookId\":\"7002\",\"bookName\":\"服务器上的书\","
                + "\"author\":\"作者\",\"chapter\":1,\"chapterSum\":4,\"img\":\"\"}]}");
        // Puts one book on the local shelf only, so the screen has to merge both.
        BookCache.getInstance().saveToShelf(new ShelfBook("7001", "", "本机上的书", "作者", 0, 4, "", 0, 0, ""));
        ShelfMineActivity a = Robolectric.buildActivity(ShelfMineActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        StandIn.waitForText(screen, "服务器上的书");
        StandIn.waitForText(screen, "本机上的书");
        // Chapter 1 of 4 is shown as 1 / 4 × 100 = 25.0%.
        StandIn.waitForText(screen, "已读25.0%");
        // The server's book has been saved into the local shelf as well.
        assertTrue(BookCache.getInstance().isOnShelf("7002"));
        // An empty sync returns the server shelf, which now also holds the local book, so the
        // merge went both ways.
        assertTrue(SignedIn.call("POST", "/shelf/sync", token, "{}").toString().contains("本机上的书"));
        // Removes both books so the shared BookCache does not carry them into other tests.
        BookCache.getInstance().deleteBook("7001");
        BookCache.getInstance().deleteBook("7002");
    }

    @Test
    public void settingLogsTheUserOutOnTheServerAndHereAndShowsNoButtonWhenSignedOut() throws Exception {
        String token = SignedIn.user().get("token").getAsString();
        final List<Object> signOuts = new ArrayList<>();
        RxBus.getDefault().toObservable(SignOutEvent.class).subscribe(signOuts::add);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.tv_logout).performClick();
        // The activity finishing marks the end of logout; the checks below depend on it.
        waitUntil("logged out", a::isFinishing);
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals(1, signOuts.size());
        // The old token now gets 401, so the server ended the session too.
        assertEquals(401, SignedIn.call("GET", "/user/inviteInfo", token, null).get("code").getAsInt());

        SettingActivity signedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With nobody signed in, the logout button is hidden.
        assertEquals(View.GONE, signedOut.findViewById(R.id.tv_logout).getVisibility());
    }
}
