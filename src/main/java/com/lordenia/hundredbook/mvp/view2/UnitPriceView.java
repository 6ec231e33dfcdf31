/*
 * Declares two independent callbacks, one for a UnitPriceBookCurrencyList and one for a
 * NotAdCount, the same count type that NoAdView receives.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.NotAdCount;
import com.lordenia.hundredbook.bean.UnitPriceBookCurrencyList;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface UnitPriceView extends BaseView {

    void showUnitPriceList(UnitPriceBookCurrencyList unitPriceBookCurrencyList);

    void showNotAdCount(NotAdCount notAdCount);
}
