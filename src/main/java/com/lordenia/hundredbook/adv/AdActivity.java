/*
 * Lets the user spend book coins to turn off ads. init wires the action button and asks the
 * presenter for the price. showNoAdInfo stores the hourly price, shows the offer and reveals the
 * button. A button press buys one hour, and showNotAdCount reports the time ads stay off.
 */
package com.lordenia.hundredbook.adv;

import android.view.View;
import android.widget.TextView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.NoAdInfo;
import com.lordenia.hundredbook.bean.NotAdCount;
import com.lordenia.hundredbook.mvp.factory.NoAdPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.NoAdView;

/**
 * Turning ads off with book coins: the price of an hour without ads (GET /noAd/creditInfo) and
 * spending it on one hour (POST /noAd/useCredit).
 */
public class AdActivity extends TitleActivity<NoAdPresenter> implements NoAdView {
    /**
     * 0 until showNoAdInfo runs; the button stays hidden until then, so a purchase never sends 0.
     */
    private int creditPerHour;

    @Override
    public String getTitleText() {
        return "关闭广告";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    public void init() {
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager account = AccountManager.getInstance();
                // one hour, for its price in coins
                presenter.loadNoAdCount(account.isLogin() ? account.getUser().getToken() : null, 1, creditPerHour);
            }
        });
        // The answer arrives in showNoAdInfo.
        presenter.loadNoAdInfo();
    }

    @Override
    public void showNoAdInfo(NoAdInfo noAdInfo) {
        // Kept for the button's request, so the coins charged match the price shown.
        creditPerHour = noAdInfo.getCreditPerHour();
        ((TextView) findViewById(R.id.tv_info)).setText(creditPerHour + "书币关闭广告1小时，最多" + noAdInfo.getMaxHours() + "小时");
        // The button's label and visibility are set only after the price is known.
        TextView action = findViewById(R.id.tv_action);
        action.setText("关闭1小时");
        action.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotAdCount(NotAdCount notAdCount) {
        // getNoAdUntil is shown as the server returned it.
        showMsg("广告已关闭至" + notAdCount.getNoAdUntil());
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
