/*
 * Describes the remote HTTP API as a Retrofit interface: each method becomes one request, and its
 * Observable runs that request each time it is subscribed. Responses come back in three shapes:
 * Result<T> for typed account, wallet and reward payloads, raw JsonObject for catalogue and search
 * data the caller parses itself, and Response<ResponseBody> for chapter text, which keeps status
 * and headers beside the unparsed bytes. Callers either build RequestBody objects themselves or
 * pass beans that the converter serialises, usually under an explicit JSON Content-Type header.
 * Any call that takes a token needs a valid one from the caller, because nothing in this interface
 * fetches or refreshes it.
 */
package com.lordenia.hundredbook.data.source;

import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.acct.Result;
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
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths without a leading slash resolve against the base URL's path; paths
 * starting with a slash resolve from the host root, dropping any base path. Authenticated calls
 * pass the token as a plain "token" header. The Cache-Control max-age=3600 request headers accept
 * a cached response up to an hour old, which only takes effect if the HTTP client has a cache.
 */
public interface RemoteSource {

    //---------------------------------------------------------------------排行-----------------------------------------------------------------------

    @GET("ranking/{rankId}")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<JsonObject> getRanking(@Path("rankId") String rankId);

    /**
     * No parameters, so every caller shares one cached response for up to an hour.
     */
    @GET("v3/ranking/gender")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<JsonObject> getGenderRanking();

    //-----------------------------------------------------------------------------------榜单----------------------------------------------------------------------------------------------------------------------------
    //获取榜单
    @GET("book-list")
    Observable<JsonObject> getBookList(
            @Query("sort") String sort,
            @Query("duration") String duration,
            @Query("start") int start,
            @Query("gender") String gender,
            @Query("tag") String tag);

    //获取榜单详情
    @GET("book-list/{listId}")
    Observable<JsonObject> getBookListById(@Path("listId") String id);

    //-------------------------------------------------------------------------------------书籍-------------------------------------------------------------------------------------------------------------------------
    //获取书籍详情
    @GET("/bookById/{bookId}")
    Observable<JsonObject> getBookById(@Path("bookId") String id);

    //推荐列表
    @GET("book/{bookId}/recommend")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<JsonObject> getRecommendedBooks(@Path("bookId") String id);

    //----------------------------------------------------------书籍搜索---------------------------------------------------------------------------------------

    /**
     * 最新最热搜索词
     *
     * @param type 搜索类型
     */
    @GET("search")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<Result<SearchNewHotWord>> getNewHotWords( @Query("type") int type);

    /**
     * 模糊搜索
     *
     * @param query 搜索关键字
     */
    @GET("book/fuzzy-search")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<JsonObject> fuzzySearchBooks(@Query("query") String query, @Query("start") int start, @Query("limit") int limit);

    /**
     * tags goes as a single query value, URL-encoded by Retrofit; start and limit select the page.
     */
    @GET("book/by-tags")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<JsonObject>getBooksByTags(@Query("tags") String tags, @Query("start") int start, @Query("limit") int limit);

    /**
     * Same "search" path and query as getNewHotWords; only the parsed result type differs. With a
     * cache, a response fetched by either method for the same type can answer the other within the
     * hour.
     */
    @GET("search")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<Result<SearchPromptBean>> getSearchPrompts(@Query("type") int type);

    /**
     * Uses the accurate-search endpoint with the same start and limit paging as fuzzySearchBooks.
     */
    @GET("book/accurate-search")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<JsonObject> searchBooksByAuthor(@Query("author") String author, @Query("start") int start,
                                      @Query("limit") int limit);

    /**
     * 自动补全
     */
    @GET("book/auto-complete")
    Observable<JsonObject>autoCompleteBooks(@Query("query") String query);

    //---------------------------------------------------------------------书籍章节列表-----------------------------------------------------------------------
    @GET("/bookChapters/{bookId}")
    Observable<JsonObject>getBookChapters(@Path("bookId") String id);


