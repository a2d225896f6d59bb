/*
 * Changes the current account's password. submit checks that the old, new and confirm fields are
 * non-empty and that the two new entries match. It then sends all three to savePassword and closes
 * the page on success. The find-password link switches to FindPwdActivity instead.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;

import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.renvolio.vt.signup.view.ClearEditText;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.api.ResponseCallback;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText oldPwdEdit; // 原始密码
    private ClearEditText newPwdEdit; // 新密码
    private ClearEditText confirmPwdEdit; // 确认密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void bindViews() {
        oldPwdEdit = findViewById(R.id.old_pwd_edit);
        newPwdEdit = findViewById(R.id.new_pwd_edit);
        confirmPwdEdit = findViewById(R.id.confirm_pwd_edit);
    }

    @Override
    protected void initView() {
        showBackButton();
        setTitleRes(R.string.modify_password);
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
            case R.id.submit_button:
                submit();
                break;
            case R.id.find_password_text:
                startPageFinish(FindPwdActivity.class, true);
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();

        // Checks run in order and stop at the first failure, so only one toast shows per attempt.
        if (!ValidateUtil.isNotEmpty(oldPwd)) {
            ToastUtil.showShortToast("密码不能为空！");
            return;
        }
        if (!ValidateUtil.isNotEmpty(newPwd)) {
            ToastUtil.showShortToast("新密码不能为空！");
            return;
        }
        if (!ValidateUtil.isNotEmpty(confirmPwd)) {
            ToastUtil.showShortToast("确认密码不能为空！");
            return;
        }
        // The match is tested after trimming, so trailing spaces in either field do not cause a
        // mismatch.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showShortToast("两遍密码输入不一致！");
            return;
        }
        showLoading();
        // The confirmation is sent along with the new password, though it was already checked to
        // be equal here.
        requestData(getApi().savePassword(oldPwd, newPwd, confirmPwd), new ResponseCallback() {

            @Override
            public void onSuccessData(String data) {
                ToastUtil.showToastRes(R.string.reset_password_success);
                dismissLoading();
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the form keeps its contents, so the user can correct them and submit
                // again.
                dismissLoading();
            }
        });
    }

}
