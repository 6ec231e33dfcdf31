/*
 * Loads two kinds of book suggestions through the injected repository and routes them to the view.
 * Both public methods feed one private load, which runs the request on an IO thread, turns the
 * JSON into the class it is given with the app's shared Gson, and hands the object to showData on
 * the main thread, where instanceof picks the view method.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.BookRecommendInfo;
import com.lordenia.hundredbook.bean.SearchAccurateInfo;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.RecommendView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

//书籍推荐：同类推荐、作者的其他书籍
public class RecommendPresenter extends BasePresenter<RecommendView, Object> {
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public RecommendPresenter() {
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        if (data instanceof BookRecommendInfo) {//推荐书籍
            view.showRecommendInfo((BookRecommendInfo) data);
        } else if (data instanceof SearchAccurateInfo) {//作者书籍
            view.showSearchAccurateInfo((SearchAccurateInfo) data);
        }
    }

    //GET book/{bookId}/recommend
    public void loadRecommend(String bookId) {
        // The class passed here is what showData later tests with instanceof, so it must match a
        // branch there to reach the view.
        load(repository.fetchRecommendedBooks(bookId), BookRecommendInfo.class);
    }

    //GET book/accurate-search，第一页 20 本
    public void loadAuthorBooks(String author) {
        load(repository.queryByPage(author, 0, 20), SearchAccurateInfo.class);
    }

    private void load(Observable<JsonObject> request, final Class<?> type) {
        addDisposable(request.subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, Object>() {
                    @Override
                    public Object apply(JsonObject jsonObject) throws Exception {
                        return APPApplication.gsonInstance().fromJson(jsonObject, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        showData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showMsg2("网络连接异常");
                    }
                }));
    }
}
