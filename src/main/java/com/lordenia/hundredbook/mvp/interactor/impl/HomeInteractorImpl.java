/*
 * Loads the home screen's data from the dw repository: the topic list, one page of a topic's books
 * and the ad configuration. Each method sends its request on an io thread, parses the JSON object
 * on an io thread with the app-wide Gson into its own bean, and calls the view on the main thread.
 * There is no retry and no fallback source. Because BaseView is used raw, showData receives a
 * HomeBook, an AllBooksBean or an AdConfig depending on the call, so a view shared between these
 * calls has to tell them apart by type.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.common.log.Logger;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.bean.AllBooksBean;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class HomeInteractorImpl implements HomeInteractor {

    /**
     * Log tag for error logging, the class's simple name.
     */
    private final static String TAG = HomeInteractorImpl.class.getSimpleName();

    /**
     * Injected after construction, so it is null until the members injector has run; Dagger field
     * injection needs it to be non-private.
     */
    @Inject
    @Named("dwtype")
    DataRepository dwDataSource;

    @Inject
    public HomeInteractorImpl() {
    }


    /**
     * Returns the Disposable of the subscription; disposing it before the reply arrives stops both
     * callbacks.
     */
    @Override
    public Disposable fetchHomeBook(final BaseView view) {
        // fetchTopics (GET /topics) is parsed as HomeBook, on Schedulers.io().
        return dwDataSource.fetchTopics().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, HomeBook>() {
                    @Override
                    public HomeBook apply(JsonObject jsonObject) throws Exception {
                        // A parse failure skips showData and reaches the error consumer below.
                        return APPApplication.gsonInstance().fromJson(jsonObject, HomeBook.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBook>() {
                    @Override
                    public void accept(HomeBook homeBook) throws Exception {
                        // view is not null-checked here. A null view makes this consumer throw,
                        // and RxJava routes that to the error consumer below.
                        view.showData(homeBook);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // In all three methods errors are logged and reach the view's showMsg2.
                        Logger.error(TAG, Log.getStackTraceString(throwable));
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public Disposable fetchAllBooks(String topicCode, int page, final BaseView view) {
        // topicCode and page are passed to fetchTopicBooks unchanged.
        return dwDataSource.fetchTopicBooks(topicCode, page).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, AllBooksBean>() {
                    @Override
                    public AllBooksBean apply(JsonObject jsonObject) throws Exception {
                        return APPApplication.gsonInstance().fromJson(jsonObject, AllBooksBean.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AllBooksBean>() {
                    @Override
                    public void accept(AllBooksBean bean) throws Exception {
                        // Serializes the parsed bean back to JSON on the main thread just for a
                        // debug log under the tag devlog, before the view is called; if this
                        // throws, showData is skipped and the error consumer runs.
                        Logger.debug("devlog", APPApplication.gsonInstance().toJson(bean));
                        view.showData(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(TAG, Log.getStackTraceString(throwable));
                        // Same handling as fetchHomeBook: the full stack trace is logged, then
                        // passed to showMsg2, with no null check on view.
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public Disposable fetchAdConfig(final BaseView view) {
        // fetchAdConfig (GET /ad) is parsed as AdConfig.
        return dwDataSource.fetchAdConfig().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, AdConfig>() {
                    @Override
                    public AdConfig apply(JsonObject jsonObject) throws Exception {
                        // Uses the same app-wide Gson instance as the other two parses, so its
                        // settings apply to AdConfig too.
                        return APPApplication.gsonInstance().fromJson(jsonObject, AdConfig.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdConfig>() {
                    @Override
                    public void accept(AdConfig adConfig) throws Exception {
                        view.showData(adConfig);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(TAG, Log.getStackTraceString(throwable));
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }
}
