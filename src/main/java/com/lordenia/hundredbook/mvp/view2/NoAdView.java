/*
 * Declares two independent callbacks, one carrying a NoAdInfo object and one carrying a
 * NotAdCount, besides BaseView's methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.NoAdInfo;
import com.lordenia.hundredbook.bean.NotAdCount;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface NoAdView extends BaseView {

    void showNoAdInfo(NoAdInfo noAdInfo);

    void showNotAdCount(NotAdCount notAdCount);
}
