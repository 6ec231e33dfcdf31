/*
 * Paged coin history. page starts at 1 and advances only after a non-empty reply; the adapter's
 * load-more callback requests the next page each time the end scrolls into view. An empty reply
 * tells the adapter that the data has ended.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.BookCurrencyRecordItem;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.CurrencyRecordView;

import java.util.List;

/**
 * The book-coin history (GET credit/details?page=N), a page more each time the list's end shows.
 */
public class BookCurrencyRecordActivity extends TitleActivity<WalletPresenter> implements CurrencyRecordView {
    private BaseQuickAdapter<BookCurrencyRecordItem, BaseViewHolder> adapter;
    /**
     * One-based; holds the next page to request, not the last one loaded.
     */
    private int page = 1;

    @Override
    public String getTitleText() {
        return "书币明细";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BookCurrencyRecordItem, BaseViewHolder>(R.layout.item_lucky) {
            @Override
            protected void convert(BaseViewHolder helper, BookCurrencyRecordItem item) {
                // spent coins come negative, e.g. "-20书币"; got ones get a plus
                helper.setText(R.id.msg, item.getTitle() + "  " + (item.getCredit() > 0 ? "+" : "") + item.getCredit() + "书币");
                helper.setText(R.id.time, item.getCreateTime());
            }
        };
        // Passing recyclerView lets the adapter detect when the end of the list is reached.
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
        // The token is read per page, so a logout partway through sends null on later pages.
        presenter.loadCurrencyRecords(account.isLogin() ? account.getUser().getToken() : null, page);
    }

    @Override
    public void showCurrencyRecords(List<BookCurrencyRecordItem> records) {
        // An empty page ends loading for good without advancing page, so no further requests are
        // made.
        if (records.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(records);
        adapter.loadMoreComplete();
        // Advanced only after success; if page 2 returns rows, the next request is page 3.
        page++;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
