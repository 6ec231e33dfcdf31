/*
 * Shows one notice's title, creation time and content, all read in init from the parcelable
 * "notice" intent extra.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.Notice;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;

public class MessageDetailActivity extends TitleActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public String getTitleText() {
        return "通知详情";
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // The caller must supply this extra; without it notice is null and the next line throws a
        // NullPointerException.
        Notice notice = intent.getParcelableExtra("notice");
        tvTitle.setText(notice.getTitle());
        tvTime.setText(notice.getCreateTime());
        tvContent.setText(notice.getContent());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_detail;
    }
}
