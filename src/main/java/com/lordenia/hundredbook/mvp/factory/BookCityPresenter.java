/*
 * Presenter for the book-city home screen. It is built without arguments and receives its
 * HomeInteractor by field injection. The load methods pass the presenter itself as the callback,
 * so results come back through showData, which routes them to the view by type.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.HomeView;

import javax.inject.Inject;

//书城首页
public class BookCityPresenter extends BasePresenter<HomeView, Object> {
    @Inject
    HomeInteractor homeInteractor;

    @Inject
    public BookCityPresenter() {
    }

    /**
     * Dispatches results by runtime type: home topics or ad settings.
     */
    @Override
    public void showData(Object data) {
        // The base class handling runs before the type dispatch; data that is neither HomeBook nor
        // AdConfig is passed nowhere else.
        super.showData(data);
        if (data instanceof HomeBook) {//首页专题
            view.showHomeBook((HomeBook) data);
        } else if (data instanceof AdConfig) {//广告配置
            view.showAdConfig((AdConfig) data);
        }
    }

    //请求广告配置
    public void loadAdConfig() {
        // The returned subscription goes into the base presenter's disposable tracking; a load
        // before injection fails on the null homeInteractor.
        addDisposable(homeInteractor.fetchAdConfig(this));
    }

    //请求首页专题
    public void loadHomeBook() {
        addDisposable(homeInteractor.fetchHomeBook(this));
    }
}
