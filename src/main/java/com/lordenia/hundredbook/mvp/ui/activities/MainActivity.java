/*
 * Hosts the app's main screen: a drawer layout holding a two-page view pager (book city, then
 * shelf) driven by a bottom icon tab indicator. init builds the pager, asks for a stable
 * full-screen layout with a light navigation bar, starts a repeating offline check and hands the
 * back-press stream to the presenter. Back presses are not handled here; each one is pushed into
 * backPressSubject and the presenter decides, calling dismiss when the activity should finish. The
 * handler is shared by checkNetwork and onDestroy and carries the pending retries.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.BindView;

import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.factory.PresenterMain;
import com.lordenia.hundredbook.mvp.ui.adapters.CustomViewPagerAdapter;
import com.lordenia.hundredbook.mvp.ui.fragments.BookCityFragment;
import com.lordenia.hundredbook.mvp.ui.fragments.ShelfFragment;
import com.lordenia.hundredbook.mvp.view2.DismissView;
import com.lordenia.hundredbook.utils.NetworkUtils;
import com.lordenia.hundredbook.widget.indicator.IconTabPageIndicator;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class MainActivity extends BaseActivity<PresenterMain> implements DismissView {

    @BindView(R.id.drawlayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.bottomBar)
    IconTabPageIndicator bottomBar;

    private CustomViewPagerAdapter viewPagerAdapter;

    /**
     * A PublishSubject does not replay, so presses emitted before any subscriber attaches are
     * lost.
     */
    private Subject<Integer> backPressSubject = PublishSubject.create();

    /**
     * Created while the activity is constructed on the UI thread, so the delayed network checks
     * also run there.
     */
    private Handler handler = new Handler();


    private void setupViewPager() {
        viewPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment sets the page order: book city is page 0 and shelf is page 1.
        viewPagerAdapter.addFragment(new BookCityFragment());
        viewPagerAdapter.addFragment(new ShelfFragment());
        viewpager.setAdapter(viewPagerAdapter);
        // The indicator is linked only after the adapter is set, so the pager already holds both
        // pages when it is attached.
        bottomBar.setViewPager(viewpager);

    }

    /**
     * While offline, shows a toast and checks again every 5000 ms (5 s). It stops rescheduling
     * once a connection is found, or when the screen is destroyed.
     */
    private void checkNetwork() {
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(MainActivity.this);
        if (!isNetworkConnected) {
            ToastUtils.show("网络出错，请连接网络");

            // The check repeats by re-posting itself through the handler rather than by looping,
            // so the UI thread is never blocked between checks.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    checkNetwork();
                }
            }, 5000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {

        setupViewPager();
        drawerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        checkNetwork();
        // The presenter receives the subject itself and decides what each back press does.
        presenter.handleBackPress(backPressSubject);

    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }


    @Override
    public void onBackPressed() {
        // super is not called, so back no longer finishes the activity by itself; only dismiss
        // does.
        backPressSubject.onNext(1);
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, which ends the 5 s retry chain so it cannot
        // run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
