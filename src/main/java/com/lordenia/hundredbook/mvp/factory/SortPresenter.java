/*
 * Loads lists of books, either filtered category pages or a single book list by id, through
 * bookListInteractor, passing this presenter so that the answer returns via showData. showData
 * runs the base handling and then hands the BookList to view.showBookList.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.BookList;
import com.lordenia.hundredbook.mvp.interactor.BookListInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.BookListView;

import javax.inject.Inject;

//分类下的书籍
public class SortPresenter extends BasePresenter<BookListView, BookList> {
    @Inject
    BookListInteractor<BookList> bookListInteractor;

    @Inject
    public SortPresenter() {
    }

    @Override
    public void showData(BookList data) {
        super.showData(data);
        // Every BookList reaches the view unchanged after the base handling; empty results are not
        // treated specially here.
        view.showBookList(data);
    }

    //按性别、排序、大类、小类分页请求书籍
    public void loadSortBooks(String gender, String type, String major, String minor, int start, int limit) {
        // All six filters and the paging window are forwarded as given. start and limit pick the
        // page, for example start 20 with limit 20 for the second page of twenty.
        addDisposable(bookListInteractor.fetchFilteredBookList(gender, type, major, minor, start, limit, this));
    }

    //请求一个书单的书籍（BookListActivity）
    public void loadBookList(String listId) {
        // A single list is fetched by its id, with no paging.
        addDisposable(bookListInteractor.fetchBookList(listId, this));
    }
}
