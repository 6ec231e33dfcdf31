/*
 * Drives the search screen, which has three parts: hot words, keyword suggestions while typing,
 * and a fuzzy book search. Hot words and book searches run on the IO scheduler and deliver on the
 * Android main thread. Suggestions are delegated to keywordApi, which is given this presenter.
 * Search answers arrive as SearchResult through showData, which picks the view method by the
 * answer's runtime type. Every subscription is handed to addDisposable.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.KeyWordResult;
import com.lordenia.hundredbook.bean.SearchNewHotWord;
import com.lordenia.hundredbook.bean.SearchResult;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.KeywordApi;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.SearchResultView;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

//搜索：热词、联想词、模糊搜索
public class SearchPresenter extends BasePresenter<SearchResultView, Object> {
    @Inject
    KeywordApi keywordApi;

    /**
     * The "dwtype" binding of DataRepository. It serves the hot-word and fuzzy-search calls;
     * suggestions go through keywordApi instead.
     */
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public SearchPresenter() {
    }

    /**
     * Dispatches results by runtime type: the keyword suggestions, or the books found.
     */
    @Override
    public void showData(Object data) {
        // The base handling runs first for every answer. An answer that is neither a KeyWordResult
        // nor a SearchResult gets only that handling.
        super.showData(data);
        if (data instanceof KeyWordResult) {//联想词
            view.showSuggestions(((KeyWordResult) data).getKeywords());
        } else if (data instanceof SearchResult) {//搜索结果
            view.showSearchBooks(((SearchResult) data).getBooks());
        }
    }

    //搜索热词
    public void loadHotWords(int size) {
        // Hot words bypass showData: onSuccess hands the word list straight to view.showHotWords
        // on the main thread.
        addDisposable(repository.fetchHotWords(size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<SearchNewHotWord>(this) {
                    @Override
                    public void onSuccess(SearchNewHotWord hotWord) {
                        view.showHotWords(hotWord.getWords());
                    }
                }));
    }

    //联想词
    public void loadSuggestions(String content) {
        // keywordApi is given this presenter and returns the Disposable that addDisposable keeps.
        addDisposable(keywordApi.searchKeywords(content, this));
    }

    //模糊搜索书籍，第一页 20 本
    public void searchBooks(String query) {
        // Start 0 and limit 20 fetch only the first page; this method takes no paging argument.
        addDisposable(repository.fuzzySearchBooks(query, 0, 20)
                .subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, SearchResult>() {
                    @Override
                    public SearchResult apply(JsonObject jsonObject) throws Exception {
                        // The raw JsonObject becomes a SearchResult through the app's shared Gson.
                        // This runs off the main thread, because map comes before observeOn
                        // switches threads.
                        return APPApplication.gsonInstance().fromJson(jsonObject, SearchResult.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResult>() {
                    @Override
                    public void accept(SearchResult result) throws Exception {
                        showData(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, including a Gson error thrown inside map, shows the fixed
                        // network message and delivers no result to the view.
                        showMsg2("网络连接异常");
                    }
                }));
    }
}
