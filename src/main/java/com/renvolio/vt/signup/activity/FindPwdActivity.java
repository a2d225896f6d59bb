/*
 * Resets a forgotten password in two steps: request an SMS verification code for a phone number,
 * then submit that code with a new password typed twice. Both steps choose their endpoint by
 * checkLogin(false). When it returns true they use getPwdVcode and getBackPassword; otherwise they
 * use sendPwdVcode and resetPassword. sendCode stores the phone number in a field and
 * resetPassword reuses it, so a code request has to come first.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;
import android.widget.Button;

import cn.peldetec.countdown_library.CountDownButton;

import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.renvolio.vt.signup.view.ClearEditText;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.api.ResponseCallback;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText phoneEdit; // 手机号码输入框
    private ClearEditText codeEdit; // 验证码输入框
    private CountDownButton countDownButton;
    private ClearEditText newPwdEdit; // 新密码
    private ClearEditText confirmPwdEdit; // 确认密码
    private Button submitButton;

    /**
     * Set only in sendCode and read in resetPassword. It stays null until a code has been
     * requested, and later edits to the phone field are not picked up until the next code request.
     */
    private String phone; // 手机号码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void bindViews() {
        phoneEdit = findViewById(R.id.phone_edit);
        codeEdit = findViewById(R.id.code_edit);
        countDownButton = findViewById(R.id.get_code_button);
        newPwdEdit = findViewById(R.id.password_edit);
        confirmPwdEdit = findViewById(R.id.confirm_pwd_edit);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    protected void initView() {
        showBackButton();
        setTitle("找回密码");
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData(boolean showLoading) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_button: // 获取验证码
                sendCode();
                break;
            case R.id.submit_button: // 提交
                resetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        phone = phoneEdit.getText().toString().trim();
        if (!ValidateUtil.isMobile(phone)) {
            // An invalid number stops here before any request, and the countdown button is reset
            // so it can be pressed again.
            countDownButton.reset();
            ToastUtil.showShortToast("请输入有效手机号！");
            return;
        }
        // checkLogin(false) only picks the endpoint here; both branches handle the response the
        // same way.
        if (checkLogin(false)) { // 已登录
            requestData(getApi().getPwdVcode(phone), new ResponseCallback() {

                @Override
                public void onSuccessData(String data) {
                    // Either success path starts the countdown.
                    countDownButton.start();
                    ToastUtil.showShortToast("验证码已发送到您的手机上，请注意查收！");
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed send resets the countdown so the user can retry at once instead of
                    // waiting it out.
                    countDownButton.reset();
                }
            });
        } else { // 未登录
            requestData(getApi().sendPwdVcode(phone), new ResponseCallback() {

                @Override
                public void onSuccessData(String data) {
                    countDownButton.start();
                    ToastUtil.showShortToast("验证码已发送到您的手机上，请注意查收！");
                }

                @Override
                public void onFailure(int code, String msg) {
                    countDownButton.reset();
                }
            });
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        String code = codeEdit.getText().toString().trim();
        String newPassword = newPwdEdit.getText().toString().trim();
        String confirmPassword = confirmPwdEdit.getText().toString().trim();

        // Checks run in order, and the first failure shows its toast and returns, so at most one
        // message appears per click.
        if (!ValidateUtil.isNotEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码！");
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
        if (!ValidateUtil.isNotEmpty(confirmPassword)) {
            ToastUtil.showShortToast("确认密码不能为空！");
            return;
        }
        // The two entries are compared after trimming, so "abc " and "abc" match and "abc" is what
        // gets sent.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showShortToast("两遍密码输入不一致！");
            return;
        }
        // The submit button stays disabled while the request is in flight, which blocks repeat
        // submissions. Only the failure callback enables it again, since success finishes the
        // page.
        showLoading();
        submitButton.setEnabled(false);
        if (checkLogin(false)) { // 已登录
            // Sends the phone number captured by the last sendCode call, not the phone field's
            // current text.
            requestData(getApi().getBackPassword(phone, code, newPassword, confirmPassword), new ResponseCallback() {

                @Override
                public void onSuccessData(String data) {
                    ToastUtil.showShortToast("密码找回成功，可以用新密码登录了！");
                    dismissLoading();
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    dismissLoading();
                    submitButton.setEnabled(true);
                }
            });
        } else { // 未登录
            requestData(getApi().resetPassword(phone, code, newPassword, confirmPassword), new ResponseCallback() {

                @Override
                public void onSuccessData(String data) {
                    ToastUtil.showShortToast("密码找回成功，可以用新密码登录了！");
                    dismissLoading();
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    dismissLoading();
                    submitButton.setEnabled(true);
                }
            });
        }
    }

}
