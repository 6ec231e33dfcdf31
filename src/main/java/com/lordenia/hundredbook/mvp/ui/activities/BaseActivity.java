/*
 * Every screen derives from this class. onCreate runs a fixed sequence: set the layout, bind views
 * with ButterKnife, inject and attach the presenter, then call init. onDestroy detaches the
 * presenter, and the shared view callbacks (sign-in redirect, toast messages, empty progress
 * hooks) are implemented here once.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.di.component.ActivityComponent;
import com.lordenia.hundredbook.di.component.ActivityComponentImpl;
import com.lordenia.hundredbook.di.module.ActivityModule;
import com.lordenia.hundredbook.mvp.presenter.base.Presenter;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import javax.inject.Inject;

/**
 * Base activity. It sets the layout, binds the views, injects and attaches the presenter, then
 * hands over to init.
 */
public abstract class BaseActivity<T extends Presenter> extends FragmentActivity implements BaseView {
    @Inject
    protected T presenter;
    /**
     * Set to this in onCreate; null before that.
     */
    protected Activity context;

    /**
     * 0 means the screen has no layout of its own.
     */
    public abstract int getLayoutId();

    /**
     * Runs last in onCreate, with the views bound and the presenter attached.
     */
    public abstract void init();

    /**
     * Left empty by default, so a screen that does not override it runs without a presenter.
     */
    protected void injectDependencies() {
    }

    /**
     * Injection must come first, because presenter is null until injectDependencies fills it.
     * Subclasses that do not override it get no presenter and skip attachView.
     */
    private void setupPresenter() {
        injectDependencies();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Overridable so that a subclass can supply a different module.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * A new component is built on each call, backed by the application component.
     */
    protected ActivityComponent getActivityComponent() {
        return ActivityComponentImpl.builder()
                .applicationDependency(APPApplication.getInstance().getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Zero means no layout, so bindViews then has no inflated views to bind from this step.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView and before setupPresenter, so both views and
        // presenter are ready when init runs.
        bindViews();
        setupPresenter();
        init();
    }

    @Override
    public void gotoSignIn() {
        // The account is logged out before the sign-in screen is started.
        AccountManager.getInstance().logout();
        Intent intent = new Intent(this, SignActivity.class);
        startActivity(intent);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded for screens that never injected a presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
