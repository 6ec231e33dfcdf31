/*
 * Fills the six injected fields of a WalletPresenter, the repository and the VIP charge,
 * withdrawal, pay charge, order and attendance interactors, by calling one provider per field. A
 * presenter built with new alone has none of these fields set, so injectMembers has to run on it
 * before use. The providers are kept for the injector's lifetime and asked again on every
 * injection, so one injector serves any number of presenters.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.AttendanceInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.PayChargeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.VipChargeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.WithdrawalInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets WalletPresenter's repository and interactors from their providers.
 */
public final class WalletPresenterMembersInjector implements MembersInjector<WalletPresenter> {
    /**
     * One provider per presenter field; what each presenter receives depends on how these
     * providers are scoped, since get() is called anew on every injection.
     */
    private final Provider<DataRepository> repositoryProvider;
    private final Provider<VipChargeInteractor> vipChargeInteractorProvider;
    private final Provider<WithdrawalInteractor> withdrawalInteractorProvider;
    private final Provider<PayChargeInteractor> payChargeInteractorProvider;
    private final Provider<OrderInteractor> orderInteractorProvider;
    private final Provider<AttendanceInteractor> attendanceInteractorProvider;

    /**
     * A null provider is stored as given and only surfaces as a NullPointerException when
     * injectMembers calls it.
     */
    public WalletPresenterMembersInjector(Provider<DataRepository> repositoryProvider,
            Provider<VipChargeInteractor> vipChargeInteractorProvider,
            Provider<WithdrawalInteractor> withdrawalInteractorProvider,
            Provider<PayChargeInteractor> payChargeInteractorProvider,
            Provider<OrderInteractor> orderInteractorProvider,
            Provider<AttendanceInteractor> attendanceInteractorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.vipChargeInteractorProvider = vipChargeInteractorProvider;
        this.withdrawalInteractorProvider = withdrawalInteractorProvider;
        this.payChargeInteractorProvider = payChargeInteractorProvider;
        this.orderInteractorProvider = orderInteractorProvider;
        this.attendanceInteractorProvider = attendanceInteractorProvider;
    }

    /**
     * Takes the providers in the constructor's order; since all six types differ, a swapped
     * argument fails to compile.
     */
    public static MembersInjector<WalletPresenter> create(Provider<DataRepository> repositoryProvider,
            Provider<VipChargeInteractor> vipChargeInteractorProvider,
            Provider<WithdrawalInteractor> withdrawalInteractorProvider,
            Provider<PayChargeInteractor> payChargeInteractorProvider,
            Provider<OrderInteractor> orderInteractorProvider,
            Provider<AttendanceInteractor> attendanceInteractorProvider) {
        return new WalletPresenterMembersInjector(repositoryProvider, vipChargeInteractorProvider,
                withdrawalInteractorProvider, payChargeInteractorProvider, orderInteractorProvider,
                attendanceInteractorProvider);
    }

    @Override
    public void injectMembers(WalletPresenter instance) {
        // A null presenter is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order; if a provider's get() throws, the fields above it stay set
        // and those below keep their previous values.
        instance.repository = repositoryProvider.get();
        instance.vipChargeInteractor = vipChargeInteractorProvider.get();
        instance.withdrawalInteractor = withdrawalInteractorProvider.get();
        instance.payChargeInteractor = payChargeInteractorProvider.get();
        instance.orderInteractor = orderInteractorProvider.get();
        instance.attendanceInteractor = attendanceInteractorProvider.get();
    }
}
