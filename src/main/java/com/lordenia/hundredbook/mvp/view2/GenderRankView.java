/*
 * Receives ranking data through two separate callbacks: a GenderRanks object, and a list of book
 * entries nested inside RankBooks.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.GenderRanks;
import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface GenderRankView extends BaseView {

    void showGenderRanks(GenderRanks genderRanks);

    void showRankBooks(List<RankBooks.RankingBean.BooksBean> rankBooksList);
}
