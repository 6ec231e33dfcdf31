/*
 * Password-change screen on TitleActivity and SignInPresenter. The code button asks the presenter
 * to send an SMS, and the countdown starts only when showCodeSent confirms it. Submit checks that
 * the code and password are not empty, then sends phone, password and code; on success the user is
 * logged out, sent to sign in and this screen closes.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.factory.SignInPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.ListRefreshView;
import com.lordenia.hundredbook.utils.CodeCountDown;

/**
 * 修改密码：the code sent to the phone (user/smsCode/modifyPwd), then the new password with it
 * (user/modifyPwd). The server then drops the user's tokens, so the user signs in again.
 */
public class ChangePassActivity extends TitleActivity<SignInPresenter> implements ListRefreshView {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private CodeCountDown countDown;

    @Override
    public String getTitleText() {
        return "修改密码";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void init() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        // Counts down 60000 ms, that is 60 seconds, on tv_code, switching between the two given
        // colours.
        countDown = new CodeCountDown((TextView) findViewById(R.id.tv_code)).setCountDownMillis(60000L).setTextColors(R.color.main_color, R.color.text_999).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed but otherwise not checked here.
                presenter.sendCode(etPhone.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is tested, so whitespace counts as filled; the phone is not
                // checked at all.
                if (etCode.getText().length() == 0) {
                    ToastUtils.show("验证码不能为空");
                } else if (etPassword.getText().length() == 0) {
                    ToastUtils.show("密码不能为空");
                } else {
                    // The phone is trimmed but the password and code are sent as typed.
                    presenter.changePassword(etPhone.getText().toString().trim(), etPassword.getText().toString(), etCode.getText().toString());
                }
            }
        });
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    /**
     * The code was sent.
     */
    @Override
    public void showCodeSent() {
        ToastUtils.show("发送成功");
        countDown.start();
    }

    /**
     * The password was changed.
     */
    @Override
    public void showPasswordChanged() {
        ToastUtils.show("修改成功，请重新登录");
        // gotoSignIn logs out before starting SignActivity, and finish removes this screen so back
        // does not return to it.
        gotoSignIn();
        finish();
    }
}
