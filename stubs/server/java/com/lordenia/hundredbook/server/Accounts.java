/*
 * Stand-in for the app's own server (stubs/server; not part of the app): the account side. Keeps
 * users, tokens, SMS codes, shelves, bookmarks, notices, orders and coins in memory; reads its
 * settings from wallet.json. SMS codes are written to the log (the phone's stand-in); payments
 * answer unpaid. Every answer is the envelope {"code":0,"msg":"...","data":...}.
 */
package com.lordenia.hundredbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Accounts {

    static final int OK = 0;
    static final int BAD_INPUT = 400;
    static final int SIGN_IN = 401;
    static final int UNPAID = 402;
    static final int REFUSED = 403;
    static final int NOT_FOUND = 404;
    static final int EXISTS = 409;

    private static class User {
        final String phone;
        String password;
        final String inviteCode;
        int credit;
        int invitedCount;
        long vipUntil;
        long noAdUntil;
        final Map<String, JsonObject> shelf = new LinkedHashMap<>();
        final Map<String, JsonObject> bookmarks = new LinkedHashMap<>();
        final List<JsonObject> creditRecords = new ArrayList<>();
        final List<JsonObject> lotteryRecords = new ArrayList<>();
        final List<JsonObject> notices = new ArrayList<>();
        LocalDate lastSignin;
        int signinStreak;
        LocalDate drawDay;
        int drawsToday;

        User(String phone, String password, String inviteCode) {
            this.phone = phone;
            this.password = password;
            this.inviteCode = inviteCode;
        }
    }

    private static class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final JsonObject wallet;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> recentWins = new ArrayList<>();

    Accounts(File dataDir) throws IOException {
        wallet = Library.read(new File(dataDir, "wallet.json"));
    }

    //------------------------------------------------------------------------------------ envelope

    static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", data == null ? JsonNull.INSTANCE : data);
        return json;
    }

    static JsonObject ok(JsonElement data) {
        return result(OK, "ok", data);
    }

    static JsonObject fail(int code, String msg) {
        return result(code, msg, null);
    }

    private static JsonObject notSignedIn() {
        return fail(SIGN_IN, "请先登录");
    }

    //------------------------------------------------------------------------------------ account

    /** GET user/smsCode/{regist|modifyPwd}/{phone}: makes a random code and "sends" it to the log. */
    synchronized JsonObject sendSms(String purpose, String phone) {
        if (!isPhone(phone)) {
            return fail(BAD_INPUT, "手机号格式不正确");
        }
        if ("regist".equals(purpose) && users.containsKey(phone)) {
            return fail(EXISTS, "该手机号已注册");
        }
        if ("modifyPwd".equals(purpose) && !users.containsKey(phone)) {
            return fail(NOT_FOUND, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        long minutes = wallet.get("smsCodeMinutes").getAsLong();
        smsCodes.put(purpose + ":" + phone, new SmsCode(code, System.currentTimeMillis() + minutes * 60000L));
        StandInServer.log("SMS to " + phone + " (" + purpose + "): code " + code);
        return ok(null);
    }

    /** POST user/regist {phone, password, code, inviteCode}. */
    synchronized JsonObject register(JsonElement body) {
        JsonObject json = body.getAsJsonObject();
        String phone = string(json, "phone");
        String password = string(json, "password");
        String inviteCode = string(json, "inviteCode").trim();
        if (!isPhone(phone)) {
            return fail(BAD_INPUT, "手机号格式不正确");
        }
        if (password.isEmpty()) {
            return fail(BAD_INPUT, "密码不能为空");
        }
        if (users.containsKey(phone)) {
            return fail(EXISTS, "该手机号已注册");
        }
        User inviter = null;
        if (!inviteCode.isEmpty()) {
            inviter = userByInviteCode(inviteCode);
            if (inviter == null) {
                return fail(BAD_INPUT, "邀请码无效");
            }
        }
        if (!takeCode("regist", phone, string(json, "code"))) {
            return fail(REFUSED, "验证码错误或已过期");
        }
        User user = new User(phone, password, newInviteCode());
        users.put(phone, user);
        int gift = wallet.get("newUserCredit").getAsInt();
        addCredit(user, "注册奖励", gift);
        addNotice(user, "注册成功", "欢迎加入百书，已赠送" + gift + "书币。");
        if (inviter != null) {
            int reward = wallet.get("inviteReward").getAsInt();
            inviter.invitedCount++;
            addCredit(inviter, "邀请好友注册", reward);
            addNotice(inviter, "邀请奖励", "好友 " + masked(phone) + " 已通过你的邀请码注册，奖励" + reward + "书币。");
        }
        return ok(null);
    }

    /** POST user/login {username (the phone), password}: a new token and the user's coins. */
    synchronized JsonObject login(JsonElement body) {
        JsonObject json = body.getAsJsonObject();
        User user = users.get(string(json, "username"));
        if (user == null || !user.password.equals(string(json, "password"))) {
            return fail(REFUSED, "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("credit", user.credit);
        data.addProperty("phone", user.phone);
        data.addProperty("inviteCode", user.inviteCode);
        data.addProperty("vipExpire", user.vipUntil > System.currentTimeMillis() ? time(user.vipUntil) : "");
        return ok(data);
    }

    /** POST user/modifyPwd {code, phone, password}: a new password; the user's tokens stop working. */
    synchronized JsonObject modifyPassword(JsonElement body) {
        JsonObject json = body.getAsJsonObject();
        String phone = string(json, "phone");
        String password = string(json, "password");
        User user = users.get(phone);
        if (user == null) {
            return fail(NOT_FOUND, "该手机号未注册");
        }
        if (password.isEmpty()) {
            return fail(BAD_INPUT, "密码不能为空");
        }
        if (!takeCode("modifyPwd", phone, string(json, "code"))) {
            return fail(REFUSED, "验证码错误或已过期");
        }
        user.password = password;
        tokens.values().removeIf(u -> u == user);
        return ok(null);
    }

    /** POST user/logout (token). */
    synchronized JsonObject logout(String token) {
        if (user(token) == null) {
            return notSignedIn();
        }
        tokens.remove(token);
        return ok(null);
    }

    /** POST /user/feedback (token): the body is the message, as a JSON string or as plain text. */
    synchronized JsonObject feedback(String token, String body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        String text = body.trim();
        if (text.startsWith("\"")) {
            text = new JsonParser().parse(text).getAsString().trim();
        }
        if (text.isEmpty()) {
            return fail(BAD_INPUT, "反馈内容不能为空");
        }
        StandInServer.log("feedback from " + user.phone + ": " + text);
        return ok(null);
    }

    /** GET user/inviteInfo (token). */
    synchronized JsonObject inviteInfo(String token) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        int reward = wallet.get("inviteReward").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("inviteCode", user.inviteCode);
        data.addProperty("invitedCount", user.invitedCount);
        data.addProperty("reward", reward);
        data.addProperty("earned", user.invitedCount * reward);
        return ok(data);
    }

    /** GET notice/list?page=N (token when signed in): the user's notices, then everyone's, newest first. */
    synchronized JsonObject notices(String token, int page) {
        List<JsonObject> all = new ArrayList<>();
        if (token != null) {
            User user = user(token);
            if (user == null) {
                return notSignedIn();
            }
            for (int i = user.notices.size() - 1; i >= 0; i--) {
                all.add(user.notices.get(i));
            }
        }
        JsonArray common = wallet.getAsJsonArray("notices");
        for (int i = common.size() - 1; i >= 0; i--) {
            all.add(common.get(i).getAsJsonObject());
        }
        JsonObject data = new JsonObject();
        data.add("notices", page(all, page, wallet.get("noticePageSize").getAsInt()));
        data.addProperty("page", page);
        data.addProperty("total", all.size());
        return ok(data);
    }

    //------------------------------------------------------------------------------------ shelf and bookmarks

    /**
     * POST shelf/sync (token): the books the client sent (the body's list, keyed by bookId) join the
     * user's shelf on the server, a sent book replacing the kept one; the answer is the whole shelf
     * under the same list name ("books" when none was sent).
     */
    synchronized JsonObject syncShelf(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        String key = listName(body, "books");
        for (JsonObject book : sentItems(body)) {
            user.shelf.put(string(book, "bookId"), book);
        }
        return ok(listAnswer(key, user.shelf.values()));
    }

    /** POST shelf/delete (token): the body is the list of book ids to take off the user's shelf. */
    synchronized JsonObject deleteShelf(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        if (!body.isJsonArray()) {
            return fail(BAD_INPUT, "需要书籍编号列表");
        }
        int removed = 0;
        for (JsonElement id : body.getAsJsonArray()) {
            if (user.shelf.remove(id.getAsString()) != null) {
                removed++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("removed", removed);
        return ok(data);
    }

    /** POST bookmark/sync (token): like shelf/sync, for bookmarks ("marks" when no list was sent). */
    synchronized JsonObject syncBookmarks(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        String key = listName(body, "marks");
        for (JsonObject mark : sentItems(body)) {
            user.bookmarks.put(markKey(mark), mark);
        }
        return ok(listAnswer(key, user.bookmarks.values()));
    }

    /** POST bookmark/add (token): the mark(s) sent are kept. */
    synchronized JsonObject addBookmark(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        for (JsonObject mark : sentItems(body)) {
            user.bookmarks.put(markKey(mark), mark);
        }
        return ok(null);
    }

    /** POST bookmark/delete (token): the mark(s) sent are dropped. */
    synchronized JsonObject deleteBookmark(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        for (JsonObject mark : sentItems(body)) {
            user.bookmarks.remove(markKey(mark));
        }
        return ok(null);
    }

    //------------------------------------------------------------------------------------ wallet

    /** GET credit/details?page=N (token): the coin history, newest first, 10 a page. */
    synchronized JsonObject creditDetails(String token, int page) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        data.add("records", page(reversed(user.creditRecords), page, 10));
        data.addProperty("credit", user.credit);
        return ok(data);
    }

    /**
     * GET credit/sources: the ways to earn coins (public; the app sends a book id as its token here),
     * and the user's coins when the token is a user's.
     */
    synchronized JsonObject creditSources(String token) {
        JsonObject data = new JsonObject();
        data.add("list", wallet.get("creditSources"));
        User user = user(token);
        if (user != null) {
            data.addProperty("credit", user.credit);
        }
        return ok(data);
    }

    /** GET /vip/list (token): the VIP plans. */
    synchronized JsonObject vipList(String token) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        data.add("list", wallet.get("vipPlans"));
        data.addProperty("credit", user.credit);
        data.addProperty("vipExpire", user.vipUntil > System.currentTimeMillis() ? time(user.vipUntil) : "");
        return ok(data);
    }

    /** POST /vip/buy (token) {vipCode, t}: a purchase; payment is not rebuilt, so it answers unpaid. */
    synchronized JsonObject buyVip(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        String vipCode = string(body.getAsJsonObject(), "vipCode");
        for (JsonElement plan : wallet.getAsJsonArray("vipPlans")) {
            if (plan.getAsJsonObject().get("vipCode").getAsString().equals(vipCode)) {
                return result(UNPAID, "未支付：本服务不收款，购买没有完成", unpaid(vipCode));
            }
        }
        return fail(BAD_INPUT, "没有这个会员套餐");
    }

    /**
     * POST /alipay/pay, /wxpay/pay: makes an order and keeps it unpaid. The order string is what the
     * app hands to its payment SDK, whose stand-in never pays.
     */
    synchronized JsonObject createOrder(String channel, JsonElement body) {
        JsonObject json = body.getAsJsonObject();
        String orderId = channel + "-" + System.currentTimeMillis() + "-" + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("bookId", string(json, "bookId"));
        order.add("amount", json.has("price") ? json.get("price") : json.get("score"));
        order.addProperty("status", "unpaid");
        order.addProperty("createTime", now());
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order", "orderId=" + orderId + "&channel=" + channel + "&status=unpaid");
        data.addProperty("orderId", orderId);
        data.addProperty("status", "unpaid");
        return ok(data);
    }

    /** POST /alipay/getAppSign, /wxpay/getAppSign {resultInfo}: no payment is ever confirmed. */
    synchronized JsonObject paymentResult(String channel, JsonElement body) {
        return result(UNPAID, "未支付：本服务不收款", unpaid(string(body.getAsJsonObject(), "resultInfo")));
    }

    /** GET /withdrawal/withdraw (token): the withdrawal options (coins to yuan). */
    synchronized JsonObject withdrawOptions(String token) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        data.add("list", wallet.get("withdrawOptions"));
        data.addProperty("credit", user.credit);
        return ok(data);
    }

    /**
     * POST /withdrawal/add (token) {alipay, aliName, score, t}: checks the option and the coins,
     * takes the coins and tells the user the request is pending (paying out is not rebuilt).
     */
    synchronized JsonObject withdraw(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject json = body.getAsJsonObject();
        String account = string(json, "alipay").trim();
        String name = string(json, "aliName").trim();
        if (account.isEmpty() || name.isEmpty()) {
            return fail(BAD_INPUT, "请填写支付宝账号和姓名");
        }
        int score = json.has("score") ? json.get("score").getAsInt() : 0;
        JsonObject option = null;
        for (JsonElement element : wallet.getAsJsonArray("withdrawOptions")) {
            if (element.getAsJsonObject().get("bookCoin").getAsInt() == score) {
                option = element.getAsJsonObject();
            }
        }
        if (option == null) {
            return fail(BAD_INPUT, "请选择提现金额");
        }
        if (user.credit < score) {
            return fail(REFUSED, "书币不足");
        }
        addCredit(user, "提现申请", -score);
        addNotice(user, "提现申请已提交", "提现" + option.get("money").getAsInt() + "元到支付宝 " + account + "，等待审核。");
        JsonObject data = new JsonObject();
        data.addProperty("status", "pending");
        data.addProperty("credit", user.credit);
        return ok(data);
    }

    //------------------------------------------------------------------------------------ rewards

    /** GET /lottery/info (token): cost per draw, the user's coins, draws left today, recent wins. */
    synchronized JsonObject lotteryInfo(String token) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject lottery = wallet.getAsJsonObject("lottery");
        JsonObject data = new JsonObject();
        data.addProperty("cost", lottery.get("cost").getAsInt());
        data.addProperty("coin", user.credit);
        data.addProperty("count", drawsLeft(user));
        JsonArray lucky = new JsonArray();
        for (int i = recentWins.size() - 1; i >= 0 && lucky.size() < 10; i--) {
            lucky.add(recentWins.get(i));
        }
        data.add("lucky", lucky);
        return ok(data);
    }

    /** POST /lottery/go (token) {cost, t}: takes the cost, draws a prize by its weight and gives it. */
    synchronized JsonObject drawLottery(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject lottery = wallet.getAsJsonObject("lottery");
        int cost = lottery.get("cost").getAsInt();
        if (drawsLeft(user) <= 0) {
            return fail(REFUSED, "今天的抽奖次数已用完");
        }
        if (user.credit < cost) {
            return fail(REFUSED, "书币不足");
        }
        user.drawsToday++;
        addCredit(user, "抽奖", -cost);
        JsonArray prizes = lottery.getAsJsonArray("prizes");
        int total = 0;
        for (JsonElement prize : prizes) {
            total += prize.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(total);
        JsonObject prize = null;
        for (JsonElement element : prizes) {
            prize = element.getAsJsonObject();
            pick -= prize.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        String title = prize.get("title").getAsString();
        int coins = prize.has("bookCoin") ? prize.get("bookCoin").getAsInt() : 0;
        int vipDays = prize.has("vipDays") ? prize.get("vipDays").getAsInt() : 0;
        if (coins > 0) {
            addCredit(user, "抽奖获得" + title, coins);
        }
        if (vipDays > 0) {
            user.vipUntil = Math.max(user.vipUntil, System.currentTimeMillis()) + vipDays * 86400000L;
        }
        JsonObject record = new JsonObject();
        record.addProperty("title", title);
        record.addProperty("createTime", now());
        record.addProperty("url", "");
        user.lotteryRecords.add(record);
        if (coins > 0 || vipDays > 0) {
            JsonObject win = new JsonObject();
            win.addProperty("msg", masked(user.phone) + " 抽中了 " + title);
            win.addProperty("createTime", now());
            recentWins.add(win);
        }
        JsonObject data = new JsonObject();
        data.add("index", prize.get("index"));
        data.addProperty("title", title);
        data.addProperty("coin", user.credit);
        data.addProperty("count", drawsLeft(user));
        return ok(data);
    }

    /** GET /lottery/record?page=N (token): the user's draws, newest first, 10 a page. */
    synchronized JsonObject lotteryRecords(String token, int page) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        data.add("records", page(reversed(user.lotteryRecords), page, 10));
        return ok(data);
    }

    /** GET /noAd/creditInfo: what an hour without ads costs, and the ticket's and the most hours. */
    JsonObject noAdInfo() {
        return ok(wallet.get("noAd").deepCopy());
    }

    /**
     * POST /noAd/useCredit (token) {t, score}: spends score coins on ad-free hours (creditPerHour a
     * hour, up to maxHours ahead); answers the time ads stay off until.
     */
    synchronized JsonObject useCreditForNoAd(String token, JsonElement body) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject noAd = wallet.getAsJsonObject("noAd");
        int score = body.getAsJsonObject().has("score") ? body.getAsJsonObject().get("score").getAsInt() : 0;
        int hours = score / noAd.get("creditPerHour").getAsInt();
        if (hours <= 0) {
            return fail(BAD_INPUT, "至少需要" + noAd.get("creditPerHour").getAsInt() + "书币");
        }
        if (user.credit < score) {
            return fail(REFUSED, "书币不足");
        }
        String refused = addNoAdHours(user, hours);
        if (refused != null) {
            return fail(REFUSED, refused);
        }
        addCredit(user, "关闭广告" + hours + "小时", -hours * noAd.get("creditPerHour").getAsInt());
        return ok(noAdCount(user, hours));
    }

    /** POST noAd/buyTicket (token) {amount, score, t}: an ad-free ticket is a purchase, so it answers unpaid. */
    synchronized JsonObject buyNoAdTicket(String token, JsonElement body) {
        if (user(token) == null) {
            return notSignedIn();
        }
        return result(UNPAID, "未支付：本服务不收款，体验券没有购买", unpaid("noAdTicket"));
    }

    /** GET signin/list (token): the seven-day check-in row, which days are done and today's state. */
    synchronized JsonObject signinList(String token) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        int streak = currentStreak(user);
        JsonArray rewards = wallet.getAsJsonArray("signinRewards");
        JsonArray days = new JsonArray();
        // a full row stays shown as done on the day it was completed; the next check-in starts a new row
        int done = streak > 0 && streak % rewards.size() == 0 && signedToday(user) ? rewards.size() : streak % rewards.size();
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("day", i + 1);
            day.addProperty("bookCoin", rewards.get(i).getAsInt());
            day.addProperty("signed", i < done);
            days.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("days", days);
        data.addProperty("continuous", streak);
        data.addProperty("signedToday", signedToday(user));
        data.addProperty("credit", user.credit);
        return ok(data);
    }

    /** POST signin/action (token): today's check-in; the streak goes on from yesterday or starts again. */
    synchronized JsonObject signIn(String token) {
        User user = user(token);
        if (user == null) {
            return notSignedIn();
        }
        if (signedToday(user)) {
            return fail(REFUSED, "今天已经签到过了");
        }
        user.signinStreak = currentStreak(user) + 1;
        user.lastSignin = LocalDate.now();
        JsonArray rewards = wallet.getAsJsonArray("signinRewards");
        int reward = rewards.get((user.signinStreak - 1) % rewards.size()).getAsInt();
        addCredit(user, "签到第" + user.signinStreak + "天", reward);
        JsonObject data = new JsonObject();
        data.addProperty("day", user.signinStreak);
        data.addProperty("bookCoin", reward);
        data.addProperty("credit", user.credit);
        return ok(data);
    }

    //------------------------------------------------------------------------------------ helpers

    private User user(String token) {
        return token == null ? null : tokens.get(token);
    }

    private User userByInviteCode(String code) {
        for (User user : users.values()) {
            if (user.inviteCode.equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    /** Whether the code is the one last sent for this purpose and phone and still fresh; a match uses it up. */
    private boolean takeCode(String purpose, String phone, String code) {
        SmsCode sent = smsCodes.get(purpose + ":" + phone);
        if (sent == null || sent.expires < System.currentTimeMillis() || !sent.code.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(purpose + ":" + phone);
        return true;
    }

    private String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (userByInviteCode(code.toString()) == null) {
                return code.toString();
            }
        }
    }

    private void addCredit(User user, String title, int amount) {
        user.credit += amount;
        JsonObject record = new JsonObject();
        record.addProperty("title", title);
        record.addProperty("credit", amount);
        record.addProperty("createTime", now());
        user.creditRecords.add(record);
    }

    private void addNotice(User user, String title, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("title", title);
        notice.addProperty("createTime", now());
        notice.addProperty("content", content);
        user.notices.add(notice);
    }

    private int drawsLeft(User user) {
        if (!LocalDate.now().equals(user.drawDay)) {
            user.drawDay = LocalDate.now();
            user.drawsToday = 0;
        }
        return wallet.getAsJsonObject("lottery").get("dailyDraws").getAsInt() - user.drawsToday;
    }

    private boolean signedToday(User user) {
        return LocalDate.now().equals(user.lastSignin);
    }

    /** The streak still standing: it holds while the last check-in was today or yesterday. */
    private int currentStreak(User user) {
        if (user.lastSignin == null || user.lastSignin.isBefore(LocalDate.now().minusDays(1))) {
            return 0;
        }
        return user.signinStreak;
    }

    /** Adds ad-free hours from now or from the current end; null when done, else why not. */
    private String addNoAdHours(User user, int hours) {
        long now = System.currentTimeMillis();
        long until = Math.max(user.noAdUntil, now) + hours * 3600000L;
        long max = wallet.getAsJsonObject("noAd").get("maxHours").getAsLong();
        if (until - now > max * 3600000L) {
            return "最多只能关闭" + max + "小时广告";
        }
        user.noAdUntil = until;
        return null;
    }

    private JsonObject noAdCount(User user, int hours) {
        JsonObject data = new JsonObject();
        data.addProperty("hours", hours);
        data.addProperty("noAdUntil", time(user.noAdUntil));
        data.addProperty("credit", user.credit);
        return data;
    }

    private static JsonObject unpaid(String what) {
        JsonObject data = new JsonObject();
        data.addProperty("item", what);
        data.addProperty("status", "unpaid");
        data.addProperty("paid", false);
        return data;
    }

    /** The name of the list the client sent (the body's first array member), or the fallback. */
    private static String listName(JsonElement body, String fallback) {
        if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : body.getAsJsonObject().entrySet()) {
                if (member.getValue().isJsonArray()) {
                    return member.getKey();
                }
            }
        }
        return fallback;
    }

    /** The objects the client sent: a bare list, the body's first list, or the body itself as one. */
    private static List<JsonObject> sentItems(JsonElement body) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray list = null;
        if (body.isJsonArray()) {
            list = body.getAsJsonArray();
        } else if (body.isJsonObject()) {
            String name = listName(body, null);
            if (name != null) {
                list = body.getAsJsonObject().getAsJsonArray(name);
            } else if (body.getAsJsonObject().size() > 0) {
                items.add(body.getAsJsonObject());
            }
        }
        if (list != null) {
            for (JsonElement element : list) {
                if (element.isJsonObject()) {
                    items.add(element.getAsJsonObject());
                }
            }
        }
        return items;
    }

    private static JsonObject listAnswer(String key, Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        JsonObject data = new JsonObject();
        data.add(key, array);
        return data;
    }

    /** A bookmark is the same mark when its book and its text (the app's "marks") are. */
    private static String markKey(JsonObject mark) {
        return mark.get("bookId") + ";" + mark.get("marks");
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray array = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            array.add(all.get(i));
        }
        return array;
    }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
