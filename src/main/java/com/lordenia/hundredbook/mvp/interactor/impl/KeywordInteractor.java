/*
 * Looks up autocomplete keywords for a text and pushes the parsed result to a view. searchKeywords
 * asks the dwtype repository first. It turns to the zstype repository when that request fails or
 * its reply has no usable "keywords" entries. The JSON is then parsed into a KeyWordResult on an
 * io thread and delivered on the main thread. The caller keeps the returned Disposable to cancel
 * the work.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.common.log.Logger;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.KeyWordResult;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.KeywordApi;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class KeywordInteractor implements KeywordApi {
    @Inject
    @Named("dwtype")
    DataRepository dwSource;
    @Inject
    @Named("zstype")
    DataRepository zsSource;

    @Inject
    public KeywordInteractor(
    ) {
    }

    @Override
    public Disposable searchKeywords(final String content, final BaseView view) {
        return dwSource.fetchAutoComplete(content)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends JsonObject>>() {
                    @Override
                    public ObservableSource<? extends JsonObject> apply(@NonNull Throwable throwable) throws Exception {
                        return zsSource.fetchAutoComplete(content);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(@NonNull JsonObject jsonObject) throws Exception {
                        // The reply passes through only if it is non-null and holds a non-empty
                        // "keywords" array. A missing key or a non-array value throws, is logged
                        // here and also leads to the zs request. A reply that already came from zs
                        // and is empty is requested from zs a second time.
                        try {
                            if (jsonObject != null && jsonObject.get("keywords").getAsJsonArray().size() > 0) {
                                return Observable.just(jsonObject);
                            }
                        } catch (Exception e) {
                            Logger.log("hugereader-", Log.getStackTraceString(e));
                        }
                        return zsSource.fetchAutoComplete(content);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, KeyWordResult>() {
                    @Override
                    public KeyWordResult apply(@NonNull JsonObject jsonObject) throws Exception {
                        // Parsing uses the app-wide Gson instance; a parse failure here skips
                        // showData and goes to the error consumer.
                        return APPApplication.gsonInstance().fromJson(jsonObject, KeyWordResult.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KeyWordResult>() {
                    @Override
                    public void accept(@NonNull KeyWordResult keyWordResult) throws Exception {
                        view.showData(keyWordResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The view gets the full stack trace text of whatever error ended the
                        // chain, including a failed zs fallback.
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }
}
