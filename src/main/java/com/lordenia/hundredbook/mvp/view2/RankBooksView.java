/*
 * Declares one callback that passes a list of book entries nested in RankBooks.RankingBean to the
 * view.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface RankBooksView extends BaseView {

    void showRankBooks(List<RankBooks.RankingBean.BooksBean> rankBooksList);
}
