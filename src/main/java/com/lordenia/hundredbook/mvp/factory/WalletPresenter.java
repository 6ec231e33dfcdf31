/*
 * Serves the wallet screens: membership, book currency, top-up, withdrawal, lottery and
 * attendance. Interactor calls receive this presenter, while repository calls go through load.
 * Answers return to showData, which casts view to the interface for that answer's type. This
 * presenter also changes the error and progress handling for a LotteryView. Each subscription is
 * handed to addDisposable.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.acct.Result;
import com.lordenia.hundredbook.bean.Attendance;
import com.lordenia.hundredbook.bean.AttendanceList;
import com.lordenia.hundredbook.bean.BookCurrencyRecord;
import com.lordenia.hundredbook.bean.LotteryGo;
import com.lordenia.hundredbook.bean.LotteryInfo;
import com.lordenia.hundredbook.bean.LotteryRecord;
import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.bean.UnitPriceBookCurrencyList;
import com.lordenia.hundredbook.bean.VIPChargeBeans;
import com.lordenia.hundredbook.bean.WithDrawalBean;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.AttendanceInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.PayChargeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.VipChargeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.WithdrawalInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.ui.base.IView;
import com.lordenia.hundredbook.mvp.view2.AttendanceView;
import com.lordenia.hundredbook.mvp.view2.ChargeView;
import com.lordenia.hundredbook.mvp.view2.CurrencyRecordView;
import com.lordenia.hundredbook.mvp.view2.LotteryRecordView;
import com.lordenia.hundredbook.mvp.view2.LotteryView;
import com.lordenia.hundredbook.mvp.view2.OrderView;
import com.lordenia.hundredbook.mvp.view2.PayChargeView;
import com.lordenia.hundredbook.mvp.view2.UnitPriceView;
import com.lordenia.hundredbook.mvp.view2.WithdrawalView;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 钱包与奖励：会员、书币、充值、提现、抽奖、签到。Every answer comes back to showData, which hands it
 * to the view callback of its type; each screen's view implements the callbacks of its own answers.
 */
public class WalletPresenter extends BasePresenter<IView, Object> {
    /**
     * The "dwtype" repository serves the records, unit-price and lottery calls via load.
     */
    @Inject
    @Named("dwtype")
    DataRepository repository;
    @Inject
    VipChargeInteractor vipChargeInteractor;
    @Inject
    WithdrawalInteractor withdrawalInteractor;
    @Inject
    PayChargeInteractor payChargeInteractor;
    @Inject
    OrderInteractor orderInteractor;
    @Inject
    AttendanceInteractor attendanceInteractor;

    @Inject
    public WalletPresenter() {
    }

    @Override
    public void showData(Object data) {
        // Each branch casts view without checking it, so the attached view must implement the
        // interface for the answers it asks for, or a ClassCastException is thrown. Types not
        // listed are dropped, and the base showData is never called here.
        if (data instanceof VIPChargeBeans) {
            ((ChargeView) view).showVipCharge((VIPChargeBeans) data);
        } else if (data instanceof PayChargeBean) {
            // PayChargeBean is the one answer two view types accept: a ChargeView gets it first,
            // and any other view is cast to PayChargeView.
            if (view instanceof ChargeView) {
                ((ChargeView) view).showPayCharge((PayChargeBean) data);
            } else {
                ((PayChargeView) view).showPayCharge((PayChargeBean) data);
            }
        } else if (data instanceof WithDrawalBean) {
            ((WithdrawalView) view).showWithdrawal((WithDrawalBean) data);
        } else if (data instanceof OrderInfoBean) {
            ((OrderView) view).showOrderInfo((OrderInfoBean) data);
        } else if (data instanceof BookCurrencyRecord) {
            ((CurrencyRecordView) view).showCurrencyRecords(((BookCurrencyRecord) data).getRecords());
        } else if (data instanceof UnitPriceBookCurrencyList) {
            ((UnitPriceView) view).showUnitPriceList((UnitPriceBookCurrencyList) data);
        } else if (data instanceof LotteryInfo) {
            ((LotteryView) view).showLotteryInfo((LotteryInfo) data);
        } else if (data instanceof LotteryGo) {
            ((LotteryView) view).showLotteryGo((LotteryGo) data);
        } else if (data instanceof LotteryRecord) {
            ((LotteryRecordView) view).showLotteryRecord((LotteryRecord) data);
        } else if (data instanceof AttendanceList) {
            ((AttendanceView) view).showAttendanceList((AttendanceList) data);
        } else if (data instanceof Attendance) {
            ((AttendanceView) view).showAttendance((Attendance) data);
        }
    }

