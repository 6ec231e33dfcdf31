/*
 * Screen presenter for a book's detail page: each request method hands itself to an interactor as
 * the callback and registers the returned disposable, so detachView can cancel it. showData then
 * routes whatever it receives to a view method by runtime type, and a String is read as a
 * cache-status marker. Detail, chapter-list and chapter-content requests show progress first; the
 * two order methods do not.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractor;
import com.lordenia.hundredbook.mvp.presenter.BookDetailPresenterContract;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.BookDetailView;

import javax.inject.Inject;

//书籍信息
public class BookDetailPresenter extends BasePresenter<BookDetailView, Object> implements BookDetailPresenterContract {
    /**
     * Filled by BookDetailPresenterMembersInjector after construction, so all four interactors are
     * null inside the constructor.
     */
    @Inject
    BookDetailInteractor bookDetailInteractor;
    @Inject
    ChapterContentInteractor chapterInteractor;
    @Inject
    ChaptersInteractor chaptersInteractor;
    @Inject
    OrderInteractor orderInteractor;

    @Inject
    public BookDetailPresenter() {
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        // The base showData runs first and does nothing in BasePresenter; dispatch order matters
        // only because the types are disjoint, so at most one branch runs.
        if (data instanceof BookDetail) {//书籍信息
            if (view != null) {
                view.showBookDetail((BookDetail) data);
            }
        } else if (data instanceof String) {//书籍缓存
            if (view != null) {
                // Only the three exact markers act; any other string, for example "done", leaves
                // the view untouched.
                if (data.equals("reading")) {//阅读中
                    view.showLoadSuccess();
                } else if (data.equals("cache")) {//缓存中
                    view.showChapterCached();
                } else if (data.equals("failed")) {//缓存失败
                    view.showCacheFailed();
                }
            }
        } else if (data instanceof BookChapters) {//书籍章节
            // These three branches expect an attached view, as they call it without the null check
            // used above.
            view.showBookChapters((BookChapters) data);
        } else if (data instanceof PayChargeBean) {//购买章节费用
            view.showPayCharge((PayChargeBean) data);
        } else if (data instanceof OrderInfoBean) {//购买章节
            view.showOrderInfo((OrderInfoBean) data);
        }
    }

    /**
     * The base forwarding runs first. The marker "cacheFailed" additionally reports the failed
     * cache to the view.
     */
    @Override
    public void showMsg2(String msg) {
        super.showMsg2(msg);
        if (msg.equals("cacheFailed")) {
            if (view != null) {
                view.showCacheFailed();
            }
        }
    }

    //支付宝购买书籍
    public void payWithAlipay(String bid, float price) {
        // The bid and price go straight to the order interactor; no progress is shown for order
        // creation.
        addDisposable(orderInteractor.createAlipayOrder(bid, price, this));
    }

    //请求章节内容
    public void saveChapter(String bookTitle, String bookId, int index, String chapterTitle, int chapterCount, boolean isReading) {
        // isReading is passed through unchanged, unlike ChapterPresenter, which always passes
        // false.
        showProgress2();
        addDisposable(chapterInteractor.fetchChapterContent(bookTitle, bookId, index, chapterTitle, chapterCount, this, isReading));
    }

    //请求书籍信息
    public void prepareBook(String bid) {
        // Requests book detail through bookDetailInteractor. The result comes back to showData.
        showProgress2();
        addDisposable(bookDetailInteractor.fetchBookDetail(bid, this));
    }

    //微信购买书籍
    public void payWithWechat(String bid, float price) {
        // Mirrors payWithAlipay with the same arguments, differing only in the interactor call.
        addDisposable(orderInteractor.createWechatOrder(bid, price, this));
    }

    //请求书籍章节
    public void loadChapters(String bid) {
        showProgress2();
        // Requests chapters through chaptersInteractor. Results arrive through showData.
        addDisposable(chaptersInteractor.fetchChapters(bid, this));
    }
}
