/*
 * Both calls report to the view and return a Disposable; fetchRankBooks needs the id of one rank.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 排行榜 业务层：男女频排行榜列表、单个排行榜下的书籍
 */
public interface RankInteractor {
    Disposable fetchGenderRanks(BaseView view);

    Disposable fetchRankBooks(String rankId, BaseView view);
}
