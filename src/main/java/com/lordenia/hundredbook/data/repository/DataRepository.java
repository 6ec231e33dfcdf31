/*
 * Gives the rest of the app one object for every server call on books, shelf, bookmarks, account,
 * payments, lottery and rewards, all sent through one remote source chosen at construction. The
 * constructor also reads device and app identifiers into fields once. For each body-building call,
 * buildCommonParams copies those fields into a new JSON object, and the call adds its own keys,
 * turns the object into text with the app's Gson and sends it as a JSON request body. The other
 * methods forward their arguments, a few reading the token from AccountManager first. No method
 * subscribes; each returns the source's Observable for the caller to subscribe to.
 */
package com.lordenia.hundredbook.data.repository;

import com.lordenia.common.util.DeviceInfo;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.acct.Result;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.Attendance;
import com.lordenia.hundredbook.bean.AttendanceList;
import com.lordenia.hundredbook.bean.BookCurrencyRecord;
import com.lordenia.hundredbook.bean.BookMarks;
import com.lordenia.hundredbook.bean.InviteInfo;
import com.lordenia.hundredbook.bean.LotteryGo;
import com.lordenia.hundredbook.bean.LotteryInfo;
import com.lordenia.hundredbook.bean.LotteryRecord;
import com.lordenia.hundredbook.bean.Message;
import com.lordenia.hundredbook.bean.NoAdInfo;
import com.lordenia.hundredbook.bean.NotAdCount;
import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.bean.SearchNewHotWord;
import com.lordenia.hundredbook.bean.SearchPromptBean;
import com.lordenia.hundredbook.bean.ShelfBookList;
import com.lordenia.hundredbook.bean.UnitPriceBookCurrencyList;
import com.lordenia.hundredbook.bean.VIPChargeBeans;
import com.lordenia.hundredbook.bean.WithDrawalBean;
import com.lordenia.hundredbook.data.api.ApiService;
import com.lordenia.hundredbook.data.source.RemoteSource;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 所有的网络请求，必要的业务逻辑处理 都走这里
 */
public class DataRepository {
    /**
     * Requests go through remoteSource, which the constructor picks once. apiService is kept only
     * as the object that supplied it.
     */
    ApiService apiService;
    private RemoteSource remoteSource;

    /**
     * type 1 selects the first extra source and 2 the second. Any other value, such as 0 or 3,
     * falls to the default, and nothing here changes the choice later.
     */
    public DataRepository(ApiService apiService, int type) {
        this.apiService = apiService;
        if (type == 1) {
            remoteSource = apiService.getFirstExtraSource();
        } else if (type == 2) {
            remoteSource = apiService.getSecondExtraSource();
        } else {
            remoteSource = apiService.getDefaultSource();
        }

        DeviceInfo deviceInfo = DeviceInfo.getInstance(APPApplication.getContext());
        // 保存一些常用并且不变的参数
        this.versionCode = deviceInfo.getVersionCode();
        this.channelId = APPApplication.getChannelId();
        this.fromId = APPApplication.getFromId();
        this.packageName = deviceInfo.getPackageName();
        // network, like the other values, is read only here, so requests from this instance do not
        // see a connection change made after construction.
        this.network = deviceInfo.getNetwork();
        this.imei = deviceInfo.getImei();
        this.imsi = deviceInfo.getImsi();
        this.carrierId = deviceInfo.getCarrierId();
        this.macAddress = deviceInfo.getMacAddress();
        this.brand = deviceInfo.getBrand();
        this.model = deviceInfo.getModel();
        this.asdk = deviceInfo.getSdkVersion();
        this.patchVersion = deviceInfo.getPatchVersion();
        // A uuid is created only when getSavedUuid returns null, and it is saved before being
        // kept, so the field matches what deviceInfo was given.
        String uuid = deviceInfo.getSavedUuid();
        if (uuid == null) {
            uuid = deviceInfo.createUuid();
            deviceInfo.saveUuid(uuid);
        }
        this.uuid = uuid;
    }

