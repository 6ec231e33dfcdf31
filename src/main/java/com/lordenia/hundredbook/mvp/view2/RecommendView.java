/*
 * Declares two independent callbacks, one delivering a BookRecommendInfo and one a
 * SearchAccurateInfo, on top of the BaseView progress, message and sign-in methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.BookRecommendInfo;
import com.lordenia.hundredbook.bean.SearchAccurateInfo;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface RecommendView extends BaseView {

    void showRecommendInfo(BookRecommendInfo bookRecommendInfo);

    void showSearchAccurateInfo(SearchAccurateInfo searchAccurateInfo);
}
