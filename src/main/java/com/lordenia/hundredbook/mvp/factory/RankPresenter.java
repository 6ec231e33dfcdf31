/*
 * Fetches the books of one ranking through the injected RankInteractor, giving this presenter to
 * the call, and shows what reaches showData.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.mvp.interactor.RankInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.RankBooksView;

import javax.inject.Inject;

//单个排行榜下的书籍
public class RankPresenter extends BasePresenter<RankBooksView, RankBooks> {
    @Inject
    RankInteractor rankInteractor;

    @Inject
    public RankPresenter() {
    }

    @Override
    public void showData(RankBooks data) {
        super.showData(data);
        // Only the book list nested in the ranking goes to the view; the rest of RankBooks is not
        // passed on.
        view.showRankBooks(data.getRanking().getBooks());
    }

    public void loadRankBooks(String rankId) {
        addDisposable(rankInteractor.fetchRankBooks(rankId, this));
    }
}