    /**
     * Written only by the constructor and never changed afterwards, so every request from one
     * instance carries identical values.
     */
    private String imei;
    private String versionCode;
    private String channelId;
    private String fromId;
    private String packageName;
    private String network;
    private String imsi;
    private String carrierId;
    private String macAddress;
    private String brand;
    private String model;
    private String asdk;
    private String uuid;
    private String patchVersion;


    //公共请求参数
    private JsonObject buildCommonParams() {
        // A new object on each call, so keys that one request adds never show up in another
        // request's body. An addProperty on an existing key would replace the common value.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("imei", imei);
        jsonObject.addProperty("versionCode", versionCode);
        jsonObject.addProperty("channelId", channelId);
        jsonObject.addProperty("fromId", fromId);
        jsonObject.addProperty("packageName", packageName);
        jsonObject.addProperty("network", network);
        jsonObject.addProperty("imsi", imsi);
        jsonObject.addProperty("carrierId", carrierId);
        jsonObject.addProperty("macAddress", macAddress);
        jsonObject.addProperty("brand", brand);
        jsonObject.addProperty("model", model);
        jsonObject.addProperty("asdk", asdk);
        jsonObject.addProperty("uuid", uuid);
        jsonObject.addProperty("patchVersion", patchVersion);
        return jsonObject;
    }

    //无广告
    public Observable<Result<NoAdInfo>> fetchNoAdInfo() {
        return remoteSource.getNoAdInfo();
    }

    //搜索提示
    public Observable<Result<SearchPromptBean>> fetchSearchPrompt(int size) {
        return remoteSource.getSearchPrompts(size);
    }

    //售价
    public Observable<Result<UnitPriceBookCurrencyList>> fetchUnitPriceList(String token) {
        return remoteSource.getCreditSources(token);
    }

