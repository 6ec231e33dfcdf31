/*
 * Wallet screen built on TitleActivity and WalletPresenter. init sets up the earning-ways list and
 * requests it; showUnitPriceList then fills the balance header and the list from the same reply.
 * showNotAdCount only displays a message.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.NotAdCount;
import com.lordenia.hundredbook.bean.UnitPriceBookCurrencyList;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.UnitPriceView;

/**
 * The user's book coins, as the server counts them now, and the ways to earn more (GET credit/sources).
 */
public class BookCurrencyActivity extends TitleActivity<WalletPresenter> implements UnitPriceView {
    private BaseQuickAdapter<UnitPriceBookCurrencyList.Item, BaseViewHolder> adapter;

    @Override
    public String getTitleText() {
        return "我的书币";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    public void init() {
        // Read without an isLogin check, unlike the other wallet screens.
        String token = AccountManager.getInstance().getUser().getToken();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<UnitPriceBookCurrencyList.Item, BaseViewHolder>(R.layout.item_lucky) {
            @Override
            protected void convert(BaseViewHolder helper, UnitPriceBookCurrencyList.Item item) {
                helper.setText(R.id.msg, item.getTitle());
                helper.setText(R.id.time, "+" + item.getBookCoin() + "书币");
            }
        };
        recyclerView.setAdapter(adapter);
        // The request is made after the adapter is attached, so the reply can be shown right away.
        presenter.loadUnitPriceList(token);
    }

    @Override
    public void showUnitPriceList(UnitPriceBookCurrencyList unitPriceBookCurrencyList) {
        ((TextView) findViewById(R.id.tv_info)).setText("书币余额：" + unitPriceBookCurrencyList.getCredit());
        // setNewData replaces the list, so a repeated load never duplicates rows.
        adapter.setNewData(unitPriceBookCurrencyList.getList());
    }

    @Override
    public void showNotAdCount(NotAdCount notAdCount) {
        // The date is shown exactly as the server sends it.
        showMsg("广告已关闭至" + notAdCount.getNoAdUntil());
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
