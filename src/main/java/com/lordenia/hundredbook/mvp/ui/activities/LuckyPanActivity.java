/*
 * Runs the lucky draw screen. init asks the presenter for the draw info, sending the login token.
 * showLotteryInfo then fills the cost, coin and remaining-count labels and the winners list, and
 * enables the start button. A tap on start disables the button and asks for a draw at the last
 * known cost. showLotteryGo spins the panel to the returned index and reloads the info, which
 * enables the button again; showLotteryError enables it directly. The cost field is the only state
 * shared between the info reply and the draw request.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.LotteryGo;
import com.lordenia.hundredbook.bean.LotteryInfo;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.LuckyAdapter;
import com.lordenia.hundredbook.mvp.view2.LotteryView;
import com.lordenia.hundredbook.widget.LuckyMonkeyPanelView;

/**
 * Lucky draw (views bound by LuckyPanActivity_ViewBinding): the cost, the user's coins, the draws
 * left and the latest winners (GET /lottery/info); ll_start draws (POST /lottery/go) and the panel
 * stops on the prize the answer names; tv_record opens the user's prizes (MyRewardActivity).
 */
public class LuckyPanActivity extends TitleActivity<WalletPresenter> implements LotteryView {
    @BindView(R.id.rv_item)
    RecyclerView recyclerView;
    @BindView(R.id.lucky_panel)
    LuckyMonkeyPanelView panelView;
    @BindView(R.id.ll_start)
    LinearLayout mStart;
    @BindView(R.id.tv_xiaohao)
    TextView mTvXiaohao;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_record)
    TextView mTvRecord;

    @Override
    public String getTitleText() {
        return "幸运抽奖";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lucky_pan;
    }

    /**
     * Set only by showLotteryInfo, so a draw always sends the cost from the latest info reply; it
     * stays 0 until the first reply.
     */
    private int cost;

    /**
     * Returns null when no user is logged in, so requests are still made and the presenter
     * receives a null token.
     */
    private String token() {
        AccountManager account = AccountManager.getInstance();
        return account.isLogin() ? account.getUser().getToken() : null;
    }

    @Override
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.loadLotteryInfo(token());
    }

    @Override
    public void showLotteryInfo(LotteryInfo lotteryInfo) {
        cost = lotteryInfo.getCost();
        mTvXiaohao.setText("消耗" + cost + "书币");
        mTvCoin.setText("我的书币：" + lotteryInfo.getCoin());
        mTvCount.setText("今日剩余" + lotteryInfo.getCount() + "次");
        recyclerView.setAdapter(new LuckyAdapter(this, lotteryInfo.getLucky()));
        mStart.setEnabled(true);
    }

    @Override
    public void showLotteryGo(LotteryGo lotteryGo) {
        // startGame must run before tryToStop, which gives the index the panel comes to rest on.
        panelView.startGame();
        panelView.tryToStop(lotteryGo.getIndex());
        showMsg("抽中了" + lotteryGo.getTitle());
        // Reloading refreshes the coin balance and today's count after the draw and, through
        // showLotteryInfo, enables the start button again.
        presenter.loadLotteryInfo(token());
    }

    @Override
    public void showLotteryError() {
        mStart.setEnabled(true);
    }

    @Override
    public void hideLotteryLoading() {
        hideProgress();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.ll_start, R.id.tv_record})
    public void OnClick(View view) {
        if (view.getId() == R.id.ll_start) {
            // A tap while the panel still spins is ignored, so a new draw never starts over a
            // running one.
            if (panelView.isGameRunning()) {
                return;
            }
            // Stays disabled until the next info reply or an error, which blocks repeated draw
            // requests while one is pending.
            mStart.setEnabled(false);
            presenter.startLottery(token(), cost);
        } else {
            startActivity(new Intent(this, MyRewardActivity.class));
        }
    }
}
