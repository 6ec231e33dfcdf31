/*
 * Loads one page of notifications through the injected repository and hands the result to the
 * view. The request runs on an IO thread and the result comes back on the Android main thread, so
 * the view is only touched from there.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.Message;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.MessageView;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//通知中心
public class PresenterMessageCenter extends BasePresenter<MessageView, Message> {
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public PresenterMessageCenter() {
    }

    //请求通知列表，token 未登录时为 null
    public void getMessages(String token, int page) {
        addDisposable(repository.fetchMessage(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Message>(this) {
                    @Override
                    public void onSuccess(Message message) {
                        // The base onSuccess runs before the view is given the message, keeping
                        // CallbackObserver's own handling ahead of the screen update.
                        super.onSuccess(message);
                        view.showMessage(message);
                    }
                }));
    }
}