    //---------------------------------------------------------------------书籍--------------------------------------------------------------------------
    @GET("/chapter/{bookId}/{num}")
    Observable<Response<ResponseBody>>getChapter(@Path("bookId") String id, @Path("num") int num);

    //---------------------------------------------------------------------登录注册-----------------------------------------------------------------------
    //用户登录
    @POST("user/login")
    Observable<Result<AccountUser>> login(@Body RequestBody body);

    /**
     * The phone number is a path segment, URL-encoded by Retrofit; the request has no body.
     */
    @GET("user/smsCode/regist/{phone}")
    Observable<Result<Object>> sendRegistSms(@Path("phone") String phone);
    /**
     * The caller builds the request body; the response payload is read as untyped Object.
     */
    @POST("user/regist")
    Observable<Result<Object>> register(@Body RequestBody body);

    /**
     * Same shape as sendRegistSms, on the password-change path.
     */
    @GET("user/smsCode/modifyPwd/{phone}")
    Observable<Result<Object>> sendModifyPwdSms(@Path("phone") String phone);

    /**
     * Like register, the caller builds the body and the payload is untyped.
     */
    @POST("user/modifyPwd")
    Observable<Result<Object>> modifyPassword(@Body RequestBody body);

    /**
     * 获取用户 退出登陆
     *
     * @param token 令牌
     */
    @Headers("Need-Token: true")
    @POST("user/logout")
    Observable<Result<Object>> logout(@Header("token") String token, @Body RequestBody body);


    //-------------------------------------------------书城-----------------------------------------------------------------------------

    @GET("/topics")
    Observable<JsonObject> getTopics();

    /**
     * 广告
     */
    @GET("/ad")
    Observable<JsonObject>getAd();

    /**
     * 获取分类
     */
    @GET("book/by-categories")
    Observable<JsonObject> getBooksByCategories(@Query("gender") String gender, @Query("type") String type, @Query("major") String major,
                                       @Query("minor") String minor, @Query("start") int start, @Query("limit") int limit);
    /**
     * 专题榜单
     */
    @GET("/booksByTopic/{topic_code}")
    Observable<JsonObject>getBooksByTopic(@Path("topic_code") String code,@Query("page") int page);


    //-------------------------------------------------书架-----------------------------------------------------------------------------
    /**
     * 同步本地书架
     */
    @Headers("Content-Type: application/json")
    @POST("shelf/sync")
    Observable<Result<ShelfBookList>> syncShelf(@Header("token") String token, @Body ShelfBookList shelfBookList);

    /**
     * 删除书架中的书籍
     */
    @Headers("Content-Type: application/json")
    @POST("shelf/delete")
    Observable<Result<Object>> deleteShelfBooks(@Header("token") String token, @Body List<String> bookIds);

//----------------------------------------书签-------------------------------------------------------------------------------

    /**
     * 书签同步
     */
    @Headers("Content-Type: application/json")
    @POST("bookmark/sync")
    Observable<Result<BookMarks>> syncBookmarks(@Header("token") String token, @Body BookMarks bookMarks);

    /**
     * 用户添加书签
     */
    @Headers("Content-Type: application/json")
    @POST("bookmark/add")
    Observable<Result<Object>> addBookmark(@Header("token") String token, @Body BookMarks bookMark);

    /**
     * 用户删除书签
     */
    @Headers("Content-Type: application/json")
    @POST("bookmark/delete")
    Observable<Result<Object>> deleteBookmark(@Header("token") String token, @Body BookMarks bookMark);
    //-------------------------------------------错误反馈----------------------------------------------



    /**
     * 提交反馈信息
     */
    @POST("/user/feedback")
    Observable<Result<Object>>  submitFeedback(@Header("token")String token, @Body String feedback);
//-----------------------------------------图书币---------------------------------------------

