/*
 * Base for fragments that pair a view with a presenter. It holds the host activity, read-stats
 * preferences and an injected presenter, and it builds its view only once. onCreateView inflates
 * the root layout, lets subclasses add content, binds views with ButterKnife, injects and attaches
 * the presenter, subscribes to events, then calls initViews. onDestroy detaches the presenter and
 * onResume reports the page by class name.
 */
package com.lordenia.hundredbook.mvp.ui.fragments.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lordenia.common.log.Logger;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.adv.StaReportT;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.di.component.FragmentComponent;
import com.lordenia.hundredbook.di.component.FragmentComponentImpl;
import com.lordenia.hundredbook.di.module.FragmentModule;
import com.lordenia.hundredbook.mvp.presenter.base.Presenter;
import com.lordenia.hundredbook.mvp.ui.activities.SignActivity;
import com.lordenia.hundredbook.mvp.view.base.BaseView;
import com.lordenia.hundredbook.pref.ReadStats;

import javax.inject.Inject;

public abstract class BaseFragment<T extends Presenter> extends Fragment implements BaseView {
    protected Activity activity;
    private View rootView;
    @Inject
    protected T presenter;
    protected ReadStats preferences;

    /**
     * Subclasses fill presenter by overriding injectDependencies. With the default no-op it stays
     * null and attachView is skipped, as is detachView in onDestroy.
     */
    private void setupPresenter() {
        injectDependencies();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public abstract void initViews(View view);

    public abstract int getRootLayoutId();

    protected void injectDependencies() {
    }

    protected void initContainer(ViewGroup container) {
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    /**
     * Builds a new component on each call, from the application component and a module for this
     * fragment.
     */
    protected FragmentComponent getFragmentComponent() {
        return FragmentComponentImpl.builder()
                .applicationDependency(APPApplication.getInstance().getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    @Override
    public void gotoSignIn() {
        // Logs the account out before opening the sign-in screen.
        AccountManager.getInstance().logout();
        Intent intent = new Intent(activity, SignActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on activity, which onAttach stores; the framework calls onAttach before onCreate.
        preferences = ReadStats.getInstance(activity);
        Logger.debug("hugereader-", "onCreate------------------" + this.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug("hugereader-", "onCreateView------------------" + this.getClass().getSimpleName());
        // The root view is built only once and reused on later calls
        if (rootView == null) {
            rootView = inflater.inflate(getRootLayoutId(), container, false);
            // initContainer runs before ButterKnife.bind, so content that subclasses add, such as
            // TitleFragment's layout, exists when @BindView fields are looked up. The presenter is
            // set up before subscribeToEvents and initViews, which may use it.
            initContainer((ViewGroup) rootView);
            ButterKnife.bind(this, rootView);
            setupPresenter();
            subscribeToEvents();
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * 订阅事件源
     */
    public abstract void subscribeToEvents();

    @Override
    public void onDestroy() {
        Logger.debug("hugereader-", "onDestroy------------------" + this.getClass().getSimpleName());
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StaReportT.getInstance().reportPage(this.getClass().getSimpleName(), System.currentTimeMillis());
    }
}
