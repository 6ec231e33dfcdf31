/*
 * Loads one page of a topic's books through the injected HomeInteractor, passing this presenter
 * along, and shows each AllBooksBean that reaches showData on the view.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.AllBooksBean;
import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.AllBooksView;

import javax.inject.Inject;

//专题下的全部书籍
public class PresenterModel extends BasePresenter<AllBooksView, AllBooksBean> {
    @Inject
    HomeInteractor homeInteractor;

    @Inject
    public PresenterModel() {
    }

    @Override
    public void showData(AllBooksBean data) {
        // super.showData runs before the view gets the books, so base handling always precedes the
        // screen update.
        super.showData(data);
        view.showAllBooks(data);
    }

    //请求专题书籍，page 从 1 开始
    public void getTopicBooks(String topicCode, int page) {
        addDisposable(homeInteractor.fetchAllBooks(topicCode, page, this));
    }
}