    /**
     * 获取详细数据
     */
    @GET("credit/details")
    Observable<Result<BookCurrencyRecord>> getCreditDetails(@Header("token") String token, @Query("page") int page);

    /**
     * Unlike getCreditDetails, this takes no page number.
     */
    @GET("credit/sources")
    Observable<Result<UnitPriceBookCurrencyList>> getCreditSources(@Header("token") String token);

// -----------------------------------------------VIP---------------------------------------------------
    /**
     * 支付宝下单获取签名
     */
    @POST("/alipay/getAppSign")
    Observable<Result<PayChargeBean>> getAlipaySign(@Body RequestBody body);
    /**
     * WeChat counterpart of getAlipaySign, with the same body and result types; the leading slash
     * makes it a host-root path.
     */
    @POST("/wxpay/getAppSign")
    Observable<Result<PayChargeBean>> getWechatSign(@Body RequestBody body);
    /**
     * 支付宝支付付款
     */
    @POST("/alipay/pay")
    Observable<Result<OrderInfoBean>> payWithAlipay(@Body RequestBody body);
    /**
     * 微信支付付款
     */
    @POST("/wxpay/pay")
    Observable<Result<OrderInfoBean>> payWithWechat(@Body RequestBody body);

    /**
     * 会员套餐列表
     */
    @GET("/vip/list")
    Observable<Result<VIPChargeBeans>> getVipList(@Header("token") String token);

    /**
     * 购买会员
     */
    @POST("/vip/buy")
    Observable<Result<PayChargeBean>> buyVip(@Header("token") String token, @Body RequestBody body);

//-------------------------------------提现----------------------------------------------
    /**
     * 提现套餐列表
     */
    @GET("/withdrawal/withdraw")
    Observable<Result<WithDrawalBean>> getWithdrawal(@Header("token") String token);

    /**
     * 用户提现接口
     */
    @Headers("Need-Token: true")
    @POST("/withdrawal/add")
    Observable<Result<PayChargeBean>> addWithdrawal(@Header("token")String token,@Body RequestBody body);

    //-------------------------------------------------------------------抽奖
    /**
     * 抽奖信息
     */
    @GET(" /lottery/info")
    Observable<Result<LotteryInfo>> getLotteryInfo(@Header("token")String token);

    /**
     * 抽奖记录
     */
    @GET("/lottery/record")
    Observable<Result<LotteryRecord>> getLotteryRecord(@Header("token")String token,@Query("page") int page);

    /**
     * 抽奖
     */
    @Headers("Content-Type: application/json")
    @POST("/lottery/go")
    Observable<Result<LotteryGo>> goLottery(@Header("token")String token, @Body RequestBody args);

 /////-------------------------------------------------------------------------------无广告

    /**
     * 无广告信息
     */
    @GET("/noAd/creditInfo")
    Observable<Result<NoAdInfo>> getNoAdInfo();

    /**
     * 用户图书币消费抵扣
     */
    @Headers("Content-Type: application/json")
    @POST("/noAd/useCredit")
    Observable<Result<NotAdCount>> useCredit(@Header("token")String token,@Body RequestBody args);

    /**
     * 购买无广告体验券
     */
    @POST("noAd/buyTicket")
    Observable<Result<NotAdCount>> buyNoAdTicket(@Header("token")String token, @Body RequestBody body);

    // ----------------------------------------------签到---------------------------------------------------
    @GET("signin/list")
    Observable<Result<AttendanceList>> getAttendanceList(@Header("token") String token);

    @POST("signin/action")
    Observable<Result<Attendance>> signIn(@Header("token") String token);

    // ----------------------------------------------邀请---------------------------------------------------

    @GET("user/inviteInfo")
    Observable<Result<InviteInfo>> getInviteInfo(@Header("token") String token);
    //------------------------------------------系统通知--------------------------------------------------------------
    @GET("notice/list")
    Observable<Result<Message>>getNotices(@Header("token")String token,@Query("page") int page);
}
