/*
 * Check-in screen built on TitleActivity and WalletPresenter. init wires the sign-in button and a
 * four-column grid, then asks the presenter for the check-in list, which arrives in
 * showAttendanceList. A tap on the button calls signIn; its result in showAttendance shows the
 * coins earned and reloads the list, so the grid and the button text always come from the server's
 * latest answer.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.Attendance;
import com.lordenia.hundredbook.bean.AttendanceList;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.AttendanceView;

/**
 * Daily check-in: the seven-day row with each day's coins (GET signin/list) and today's check-in
 * (POST signin/action).
 */
public class AttendanceActivity extends TitleActivity<WalletPresenter> implements AttendanceView {
    /**
     * Created in init, so showAttendanceList must not run before init.
     */
    private BaseQuickAdapter<AttendanceList.Day, BaseViewHolder> adapter;
    private TextView info;
    private TextView signIn;

    @Override
    public String getTitleText() {
        return "每日签到";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallet_list;
    }

    /**
     * Read again on every request, so a login or logout between calls is picked up; a logged-out
     * user yields null.
     */
    private String token() {
        AccountManager account = AccountManager.getInstance();
        return account.isLogin() ? account.getUser().getToken() : null;
    }

    @Override
    public void init() {
        info = findViewById(R.id.tv_info);
        signIn = findViewById(R.id.tv_action);
        // The action view is hidden by default in the shared layout, so it is made visible here.
        signIn.setVisibility(View.VISIBLE);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.signIn(token());
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Four per row; seven days fill one row of four and a second of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new BaseQuickAdapter<AttendanceList.Day, BaseViewHolder>(R.layout.item_money) {
            @Override
            protected void convert(BaseViewHolder helper, AttendanceList.Day item) {
                // A signed day gets recharge_bg_select as its background, any other day line_gray.
                helper.setBackgroundRes(R.id.ll_container, item.isSigned() ? R.drawable.recharge_bg_select : R.color.line_gray);
                helper.setText(R.id.tv_money, "第" + item.getDay() + "天");
                // For example, an unsigned day 3 worth 10 coins shows "第3天" and "+10书币"; once
                // signed, it shows "已签到".
                helper.setText(R.id.tv_coin, item.isSigned() ? "已签到" : "+" + item.getBookCoin() + "书币");
            }
        };
        recyclerView.setAdapter(adapter);
        // The first load happens only after the adapter exists, so the reply always has somewhere
        // to go.
        presenter.loadAttendanceList(token());
    }

    @Override
    public void showAttendanceList(AttendanceList attendanceList) {
        info.setText("已连续签到" + attendanceList.getContinuous() + "天");
        // The button text reflects the server flag, but the button stays clickable either way.
        signIn.setText(attendanceList.isSignedToday() ? "今日已签到" : "签到");
        adapter.setNewData(attendanceList.getDays());
    }

    @Override
    public void showAttendance(Attendance attendance) {
        showMsg("签到成功，获得" + attendance.getBookCoin() + "书币");
        // Reloads instead of patching the grid locally, so the streak and the day states match the
        // server.
        presenter.loadAttendanceList(token());
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
