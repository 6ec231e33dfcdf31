/*
 * Declares two independent callbacks, one delivering a HomeBook and one an AdConfig, beside
 * BaseView's methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface HomeView extends BaseView {

    void showHomeBook(HomeBook homeBook);

    void showAdConfig(AdConfig adConfig);
}
