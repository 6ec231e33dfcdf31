package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.widget.LuckyMonkeyPanelView;

/**
 * Lucky draw screen, with the views LuckyPanActivity_ViewBinding binds. No content yet.
 */
public class LuckyPanActivity extends TitleActivity<EmptyPresenter> {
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
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lucky_pan;
    }

    @Override
    public void init() {
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.ll_start, R.id.tv_record})
    public void OnClick(View view) {
    }
}
