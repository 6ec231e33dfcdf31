/*
 * Loads a filtered list of book collections and hands it to a view. loadSpecialBooks fetches from
 * the dwtype repository and falls back to the zstype repository on any error. It parses the JSON
 * into SpecialBooks and passes on only the result of getBookLists. Failures that reach retryWhen
 * are retried with growing delays if they are IOExceptions, up to maxRetries times, and otherwise
 * end the chain. The retry counters are instance fields, shared by every call on the same object
 * and reset at the start of each call.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.common.log.Logger;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.SpecialBooks;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.SpecialBooksApi;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 专题模块的 业务层实现
 */
public class SpecialBooksInteractor implements SpecialBooksApi<List<SpecialBooks.BookListsBean>> {
    private static final String TAG = SpecialBooksInteractor.class.getSimpleName();
    @Inject
    @Named(value = "dwtype")
    DataRepository dwSource;
    @Inject
    @Named(value = "zstype")
    DataRepository zsSource;


    /**
     * Retry state that the retryWhen callback reads and writes on io threads; each
     * loadSpecialBooks call overwrites these starting values.
     */
    private int maxRetries = 10;
    private int retryCount = 0;
    private int retryDelay = 0;

    @Inject
    public SpecialBooksInteractor() {
    }

    @Override
    public Disposable loadSpecialBooks(final String sort, final String duration, final String gender, final String tag, final BaseView<List<SpecialBooks.BookListsBean>> view) {
        //重试次数初始化
        maxRetries = 10;  //设置最大重试 等待次数
        retryCount = 0;  //当前重试次数初始化
        retryDelay = 0;  //当前到底要等待多久
        // Because onErrorResumeNext sits above retryWhen, a dw failure alone never triggers a
        // retry. Only errors from the zs fallback or from parsing reach the retry logic.
        return dwSource.fetchBookListByParams(sort, duration, gender, tag)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends JsonObject>>() {
                    @Override
                    public ObservableSource<? extends JsonObject> apply(Throwable throwable) throws Exception {
                        return zsSource.fetchBookListByParams(sort, duration, gender, tag);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, List<SpecialBooks.BookListsBean>>() {
                    @Override
                    public List<SpecialBooks.BookListsBean> apply(JsonObject jsonObject) throws Exception {
                        // A Gson parse failure here is not an IOException, so it ends the chain
                        // without a retry.
                        SpecialBooks specialBooks = APPApplication.gsonInstance().fromJson(jsonObject, SpecialBooks.class);
                        return specialBooks.getBookLists();
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                        // Each upstream error becomes either a delayed signal or an error. The
                        // delayed signal makes retryWhen resubscribe from the dw request onward;
                        // the error ends the chain.
                        return observable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                        // 对ERROR进行判断，如果接收到了IO异常，代表需要重试，则重新订阅上游Oberservable
                                        // 类型判断使用instanceof
                                        Logger.log(TAG, "发生异常 = " + throwable.toString());
                                        // Only IOException and its subclasses are retried. Every
                                        // other error is replaced by a new Throwable with a fixed
                                        // message, so the original cause is not what the view
                                        // receives.
                                        if (throwable instanceof IOException) {
                                            Logger.log(TAG, "属于IO异常，需重试");
                                            // 等待时间 = (当前重试次数 + 1) x 1s
                                            if (retryCount < maxRetries) {
                                                // 记录重试次数
                                                // 触发重新订阅 & 发送数据：在delay时间后发送
                                                retryCount++;
                                                Logger.log(TAG, "重试次数 = " + retryCount);
                                                // retryCount is incremented first, so the first
                                                // retry waits 1*1000+1000 = 2000 ms and the second
                                                // 3000 ms. The tenth and last waits 11000 ms, about
                                                // 65 s in total, and the eleventh I/O error fails
                                                // the retryCount < maxRetries test.
                                                retryDelay = retryCount * 1000 + 1000;
                                                Logger.log(TAG, "等待时间 =" + retryDelay);
                                                // The emitted value is ignored; only its emission
                                                // after the delay tells retryWhen to resubscribe.
                                                return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
                                            } else {
                                                // 若重试次数已达到设置次数，则不重试
                                                return Observable.error(new Throwable("重试次数已超过设置次数 = " + retryCount + "，即 不再重试"));
                                            }
                                        } else {
                                            //除非观察者接收的时IO异常，不然都不进行重试
                                            return Observable.error(new Throwable("发生了非网络异常（非I/O异常）"));
                                        }
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SpecialBooks.BookListsBean>>() {
                    @Override
                    public void accept(List<SpecialBooks.BookListsBean> bookListsBeans) throws Exception {
                        // A null view drops the result without error; the same check guards the
                        // error path below.
                        if (view != null) {
                            view.showData(bookListsBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, including exhausted retries and non-I/O failures, is
                        // logged and reaches the view's showMsg2.
                        Logger.log(TAG, Log.getStackTraceString(throwable));
                        if (view != null) {
                            view.showMsg2(Log.getStackTraceString(throwable));
                        }
                    }
                });
    }
}
