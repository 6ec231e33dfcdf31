/*
 * Feedback screen on TitleActivity and FeedbackPresenter. The submit button trims the text,
 * rejects an empty message with a toast and otherwise hands the token and message to the
 * presenter.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.view.View;
import android.widget.EditText;

import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.mvp.factory.FeedbackPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.PlainView;

/**
 * 意见反馈：sends the message to /user/feedback with the user's token.
 */
public class LeaveMessageActivity extends TitleActivity<FeedbackPresenter> implements PlainView {

    @Override
    public String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_leave_message;
    }

    @Override
    public void init() {
        // Final so the click listener can read it.
        final EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so a message of only spaces is rejected.
                String message = etContent.getText().toString().trim();
                if (message.isEmpty()) {
                    ToastUtils.show("反馈内容不能为空");
                    return;
                }
                AccountManager account = AccountManager.getInstance();
                // The token is read at tap time; a logged-out user sends null.
                presenter.submitFeedback(account.isLogin() ? account.getUser().getToken() : null, message);
            }
        });
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
