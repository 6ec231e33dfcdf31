package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * Book detail view. Detail, chapters, pay and order results arrive separately, and a chapter
 * saved for reading, saved to the cache, or failed each have their own call.
 */
public interface BookDetailView extends BaseView {

    void showBookDetail(BookDetail bookDetail);

    void showBookChapters(BookChapters bookChapters);

    void showPayCharge(PayChargeBean payChargeBean);

    void showOrderInfo(OrderInfoBean orderInfoBean);

    void showChapterCached();

    void showLoadSuccess();

    void showCacheFailed();
}
