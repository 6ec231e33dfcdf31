/*
 * Declares one callback that passes a LotteryRecord to display, besides the BaseView methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.LotteryRecord;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface LotteryRecordView extends BaseView {

    void showLotteryRecord(LotteryRecord lotteryRecord);
}
