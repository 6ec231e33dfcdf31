/*
 * Book-city tab: on view setup it asks the presenter for ad settings and home book data, and both
 * results come back through HomeView callbacks. Ad settings with ret 0 are stored in the shared
 * AppConfig.adConfig. The first home-data reply builds the list: a HomeDataAdapter wrapped in a
 * HeaderViewAdapter whose header is a network-error view; each non-empty batch is then appended.
 * Progress and message callbacks do nothing.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lordenia.common.adapter.base.HeaderViewAdapter;
import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.mvp.factory.BookCityPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.HomeDataAdapter;
import com.lordenia.hundredbook.mvp.ui.fragments.base.TitleFragment;
import com.lordenia.hundredbook.mvp.view2.HomeView;
import com.lordenia.hundredbook.widget.DISRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class BookCityFragment extends TitleFragment<BookCityPresenter> implements HomeView {

    @BindView(R.id.recyclerView)
    DISRecyclerView recyclerView;
    /**
     * Stays null until the first showHomeBook call; its null check decides whether the list still
     * needs building.
     */
    private HomeDataAdapter bookAdapter;
    HeaderViewAdapter wrapperAdapter;

    @Inject
    public BookCityFragment() {
    }

    @Override
    protected void injectDependencies() {
        getFragmentComponent().injectBookCityFragment(this);

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Both requests start together; neither result depends on the other arriving first.
        presenter.loadAdConfig();
        presenter.loadHomeBook();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bookcity;
    }

    @Override
    protected void addContentView(ViewGroup mRoot, View contentView) {
        //将当前的布局添加到容器中去
        mRoot.addView(contentView, 0);
    }

    @Override
    public void subscribeToEvents() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.bookcity_icon;
    }

    @Override
    public String getTitle() {
        return "必读系列";
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMsg(String msg) {

    }

    private void initAdapter() {
        // Starts empty; rows arrive only through addData in showHomeBook.
        bookAdapter = new HomeDataAdapter(activity, new ArrayList<HomeBook.HomeData>());
        wrapperAdapter = new HeaderViewAdapter(bookAdapter);
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(activity));
        //添加顶部的网络错误界面
        View errorView = LayoutInflater.from(activity).inflate(R.layout.network_error, recyclerView, false);
        // The header occupies adapter position 0, ahead of every topic row, for as long as the
        // adapter lives.
        wrapperAdapter.addHeaderView(errorView);
        recyclerView.setAdapter(wrapperAdapter);

    }
    @Override
    public void showAdConfig(AdConfig config) {
        // Only ret 0 is accepted; a null or non-zero reply leaves the previous AppConfig.adConfig
        // in place.
        if (config!=null && config.getRet()==0){
            AppConfig.adConfig=config.getData();
        }
    }

    @Override
    public void showHomeBook(HomeBook homeBook) {
        if (bookAdapter==null){
            initAdapter();
        }
        // A null or empty batch leaves the list as it is; batches accumulate, so a second load
        // appends rather than replaces.
        if (homeBook!=null && homeBook.getData().size()>0){
            bookAdapter.addData(homeBook.getData());
            // The wrapper is notified because it, not bookAdapter, is the adapter attached to the
            // RecyclerView.
            wrapperAdapter.notifyDataSetChanged();
        }
    }
}
