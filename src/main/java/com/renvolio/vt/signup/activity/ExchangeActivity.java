/*
 * Redeems an activation code the user types in. A click on the submit button trims the code. If a
 * user id came in the launching intent's extra, the code goes with it to activateCourse, and the
 * remaining-time result is broadcast on EventBus. Without a user id, only the code goes to
 * getActiveOne. Either success closes the page with a toast.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;
import android.widget.EditText;

import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.bean.RemainTimeInfo;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.util.ToastUtil;
import com.renvolio.vt.signup.util.ValueUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 激活码兑换界面
 */
public class ExchangeActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeEdit; // 激活码输入框
    /**
     * Filled from the intent extra in initView; a null value makes activate take the getActiveOne
     * branch.
     */
    private String userId; // 用户Id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void bindViews() {
        codeEdit = findViewById(R.id.activation_code_edit);
    }

    @Override
    protected void initView() {
        showBackButton();
        userId = getExtraString();
        setTitleRes(R.string.exchange);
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
            case R.id.submit_button: // 提交
                activate();
                break;
            default:
                break;
        }
    }

    /**
     * 激活码激活
     */
    private void activate() {
        // The code is trimmed before the blank check, so a code of only spaces counts as blank and
        // gets the prompt toast instead of a request.
        final String code = codeEdit.getText().toString().trim();

        if (ValueUtil.isNotBlank(code)) {
            if (userId != null) {
                requestData(getApi().activateCourse(userId, code), new ResponseCallback() {

                    @Override
                    public void onSuccessData(String data) {
                        dismissLoading();
                        // The data string is parsed into RemainTimeInfo and posted as an
                        // EventMessage with code 1006, so subscribers get it before this page
                        // finishes.
                        RemainTimeInfo remainTimeInfo = new Gson().fromJson(data, RemainTimeInfo.class);
                        EventBus.getDefault().post(new EventMessage(remainTimeInfo, 1006));
                        finish();
                        ToastUtil.showShort("激活成功！");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissLoading();
                    }
                });
            } else {
                // Without a user id only the code is sent, and the response body is not read.
                requestData(getApi().getActiveOne(code), new ResponseCallback() {

                    @Override
                    public void onSuccessData(String data) {
                        dismissLoading();
                        ToastUtil.showShort("激活成功！");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissLoading();
                    }
                });
            }
        } else {
            ToastUtil.showShort("请输入有效的激活码！");
        }
    }

}
