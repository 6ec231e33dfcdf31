/*
 * Fetches one page of books for a tag and shows it in a view. loadTagBooks queries the dwtype
 * repository with tag, start and limit. It switches to the zstype repository on any error or when
 * the page has no books. The JSON is parsed into TagsBooks on an io thread and its book list goes
 * to the view on the main thread. The returned Disposable lets the caller cancel the request.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.util.Log;

import com.lordenia.common.log.Logger;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.TagsBooks;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.TagBooksApi;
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

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 标签下的书籍 业务层实现
 */
public class TagBooksInteractor implements TagBooksApi<List<TagsBooks.BooksBean>> {
    @Inject
    @Named("dwtype")
    DataRepository dwSource;
    @Inject
    @Named("zstype")
    DataRepository zsSource;

    @Inject
    public TagBooksInteractor() {
    }

    @Override
    public Disposable loadTagBooks(final String tag, final int start, final int limit, final BaseView<List<TagsBooks.BooksBean>> view) {
        return dwSource.queryBookPage(tag, start, limit)  //出错时改用 zs 源
                .subscribeOn(Schedulers.io())//事件/数据源在子线程处理
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends JsonObject>>() {
                    @Override
                    public ObservableSource<? extends JsonObject> apply(@NonNull Throwable throwable) throws Exception {
                        // Any Throwable from the dw request, network or otherwise, is swallowed
                        // here and replaced by the zs request, so the dw error never reaches the
                        // view.
                        return zsSource.queryBookPage(tag, start, limit);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(@NonNull JsonObject jsonObject) throws Exception {
                        // A reply without a "books" key makes get return null, and the call on it
                        // throws NullPointerException. That skips the zs fallback and goes
                        // straight to the error consumer. An empty page that came from zs is
                        // fetched from zs again.
                        if (jsonObject.get("books").getAsJsonArray().size() > 0) {
                            //书籍列表不为空则直接使用
                            return Observable.just(jsonObject);
                        } else {
                            //否则从 zs 源获取标签下的书籍
                            return zsSource.queryBookPage(tag, start, limit);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, List<TagsBooks.BooksBean>>() {
                    @Override
                    public List<TagsBooks.BooksBean> apply(@NonNull JsonObject jsonObject) throws Exception {
                        // Parsing uses the app-wide Gson instance; a malformed reply becomes an
                        // error shown through showMsg2.
                        TagsBooks tagsBooks = APPApplication.gsonInstance().fromJson(jsonObject, TagsBooks.class);
                        // Logs the whole parsed object on every page load.
                        Logger.log("hugereader-", tagsBooks.toString());

                        return tagsBooks.getBooks();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TagsBooks.BooksBean>>() {
                    @Override
                    public void accept(@NonNull List<TagsBooks.BooksBean> books) throws Exception {
                        view.showData(books);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The view is not null-checked on either path, so the caller must keep a
                        // non-null view for as long as the Disposable is live.
                        view.showMsg2(Log.getStackTraceString(throwable));
                    }
                });
    }
}
