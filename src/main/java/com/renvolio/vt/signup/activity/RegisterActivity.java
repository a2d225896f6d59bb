/*
 * Registers a new account from a name, phone number, SMS code and two passwords. Pressing the code
 * button checks the phone number and stores it, then asks the server to send a code; the countdown
 * starts only when that request succeeds. Submitting checks the agreement box and the four text
 * fields in a fixed order and stops at the first problem with a toast. It then disables the
 * register button while the request runs and closes the screen on success. The phone number sent
 * with the registration is the one saved by the last code request, not re-read from the field.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cn.peldetec.countdown_library.CountDownButton;

import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.renvolio.vt.signup.view.ClearEditText;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.api.ResponseCallback;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText nameEditText;
    private ClearEditText phoneEditText;
    private ClearEditText codeEditText;
    private CountDownButton codeButton;
    private ClearEditText passwordEditText;
    private ClearEditText confirmPasswordEditText;
    private CheckBox agreementCheckBox;
    private Button registerButton;

    /**
     * Set only in sendVerifyCode, after trimming. submitRegister reads this field rather than the
     * phone input, so it holds the number entered when a code was last requested, or null if no
     * code was requested.
     */
    private String phoneNumber;

    @Override
    protected void initView() {
        showBackButton();
        setTitle("注册新用户");
    }

    /**
     * Trims the phone input and stores it in phoneNumber before checking it, so even a number that
     * fails the check replaces the stored one.
     */
    private void sendVerifyCode() {
        phoneNumber = phoneEditText.getText().toString().trim();
        if (!ValidateUtil.isMobile(phoneNumber)) {
            // On an invalid number the countdown button is reset before returning, so it
            // can be pressed again.
            codeButton.reset();
            ToastUtil.showShortToast("请输入有效手机号！");
            return;
        }

        requestData(getApi().sendRegisterVcode(phoneNumber), new ResponseCallback() {
            @Override
            public void onSuccessData(String result) {
                ToastUtil.showShortToast("验证码已发送到您的手机上，请注意查收！");
                // The countdown begins only after the server accepts the request; on failure the
                // button is reset so the user can request again.
                codeButton.start();
            }

            @Override
            public void onFailure(int code, String message) {
                codeButton.reset();
            }
        });
    }

    /**
     * Checks run agreement first, then name, code, new password and confirmation, and each failure
     * shows one toast and returns, so only the first problem is reported. The two passwords are
     * not compared here; both are sent as entered.
     */
    private void submitRegister() {
        String name = nameEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        String newPassword = passwordEditText.getText().toString().trim();
        String confirm = confirmPasswordEditText.getText().toString().trim();

        if (!agreementCheckBox.isChecked()) {
            ToastUtil.showShortToast("请阅读并同意用户协议");
            return;
        }

        if (!ValidateUtil.isNotEmpty(name)) {
            ToastUtil.showToastRes(R.string.error_form_empty);
            return;
        }

        if (!ValidateUtil.isNotEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码！");
            return;
        }

        if (!ValidateUtil.isNotEmpty(newPassword)) {
            ToastUtil.showShortToast("新密码不能为空！");
            return;
        }

        if (!ValidateUtil.isNotEmpty(confirm)) {
            ToastUtil.showShortToast("确认密码不能为空！");
            return;
        }

        // Disabling the button before the request stops repeated taps from sending a second
        // registration; only onFailure enables it again, because success finishes the activity.
        registerButton.setEnabled(false);
        showLoading();
        requestData(getApi().register(name, phoneNumber, code, newPassword, confirm),
                new ResponseCallback() {
                    @Override
                    public void onSuccessData(String result) {
                        ToastUtil.showShortToast("注册成功，可以登录了！");
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        registerButton.setEnabled(true);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void bindViews() {
        nameEditText = findViewById(R.id.et_name);
        phoneEditText = findViewById(R.id.et_phone);
        codeEditText = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.btn_code);
        passwordEditText = findViewById(R.id.et_password);
        confirmPasswordEditText = findViewById(R.id.et_confirm_password);
        agreementCheckBox = findViewById(R.id.checkbox);
        registerButton = findViewById(R.id.btn_register);
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other id falls to default and does nothing. The agreement
        // link passes its address as a string extra, which WebActivity reads as the page to load.
        switch (v.getId()) {
            case R.id.btn_code: {
                sendVerifyCode();
                break;
            }
            case R.id.btn_register: {
                submitRegister();
                break;
            }
            case R.id.tv_user_agreement: {
                startActivityWithString(
                        "https://agreements.example/ws/files/agreements/UserAgreements.html", WebActivity.class);
                break;
            }
            default:
                break;
        }
    }

}
