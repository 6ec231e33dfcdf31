/*
 * Declares four callbacks: results arrive as LotteryGo or LotteryInfo objects, while an error and
 * hiding the lottery loading state are separate no-argument calls.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.LotteryGo;
import com.lordenia.hundredbook.bean.LotteryInfo;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface LotteryView extends BaseView {

    void showLotteryGo(LotteryGo lotteryGo);

    void showLotteryInfo(LotteryInfo lotteryInfo);

    void showLotteryError();

    void hideLotteryLoading();
}
