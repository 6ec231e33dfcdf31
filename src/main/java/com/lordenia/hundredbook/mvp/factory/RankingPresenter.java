/*
 * Drives the rankings screen: both load methods pass this presenter to the same injected
 * RankInteractor, and showData tells the two result types apart with instanceof, so one presenter
 * serves the ranking lists and a ranking's books.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.GenderRanks;
import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.mvp.interactor.RankInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.GenderRankView;

import javax.inject.Inject;

//排行榜
public class RankingPresenter extends BasePresenter<GenderRankView, Object> {
    @Inject
    RankInteractor rankInteractor;

    @Inject
    public RankingPresenter() {
    }

    /**
     * Dispatches results by runtime type: the ranking lists, or the books of one ranking.
     */
    @Override
    public void showData(Object data) {
        super.showData(data);
        // Results of any other type, including null, match neither branch and only reach
        // super.showData.
        if (data instanceof GenderRanks) {//男女频排行榜
            view.showGenderRanks((GenderRanks) data);
        } else if (data instanceof RankBooks) {//排行榜书籍
            view.showRankBooks(((RankBooks) data).getRanking().getBooks());
        }
    }

    //请求男女频排行榜
    public void loadGenderRanks() {
        addDisposable(rankInteractor.fetchGenderRanks(this));
    }

    //请求排行榜下的书籍
    public void loadRankBooks(String rankId) {
        // Uses the same interactor call as RankPresenter.loadRankBooks; here its result is routed
        // by the RankBooks branch above.
        addDisposable(rankInteractor.fetchRankBooks(rankId, this));
    }
}