    /**
     * The body goes to payWithAlipay with no token. price is written as a JSON number, so 9.9f
     * appears as 9.9.
     */
    public Observable<Result<OrderInfoBean>> createBookOrder(String bookId, float price) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("bookId", bookId);
        jsonObject.addProperty("price", price);
        // The media type marks the body as JSON in UTF-8; every body-building method below repeats
        // this same step.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.payWithAlipay(requestBody);
    }

    //消息提示
    public Observable<Result<Message>> fetchMessage(String token, int page){
        // token and page are forwarded unchanged; no body is built for this read.
        return remoteSource.getNotices(token,page);
    }

    /**
     * Returns raw JSON with no Result wrapper, so callers pick out the fields themselves; start
     * and length go through unchanged.
     */
    public Observable<JsonObject> queryBookPage(String tags, int start, int length){
        return remoteSource.getBooksByTags(tags,start,length);
    }

    /**
     * Argument names differ from the keys: reward is sent as amount and type as score, so reward 5
     * with type 100 yields amount 5 and score 100. t is the caller's value, not the current time.
     */
    public Observable<Result<NotAdCount>> buyNoAdTicket(String token, int reward,int type,long t) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("amount", reward);
        jsonObject.addProperty("score", type);
        jsonObject.addProperty("t", t);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.buyNoAdTicket(token,requestBody);
    }

    //抽奖
    public Observable<Result<LotteryGo>> startLottery(String token,int cost,long t){
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("cost", cost);
        jsonObject.addProperty("t", t);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.goLottery(token,requestBody);
    }

    /**
     * Same response type as buyNoAdTicket, but the body adds only t and score to the common
     * params.
     */
    public Observable<Result<NotAdCount>> useCredit(String token, long t,int score){
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("t", t);
        jsonObject.addProperty("score", score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.useCredit(token,requestBody);
    }

    //书签更新
    public Observable<Result<BookMarks>> saveBookMarks(String token, BookMarks bookMarks){
        return remoteSource.syncBookmarks(token,bookMarks);
    }

    //书架更新
    public Observable<Result<ShelfBookList>> saveShelfBooks(String token, ShelfBookList shelfBookList){
        return remoteSource.syncShelf(token,shelfBookList);
    }

    /**
     * phone is sent under the key username, and no token is passed, since the source call takes
     * only the body.
     */
    public Observable<Result<AccountUser>> login(String phone, String password) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("username", phone);
        jsonObject.addProperty("password", password);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.login(requestBody);
    }

    //提现
    public Observable<Result<PayChargeBean>> submitWithdrawal(String account, String name, int amount) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("alipay", account);
        jsonObject.addProperty("aliName", name);
        jsonObject.addProperty("score", amount);
        jsonObject.addProperty("t", System.currentTimeMillis());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        String token = AccountManager.getInstance().getUser().getToken();
        return remoteSource.addWithdrawal(token,requestBody);
    }

    //修改密码
    public Observable<Result<Object>> changePassword(String phone, String code, String password) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("password", password);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.modifyPassword(requestBody);

    }

    //书籍列表
    public Observable<JsonObject> fetchBookListByParams(String sort, String duration, String gender, String tag) {
        // getBookList takes a fixed start of 0 between duration and gender.
        return remoteSource.getBookList(sort, duration, 0, gender, tag);
    }

    //书籍列表分页
    public Observable<JsonObject> queryBookListPaged(String gender, String type, String major, String minor, int start, int limit) {
        // Arguments reach getBooksByCategories in the same order, with no common params or token
        // added.
        return remoteSource.getBooksByCategories(gender, type, major, minor, start, limit);
    }

    //删除书籍
    public Observable<Result<Object>> deleteShelfBooks(String token, List<String> bookIds) {
        // The id list is forwarded as given; an empty list is still sent.
        return remoteSource.deleteShelfBooks(token,bookIds);
    }

    public Observable<JsonObject> fetchGenderRanking(){
        return remoteSource.getGenderRanking();
    }

    //搜索热词
    public Observable<Result<SearchNewHotWord>> fetchHotWords(int size) {
        // size is passed as given; nothing here checks that it is positive.
        return remoteSource.getNewHotWords(size);
    }

    //邀请信息
    public Observable<Result<InviteInfo>> fetchInviteInfo( String token) {
        return remoteSource.getInviteInfo(token);
    }

    //微信支付
    public Observable<Result<OrderInfoBean>> createScoreOrder(String bookId, float amount) {
        // The float amount is sent under the key "score".
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("bookId", bookId);
        jsonObject.addProperty("score", amount);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.payWithWechat(requestBody);
    }

    //阅读币详情
    public Observable<Result<BookCurrencyRecord>> fetchCurrencyRecords(String token, int i) {
        // i is forwarded unchanged as the second argument of getCreditDetails.
        return remoteSource.getCreditDetails(token, i);
    }

    //作者书籍
    public Observable<JsonObject> queryByPage(String writer, int page, int size){
        return remoteSource.searchBooksByAuthor(writer,page,size);
    }


    public Observable<Result<Object>> addBookMarks( String token, BookMarks bookMarks) {
        return remoteSource.addBookmark(token, bookMarks);
    }

    public Observable<Result<Object>> submitFeedback( String token, String feedBackMessage) {
        return remoteSource.submitFeedback(token, feedBackMessage);
    }
    //注册
    public Observable<Result<Object>> registerWithInvite(String phoneNumber, String password, String captcha,String invitation) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("phone", phoneNumber);
        jsonObject.addProperty("password",password);
        jsonObject.addProperty("code",captcha);
        jsonObject.addProperty("inviteCode",invitation);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.register(requestBody);
    }

    //提现页
    public Observable<Result<WithDrawalBean>> fetchWithdrawalInfo( ) {
        // The token comes from the current account; signed out it is null and the server refuses.
        String token = AccountManager.getInstance().getUser().getToken();
        return remoteSource.getWithdrawal(token);
    }

    //抽奖页
    public Observable<Result<LotteryInfo>> fetchLotteryInfo(String token){
        return remoteSource.getLotteryInfo(token);
    }

    //抽奖记录
    public Observable<Result<LotteryRecord>> fetchLotteryRecords(String token,int page){
        return remoteSource.getLotteryRecord(token,page);
    }

    //模糊搜索书籍
    public Observable<JsonObject> fuzzySearchBooks(String query, int start, int length){
        return remoteSource.fuzzySearchBooks(query,start,length);
    }
    //删除书签
    public Observable<Result<Object>> deleteBookMarks( String token, BookMarks bookMarks) {
        return remoteSource.deleteBookmark(token, bookMarks);
    }

    public Observable<Result<VIPChargeBeans>> fetchVipChargeList(){
        // The token comes from the current account; signed out it is null and the server refuses.
        String token=AccountManager.getInstance().getUser().getToken();
        return remoteSource.getVipList(token);
    }

    public Observable<JsonObject> fetchRanking(String rankId) {
        return remoteSource.getRanking(rankId);
    }

    public Observable<JsonObject> fetchTopicBooks(String topicCode, int page) {
        return remoteSource.getBooksByTopic(topicCode, page);
    }

    public Observable<JsonObject> fetchTopics() {
        return remoteSource.getTopics();
    }

    public Observable<JsonObject> fetchRecommendedBooks(String bookId) {
        return remoteSource.getRecommendedBooks(bookId);
    }

    /**
     * Returns the whole Retrofit Response instead of a parsed bean. The caller can check the
     * status and read the chapter from the ResponseBody, which it must close when done.
     */
    public Observable<Response<ResponseBody>> downloadChapter(String bookId, int chapterIndex) {
        return remoteSource.getChapter(bookId, chapterIndex);
    }

    public Observable<JsonObject> fetchAdConfig() {
        return remoteSource.getAd();
    }

    public Observable<JsonObject> fetchAutoComplete(String query) {
        return remoteSource.autoCompleteBooks(query);
    }

    public Observable<JsonObject> fetchBookList(String listId) {
        return remoteSource.getBookListById(listId);
    }

    public Observable<Result<Object>> logout( String token) {
        // The body holds only the common params; the token goes in its header.
        JsonObject jsonObject = buildCommonParams();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.logout(token, requestBody);
    }


    /**
     * resultInfo is forwarded untouched. This method and submitWechatResult build identical bodies
     * and differ only in which source call receives them.
     */
    public Observable<Result<PayChargeBean>> submitAlipayResult(String resultInfo) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("resultInfo", resultInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.getAlipaySign(requestBody);
    }

    public Observable<Result<PayChargeBean>> submitWechatResult(String resultInfo) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("resultInfo", resultInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.getWechatSign(requestBody);
    }


    //vip充值
    public Observable<Result<PayChargeBean>> buyVip(String vipCode) {
        // t is the time this body is built, and the token comes from the current account; signed
        // out it is null and the server refuses.
        JsonObject jsonObject = buildCommonParams();
        // vipCode is the only call-specific key. The token is read before the body is serialized,
        // but it goes beside the body, not inside it.
        jsonObject.addProperty("vipCode", vipCode);
        jsonObject.addProperty("t", System.currentTimeMillis());
        String token=AccountManager.getInstance().getUser().getToken();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return remoteSource.buyVip(token, requestBody);
    }

    public Observable<Result<Object>> sendResetCode(String phone) {
        return remoteSource.sendModifyPwdSms(phone);
    }

    /**
     * Takes only the phone; unlike registerWithInvite, it builds no body and adds no common
     * params.
     */
    public Observable<Result<Object>> sendVerifyCode(String phone) {
        return remoteSource.sendRegistSms(phone);
    }

    //签到记录
    public Observable<Result<AttendanceList>> fetchAttendanceList(String token) {
        return remoteSource.getAttendanceList(token);
    }

    //签到
    public Observable<Result<Attendance>> signIn(String token) {
        // signIn and fetchAttendanceList both take the caller's token rather than reading
        // AccountManager.
        return remoteSource.signIn(token);
    }

    /**
     * Book detail and chapter list both come back as raw JSON looked up by bookId, with no Result
     * wrapper.
     */
    public Observable<JsonObject> fetchBookDetail(String bookId) {
        return remoteSource.getBookById(bookId);
    }

    public Observable<JsonObject> fetchBookChapters(String bookId) {
        return remoteSource.getBookChapters(bookId);
    }
}