    @Override
    public void showMsg2(String msg) {
        super.showMsg2(msg);
        // A LotteryView gets showLotteryError in addition to the base message, after it.
        if (view instanceof LotteryView) {
            ((LotteryView) view).showLotteryError();
        }
    }

    @Override
    public void hideProgress2() {
        // For a LotteryView only its own loading indicator is hidden; the base hideProgress2 is
        // skipped. Every other view gets the base behaviour.
        if (view instanceof LotteryView) {
            ((LotteryView) view).hideLotteryLoading();
        } else {
            super.hideProgress2();
        }
    }

    /**
     * Shared pipeline for repository calls that return Result<T>. It works on the IO scheduler,
     * delivers on the main thread, and CallbackObserver hands the unwrapped T to showData. For
     * example, a LotteryInfo answer ends up in LotteryView.showLotteryInfo.
     */
    private <T> void load(Observable<Result<T>> call) {
        addDisposable(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<T>(this) {
                    @Override
                    public void onSuccess(T data) {
                        showData(data);
                    }
                }));
    }

    //会员套餐
    public void loadVipCharges() {
        addDisposable(vipChargeInteractor.loadVipCharges(this));
    }

    public void buyVip(String vipCode) {
        addDisposable(vipChargeInteractor.buyVip(vipCode, this));
    }

    //提现套餐
    public void loadWithdrawal() {
        addDisposable(withdrawalInteractor.loadWithdrawal(this));
    }

    public void withdraw(String alipay, String name, int bookCoin) {
        // Withdrawal is submitted through payChargeInteractor, not withdrawalInteractor. All three
        // arguments are passed as given.
        addDisposable(payChargeInteractor.submitWithdrawal(alipay, name, bookCoin, this));
    }

    //充值：微信下单，createScoreOrder 的 score 是金额
    public void payWithWechat(float money) {
        addDisposable(orderInteractor.createWechatOrder("", money, this));
    }

    //书币明细，page 从 1 起
    public void loadCurrencyRecords(String token, int page) {
        load(repository.fetchCurrencyRecords(token, page));
    }

    public void loadUnitPriceList(String token) {
        load(repository.fetchUnitPriceList(token));
    }

    public void loadLotteryInfo(String token) {
        load(repository.fetchLotteryInfo(token));
    }

    //抽奖，cost 为每次消耗的书币
    public void startLottery(String token, int cost) {
        // The current time in milliseconds is sent with each draw, so every call carries its own
        // timestamp.
        load(repository.startLottery(token, cost, System.currentTimeMillis()));
    }

    //中奖记录，page 从 1 起
    public void loadLotteryRecords(String token, int page) {
        load(repository.fetchLotteryRecords(token, page));
    }

    public void loadAttendanceList(String token) {
        // This goes through attendanceInteractor rather than load, with the token passed along.
        addDisposable(attendanceInteractor.loadAttendanceList(token, this));
    }

    public void signIn(String token) {
        // Signing in uses attendanceInteractor.loadAttendance with the token. An Attendance answer
        // reaches AttendanceView.showAttendance.
        addDisposable(attendanceInteractor.loadAttendance(token, this));
    }
}
