/*
 * Sign-in screen that checks a phone number and password and then either logs in through the
 * presenter or hands both to the registration screen. A successful login comes back as
 * AccountView.showAccountUser. That method stores the user, posts the profile and sign-in events,
 * starts SyncService with the login action and closes the screen. The code-sent and registered
 * callbacks of AccountView have no work here, because this screen never asks the presenter for a
 * code or a registration.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.SignInEvent;
import com.lordenia.hundredbook.mvp.eventbus.UserMessageEvent;
import com.lordenia.hundredbook.mvp.factory.RealRegisterPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.AccountView;
import com.lordenia.hundredbook.utils.SyncService;

/**
 * 登录：phone and password sign in (user/login); 注册 takes them on to RealRegisterActivity, the
 * second registration step.
 */
public class SignActivity extends TitleActivity<RealRegisterPresenter> implements AccountView {
    private EditText etPhone;
    private EditText etPassword;

    @Override
    public String getTitleText() {
        return "登录";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void init() {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run checkInput first, so an invalid phone number or an empty
                // password stops login and registration alike; checkInput shows the toast.
                if (checkInput()) {
                    presenter.login(phone(), etPassword.getText().toString());
                }
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    // Phone and password go to registration as the extras "phone" and "password".
                    // Finishing here means pressing back from registration does not return to this
                    // screen.
                    Intent intent = new Intent(SignActivity.this, RealRegisterActivity.class);
                    intent.putExtra("phone", phone());
                    intent.putExtra("password", etPassword.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Trimmed, so spaces around the number still pass the format check. The password is sent
     * exactly as typed.
     */
    private String phone() {
        return etPhone.getText().toString().trim();
    }

    private boolean checkInput() {
        // matches() needs the whole string to fit: a 1 followed by exactly ten digits. For
        // example, 12345678901 passes, while 1234567890 (ten digits) and 22345678901 fail.
        if (!phone().matches("1\\d{10}")) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        // Only emptiness is checked; a password made only of spaces passes.
        if (etPassword.getText().length() == 0) {
            ToastUtils.show("密码不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showAccountUser(AccountUser user) {
        // The user is stored before the events go out, so subscribers that read AccountManager see
        // the signed-in account.
        AccountManager.getInstance().setUser(user);
        ToastUtils.show("登录成功");
        RxBus.getDefault().post(new UserMessageEvent());
        RxBus.getDefault().post(new SignInEvent());
        // The "action" extra set to ACTION_LOGIN tells SyncService that this start follows a
        // login.
        Intent intent = new Intent(this, SyncService.class);
        intent.putExtra("action", SyncService.ACTION_LOGIN);
        startService(intent);
        finish();
    }

    @Override
    public void showCodeSent() {
    }

    @Override
    public void showRegistered() {
    }
}
