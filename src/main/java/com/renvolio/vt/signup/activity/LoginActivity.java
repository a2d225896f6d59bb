/*
 * Signs in with a phone number and password, and can remember the number. initView prefills the
 * phone field from the stored username preference. login checks that both fields are non-empty,
 * calls the login API and saves the parsed UserInfo through MyApp. It then updates the remembered
 * number, posts an EventMessage with code 1004 and closes. Other clicks open registration or
 * password recovery, or close the page.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;
import android.widget.CheckBox;

import com.cn.belnotix.baselib.util.FileUtil;
import com.renvolio.vt.signup.util.PrefsStore;
import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.renvolio.vt.signup.view.ClearEditText;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.bean.UserInfo;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText phoneEdit; // 手机号码
    private ClearEditText passwordEdit; // 密码
    private CheckBox rememberCheckBox;

    private PrefsStore prefs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isLoginRequired() {
        // Returning false lets this page open without a signed-in user, which it needs in order to
        // sign one in.
        return false;
    }

    @Override
    protected void bindViews() {
        phoneEdit = findViewById(R.id.phone_edit);
        passwordEdit = findViewById(R.id.password_edit);
        rememberCheckBox = findViewById(R.id.remember_check_box);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.login);
        showBackButton();

        prefs = new PrefsStore("username");

        FileUtil.logDebug("xmlUtil.getString(Const.USERNAME):" + prefs.getString("username"));

        // An empty stored value leaves the field empty, which is what follows a login with the
        // remember box unchecked.
        phoneEdit.setText(prefs.getString("username"));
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
            case R.id.login_button:
                login();
                break;
            case R.id.register_button:
                startPageFinish(RegisterActivity.class, false);
                break;
            case R.id.find_password_text:
                startPageFinish(FindPwdActivity.class, false);
                break;
            case R.id.back_image:
                finish();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        final String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        // 校验表单
        if (!(ValidateUtil.isNotEmpty(phone) && ValidateUtil.isNotEmpty(password))) {
            ToastUtil.showShortToast("账号或密码不能为空！");
            return;
        }

        showLoading();
        requestData(getApi().login(phone, password), new ResponseCallback() {

            @Override
            public void onSuccessData(String data) {
                dismissLoading();
                UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);
                FileUtil.logDebug("userInfo:" + userInfo);
                // User info is saved before the 1004 event is posted, so whatever handles that
                // event runs after the info has been stored.
                MyApp.getInstance().saveUserInfo(userInfo);
                // 记住账号
                prefs.putString("username", rememberCheckBox.isChecked() ? phone : "");
                EventBus.getDefault().post(new EventMessage(1004));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
            }

        });
    }

}
