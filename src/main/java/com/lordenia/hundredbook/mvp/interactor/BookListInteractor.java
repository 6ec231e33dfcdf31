package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 书籍列表的业务层：按标签分页、书单详情、按分类筛选
 */
public interface BookListInteractor<T> {
    Disposable fetchBookListPaged(String categoryId, int page, int limit, BaseView<T> view);

    Disposable fetchBookList(String rankType, BaseView<T> view);

    Disposable fetchFilteredBookList(String category, String region, String status, String sort,
                                     int pageNo, int pageSize, BaseView<T> view);
}
