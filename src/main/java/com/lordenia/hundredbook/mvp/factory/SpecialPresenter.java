/*
 * Loads themed book lists filtered by sort, duration, gender and tag. specialBooksApi is given
 * this presenter; the list it returns comes back through showData, which runs the base handling
 * and then passes the list to view.showSpecialBooks.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.SpecialBooks;
import com.lordenia.hundredbook.mvp.interactor.SpecialBooksApi;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.SpecialBooksView;

import java.util.List;

import javax.inject.Inject;

//专题书单
public class SpecialPresenter extends BasePresenter<SpecialBooksView, List<SpecialBooks.BookListsBean>> {
    @Inject
    SpecialBooksApi<List<SpecialBooks.BookListsBean>> specialBooksApi;

    @Inject
    public SpecialPresenter() {
    }

    @Override
    public void showData(List<SpecialBooks.BookListsBean> data) {
        super.showData(data);
        // The list is forwarded unchanged after the base handling, including an empty one.
        view.showSpecialBooks(data);
    }

    //按排序、时间、性别、标签请求书单
    public void loadBookLists(String sort, String duration, String gender, String tag) {
        // The four filters are passed through in this order, with no paging arguments.
        addDisposable(specialBooksApi.loadSpecialBooks(sort, duration, gender, tag, this));
    }
}
