/*
 * Places a book order through the dwtype repository and hands the server's OrderInfoBean to
 * view.showData. Both methods run the request on io, deliver on the main thread and leave errors
 * to CallbackObserver, built with the same view. createAlipayOrder calls createBookOrder and
 * createWechatOrder calls createScoreOrder, each with the book id and price.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 书籍购买下单：支付宝 / 微信。The server answers an order string (OrderInfoBean) for PayUtils.
 */
public class OrderInteractor {
    /**
     * Null until the members injector runs, so an instance built with new alone fails on either
     * call.
     */
    @Inject
    @Named("dwtype")
    DataRepository dwSource;

    @Inject
    public OrderInteractor() {
    }

    //支付宝下单
    public Disposable createAlipayOrder(String bookId, float price, final BaseView view) {
        // The price goes to the repository as the float given; nothing here rounds or checks it.
        return dwSource.createBookOrder(bookId, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<OrderInfoBean>(view) {
                    @Override
                    public void onSuccess(OrderInfoBean t) {
                        view.showData(t);
                    }
                });
    }

    //微信下单
    public Disposable createWechatOrder(String bookId, float price, final BaseView view) {
        return dwSource.createScoreOrder(bookId, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<OrderInfoBean>(view) {
                    @Override
                    public void onSuccess(OrderInfoBean t) {
                        view.showData(t);
                    }
                });
    }
}
