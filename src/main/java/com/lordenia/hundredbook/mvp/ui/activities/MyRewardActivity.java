/*
 * Shows the user's prize records a page at a time. init attaches a load-more listener to the
 * adapter and loads page 1. Each non-empty reply appends its records, marks the load as finished
 * and advances page. An empty reply ends loading for good and leaves page where it was. page is
 * the only state shared between loadPage and showLotteryRecord.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.LotteryRecord;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.LotteryRecordAdapter;
import com.lordenia.hundredbook.mvp.view2.LotteryRecordView;

/**
 * The user's lucky-draw prizes (GET /lottery/record?page=N), a page more each time the list's end
 * shows.
 */
public class MyRewardActivity extends TitleActivity<WalletPresenter> implements LotteryRecordView {
    private LotteryRecordAdapter adapter;
    /**
     * The page to request next. It grows only after a non-empty reply, so an empty reply leaves it
     * unchanged.
     */
    private int page = 1;

    @Override
    public String getTitleText() {
        return "我的奖品";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; records arrive only through addData.
        adapter = new LotteryRecordAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        loadPage();
    }

    private void loadPage() {
        AccountManager account = AccountManager.getInstance();
        // A logged-out user sends a null token.
        presenter.loadLotteryRecords(account.isLogin() ? account.getUser().getToken() : null, page);
    }

    @Override
    public void showLotteryRecord(LotteryRecord lotteryRecord) {
        // An empty page means there are no more records; loadMoreEnd stops further load-more
        // requests.
        if (lotteryRecord.getRecords().isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(lotteryRecord.getRecords());
        adapter.loadMoreComplete();
        // Advanced after the records are added, so the next load-more asks for the following page;
        // after page 1 the next request is page 2.
        page++;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
