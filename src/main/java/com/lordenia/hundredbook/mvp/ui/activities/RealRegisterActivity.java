/*
 * Runs the second step of sign-up. It receives a phone number and password from the starting
 * intent, sends a verification code on entry, and registers with the entered code and whatever
 * invitation code was typed, even an empty one. Results come back through AccountView:
 * showCodeSent starts the resend countdown, and showRegistered logs in with the same credentials.
 * showAccountUser stores the user, posts events on RxBus, starts SyncService with the login action
 * and closes the screen.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.mvp.factory.RealRegisterPresenter;
import com.lordenia.hundredbook.mvp.eventbus.RegisterSucceedEvent;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.SignInEvent;
import com.lordenia.hundredbook.mvp.eventbus.UserMessageEvent;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.AccountView;
import com.lordenia.hundredbook.utils.CodeCountDown;
import com.lordenia.hundredbook.utils.SyncService;

public class RealRegisterActivity extends TitleActivity<RealRegisterPresenter> implements AccountView {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.v_code)
    View vCode;
    @BindView(R.id.v_invite_code)
    View vInviteCode;

    private String phone;
    /**
     * The password is never shown; it is kept only to pass to register and then to login.
     */
    private String password;
    private CodeCountDown countDown;

    /**
     * Both inputs share this handler. Any other view leaves line null and changes nothing; the
     * focused input's line gets one fixed color and the unfocused line the other.
     */
    @OnFocusChange({R.id.et_code, R.id.et_invitation_code})
    public void onFocusChange(View focused, boolean hasFocus) {
        // highlight the underline of the focused input
        View line = null;
        if (focused == etCode) {
            line = vCode;
        } else if (focused == etInvitationCode) {
            line = vInviteCode;
        }
        if (line != null) {
            if (hasFocus) {
                line.setBackgroundColor(0xFFF96060);
            } else {
                line.setBackgroundColor(0xFFF2F2F2);
            }
        }

    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_real_register;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void init() {
        initTitle();
        Intent intent = getIntent();
        // Both extras are expected. The masking below needs a phone of at least 7 characters; for
        // example, 12345678901 shows as 123****8901.
        phone = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");
        // masks the middle digits of the phone number
        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));

        // Tapping the code label asks for a new code. The countdown lasts 60000 ms and takes two
        // text colors.
        countDown = new CodeCountDown(tvCode).setCountDownMillis(60000L).setTextColors(R.color.main_color, R.color.text_999).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendVerifyCode(phone);
            }
        });

        // The first code goes out without a tap, and countDown starts only when showCodeSent
        // confirms the send.
        presenter.sendVerifyCode(phone);
    }

    /**
     * The steps run in order: store the user, post the events, start the sync with the login
     * action, then finish. The credit in RegisterSucceedEvent comes from the returned user.
     */
    @Override
    public void showAccountUser(AccountUser user) {
        AccountManager.getInstance().setUser(user);
        ToastUtils.show("注冊成功");
        RxBus.getDefault().post(new RegisterSucceedEvent(user.getCredit()));
        RxBus.getDefault().post(new UserMessageEvent());
        RxBus.getDefault().post(new SignInEvent());
        Intent intent = new Intent(this, SyncService.class);
        intent.putExtra("action", SyncService.ACTION_LOGIN);
        startService(intent);
        finish();
    }

    @Override
    public void showCodeSent() {
        ToastUtils.show("发送成功");
        countDown.start();
    }

    /**
     * An empty verification code stops here with a toast, while the invitation code is sent even
     * when empty.
     */
    @OnClick(R.id.tv_register)
    public void register() {
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        String invitationCode = etInvitationCode.getText().toString();
        presenter.register(phone, password, code, invitationCode);


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Registration by itself does not store a user here; a login with the kept phone and password
     * follows.
     */
    @Override
    public void showRegistered() {
        presenter.login(phone, password);
    }
}
