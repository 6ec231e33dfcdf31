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
     * Requests go through localSource, which the constructor picks once. apiService is kept only
     * as the object that supplied it.
     */
    ApiService apiService;
    private RemoteSource localSource;

    /**
     * type 1 picks the first extra source and type 2 the second. Any other value, including 0 or a
     * negative, falls back to the default source.
     */
    public DataRepository(ApiService apiService, int type) {
        this.apiService = apiService;
        if (type == 1) {
            localSource = apiService.getFirstExtraSource();
        } else if (type == 2) {
            localSource = apiService.getSecondExtraSource();
        } else {
            localSource = apiService.getDefaultSource();
        }

        // Device and app values are read once here. Every later request from this instance reuses
        // these snapshots, so a network change after construction is not reflected.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(APPApplication.getContext());
        // 保存一些常用并且不变的参数
        this.versionCode = deviceInfo.getVersionCode();
        this.channelId = APPApplication.getChannelId();
        this.fromId = APPApplication.getFromId();
        this.packageName = deviceInfo.getPackageName();
        this.network = deviceInfo.getNetwork();
        this.imei = deviceInfo.getImei();
        this.imsi = deviceInfo.getImsi();
        this.carrierId = deviceInfo.getCarrierId();
        this.macAddress = deviceInfo.getMacAddress();
        this.brand = deviceInfo.getBrand();
        this.model = deviceInfo.getModel();
        this.asdk = deviceInfo.getSdkVersion();
        this.patchVersion = deviceInfo.getPatchVersion();
        // A uuid is created only when none is saved. It is stored right away so later instances
        // that read the saved value send the same uuid.
        String uuid = deviceInfo.getSavedUuid();
        if (uuid == null) {
            uuid = deviceInfo.createUuid();
            deviceInfo.saveUuid(uuid);
        }
        this.uuid = uuid;
    }

    /**
     * These fields are declared after the constructor, but placement doesn't matter. Java runs
     * field initializers before the constructor body, so the constructor's assignments are what
     * remain.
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
        // Each call builds a new object, so per-request keys added by a caller never reach another
        // request's body.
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
        return localSource.getNoAdInfo();
    }

    //搜索提示
    public Observable<Result<SearchPromptBean>> fetchSearchPrompt(int size) {
        return localSource.getSearchPrompts(size);
    }

    //售价
    public Observable<Result<UnitPriceBookCurrencyList>> fetchUnitPriceList(String bookId) {
        return localSource.getCreditSources(bookId);
    }

    /**
     * The body is the common params plus bookId and price. The float price is written as a JSON
     * number, e.g. 12.5f gives "price":12.5.
     */
    public Observable<Result<OrderInfoBean>> createBookOrder(String bookId, float price) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("bookId", bookId);
        jsonObject.addProperty("price", price);
        // OkHttp encodes the string with the charset named in the media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.payWithAlipay(requestBody);
    }

    //消息提示
    public Observable<Result<Message>> fetchMessage(String token, int page){
        return localSource.getNotices(token,page);
    }

    public Observable<JsonObject> queryBookPage(String bookId, int start, int length){
        return localSource.getBooksByTags(bookId,start,length);
    }

    /**
     * The JSON keys differ from the parameter names: reward goes out as "amount" and type as
     * "score". The caller supplies t.
     */
    public Observable<Result<NotAdCount>> submitAdReward(String token, int reward,int type,long t) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("amount", reward);
        jsonObject.addProperty("score", type);
        jsonObject.addProperty("t", t);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.buyNoAdTicket(token,requestBody);
    }

    //抽奖
    public Observable<Result<LotteryGo>> startLottery(String token,int score,long t){
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("cost", score);
        jsonObject.addProperty("t", t);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.goLottery(token,requestBody);
    }

    /**
     * t and score are sent as given; nothing is checked or changed here.
     */
    public Observable<Result<NotAdCount>> submitScoreRecord(String token, long t,int score){
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("t", t);
        jsonObject.addProperty("score", score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.useCredit(token,requestBody);
    }

    //书签更新
    public Observable<Result<BookMarks>> saveBookMarks(String token, BookMarks bookMarks){
        return localSource.syncBookmarks(token,bookMarks);
    }

    //书架更新
    public Observable<Result<ShelfBookList>> saveShelfBooks(String token, ShelfBookList shelfBookList){
        return localSource.syncShelf(token,shelfBookList);
    }

    /**
     * The phone number is sent under the key "username". The password goes into the JSON body as
     * passed in.
     */
    public Observable<Result<AccountUser>> login(String phone, String password) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("username", phone);
        jsonObject.addProperty("password", password);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.login(requestBody);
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
        return localSource.addWithdrawal(token,requestBody);
    }

    //修改密码
    public Observable<Result<Object>> changePassword(String phone, String code, String password) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("password", password);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.modifyPassword(requestBody);

    }

    //书籍列表
    public Observable<JsonObject> fetchBookListByParams(String gender, String type, String major, String minor) {
        // getBookList takes a fixed 0 between type and major, so the argument order differs from
        // this method's parameters.
        return localSource.getBookList(gender, type, 0, major, minor);
    }

    //书籍列表分页
    public Observable<JsonObject> queryBookListPaged(String gender, String type, String major, String minor, int start, int limit) {
        // major and minor come before start and limit in the call, matching getBooksByCategories'
        // order.
        return localSource.getBooksByCategories(gender, type, major, minor, start, limit);
    }

    //删除书籍
    public Observable<Result<Object>> submitBookIds(String token, List<String> bookIds) {
        return localSource.deleteShelfBooks(token,bookIds);
    }

    public Observable<JsonObject> fetchConfig(){
        return localSource.getGenderRanking();
    }

    //搜索热词
    public Observable<Result<SearchNewHotWord>> fetchHotWords(int size) {
        return localSource.getNewHotWords(size);
    }

    //邀请信息
    public Observable<Result<InviteInfo>> fetchInviteInfo( String token) {
        return localSource.getInviteInfo(token);
    }

    //微信支付
    public Observable<Result<OrderInfoBean>> createScoreOrder(String gwId, float amount) {
        // gwId is sent under the key "bookId", and the float amount under "score".
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("bookId", gwId);
        jsonObject.addProperty("score", amount);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.payWithWechat(requestBody);
    }

    //阅读币详情
    public Observable<Result<BookCurrencyRecord>> fetchCurrencyRecords(String token, int i) {
        return localSource.getCreditDetails(token, i);
    }

    //作者书籍
    public Observable<JsonObject> queryByPage(String writer, int page, int size){
        return localSource.searchBooksByAuthor(writer,page,size);
    }


    public Observable<Result<Object>> addBookMarks( String token, BookMarks bookMarks) {
        return localSource.addBookmark(token, bookMarks);
    }

    public Observable<Result<Object>> submitFeedback( String token, String feedBackMessage) {
        return localSource.submitFeedback(token, feedBackMessage);
    }
    //注册
    public Observable<Result<Object>> registerWithInvite(String phoneNumber, String password, String captcha,String invitation) {
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("phone", phoneNumber);
        jsonObject.addProperty("password",password);
        jsonObject.addProperty("code",captcha);
        jsonObject.addProperty("inviteCode",invitation);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.register(requestBody);
    }

    //提现页
    public Observable<Result<WithDrawalBean>> fetchWithdrawalInfo( ) {
        // The token comes from the current account; signed out it is null and the server refuses.
        String token = AccountManager.getInstance().getUser().getToken();
        return localSource.getWithdrawal(token);
    }

    //抽奖页
    public Observable<Result<LotteryInfo>> fetchLotteryInfo(String token){
        return localSource.getLotteryInfo(token);
    }

    //抽奖记录
    public Observable<Result<LotteryRecord>> fetchLotteryRecords(String token,int start){
        return localSource.getLotteryRecord(token,start);
    }

    //模糊搜索书籍
    public Observable<JsonObject> queryCategoryPage(String category, int start, int length){
        return localSource.fuzzySearchBooks(category,start,length);
    }
    //删除书签
    public Observable<Result<Object>> deleteBookMarks( String token, BookMarks bookMarks) {
        return localSource.deleteBookmark(token, bookMarks);
    }

    public Observable<Result<VIPChargeBeans>> fetchVipChargeList(){
        // The token comes from the current account; signed out it is null and the server refuses.
        String token=AccountManager.getInstance().getUser().getToken();
        return localSource.getVipList(token);
    }

    public Observable<JsonObject> fetchReadInfo(String bookId) {
        return localSource.getRanking(bookId);
    }

    public Observable<JsonObject> fetchBookDetail(String bookId, int full) {
        return localSource.getBooksByTopic(bookId, full);
    }

    public Observable<JsonObject> fetchAppConfig() {
        return localSource.getTopics();
    }

    public Observable<JsonObject> fetchBookCatalog(String bookId) {
        return localSource.getRecommendedBooks(bookId);
    }

    /**
     * Returns the raw Retrofit Response, so the caller checks the HTTP status and reads the body
     * itself instead of getting parsed JSON.
     */
    public Observable<Response<ResponseBody>> downloadBook(String bookId, int sort) {
        return localSource.getChapter(bookId, sort);
    }

    public Observable<JsonObject> fetchSettings() {
        return localSource.getAd();
    }

    public Observable<JsonObject> fetchSearchResult(String query) {
        return localSource.autoCompleteBooks(query);
    }

    public Observable<JsonObject> fetchRank(String name) {
        return localSource.getBookListById(name);
    }

    public Observable<Result<Object>> logout( String token) {
        // The body holds only the common params; the token goes in its header.
        JsonObject jsonObject = buildCommonParams();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.logout(token, requestBody);
    }


    public Observable<Result<PayChargeBean>> submitAlipayResult(String resultInfo) {
        // The result string is wrapped with the common params under the key "resultInfo".
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("resultInfo", resultInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.getAlipaySign(requestBody);
    }

    public Observable<Result<PayChargeBean>> submitWechatResult(String resultInfo) {
        // The result string is wrapped with the common params under the key "resultInfo".
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("resultInfo", resultInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.getWechatSign(requestBody);
    }


    //vip充值
    public Observable<Result<PayChargeBean>> activateVipCode(String code) {
        // t is the time this body is built, and the token comes from the current account; signed
        // out it is null and the server refuses.
        JsonObject jsonObject = buildCommonParams();
        jsonObject.addProperty("vipCode", code);
        jsonObject.addProperty("t", System.currentTimeMillis());
        String token=AccountManager.getInstance().getUser().getToken();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), APPApplication.gsonInstance().toJson(jsonObject));
        return localSource.buyVip(token, requestBody);
    }

    public Observable<Result<Object>> sendResetCode(String phone) {
        return localSource.sendModifyPwdSms(phone);
    }

    public Observable<Result<Object>> sendVerifyCode(String phone) {
        return localSource.sendRegistSms(phone);
    }

    //签到记录
    public Observable<Result<AttendanceList>> fetchAttendanceList(String token) {
        return localSource.getAttendanceList(token);
    }

    //签到
    public Observable<Result<Attendance>> fetchAttendance(String token) {
        return localSource.signIn(token);
    }

    public Observable<JsonObject> fetchRecommend(String bookId) {
        return localSource.getBookById(bookId);
    }

    public Observable<JsonObject> fetchRankings(String name) {
        return localSource.getBookChapters(name);
    }
}
