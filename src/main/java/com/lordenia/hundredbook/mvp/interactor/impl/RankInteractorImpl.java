/*
 * Loads rankings from the dwtype repository as raw JsonObject and turns them into GenderRanks or
 * RankBooks with the app's shared Gson. Both methods share one pipeline: request and parse on the
 * io scheduler, then deliver on the main thread to view.showData, or the stack trace text to
 * view.showMsg2 on any failure. The returned Disposable is the caller's to dispose.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.GenderRanks;
import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.RankInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 排行榜：GET v3/ranking/gender (fetchGenderRanking) as GenderRanks, GET ranking/{rankId} (fetchRanking)
 * as RankBooks, both from the dwtype repository.
 */
public class RankInteractorImpl implements RankInteractor {

    /**
     * Injected after construction; both methods read it, so it has to be set before either runs.
     */
    @Inject
    @Named("dwtype")
    DataRepository dwDataSource;

    @Inject
    public RankInteractorImpl() {
    }

    @Override
    public Disposable fetchGenderRanks(final BaseView view) {
        return dwDataSource.fetchGenderRanking()
                .subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, GenderRanks>() {
                    @Override
                    public GenderRanks apply(JsonObject jsonObject) throws Exception {
                        // A JSON shape that Gson cannot bind throws here, and the error consumer
                        // gets the exception instead of showData.
                        return APPApplication.gsonInstance().fromJson(jsonObject, GenderRanks.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GenderRanks>() {
                    @Override
                    public void accept(GenderRanks genderRanks) throws Exception {
                        view.showData(genderRanks);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse failures alike arrive here as one full stack trace
                        // string.
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public Disposable fetchRankBooks(String rankId, final BaseView view) {
        // The rankId is passed on unchanged, and the same request, io parse and main-thread
        // delivery as in fetchGenderRanks follows.
        return dwDataSource.fetchRanking(rankId)
                .subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, RankBooks>() {
                    @Override
                    public RankBooks apply(JsonObject jsonObject) throws Exception {
                        return APPApplication.gsonInstance().fromJson(jsonObject, RankBooks.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RankBooks>() {
                    @Override
                    public void accept(RankBooks rankBooks) throws Exception {
                        view.showData(rankBooks);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }
}
