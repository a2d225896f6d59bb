/*
 * Second step of changing the phone number. The user enters a new number, gets a code sent to it,
 * and submits old number, new number and code together. On success the new number is saved into
 * the stored user info, event 1001 is posted on EventBus, and the screen closes. The number that
 * received the code is kept in newPhone, and that value is what gets submitted.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.peldetec.countdown_library.CountDownButton;

import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.renvolio.vt.signup.view.ClearEditText;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.api.ResponseCallback;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneStepTwo extends BaseActivity implements View.OnClickListener {
	private TextView mobileText;
	private ClearEditText newPhoneInput;
	private ClearEditText codeInput;
	private CountDownButton codeButton;
	private Button submitButton;
	/**
	 * Set only when a valid number is sent a code, and stays null until then. changePhone submits
	 * this value, so editing the input afterwards does not change the target number.
	 */
	private String newPhone;

	private void sendCode() {
		String phone = newPhoneInput.getText().toString().trim();
		if (!ValidateUtil.isMobile(phone)) {
			// An invalid number resets the countdown button, so it can be pressed again after the
			// input is corrected.
			codeButton.reset();
			ToastUtil.showShortToast("请输入有效的手机号！");
			return;
		}
		newPhone = phone;
		requestData(getApi().getNewMobileVcode(phone), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				codeButton.start();
				ToastUtil.showShortToast("验证码已发送到您的手机上，请注意查收！");
			}

			@Override
			public void onFailure(int status, String message) {
				codeButton.reset();
			}
		});
	}

	private void changePhone() {
		String code = codeInput.getText().toString().trim();
		if (!ValidateUtil.isValidCode(code)) {
			ToastUtil.showShortToast("请输入验证码！");
			return;
		}
		showLoading();
		submitButton.setEnabled(false);
		// The old number comes from the saved user info and the new one from newPhone, not from
		// the input field.
		requestData(getApi().saveMobile(MyApp.getInstance().getUserInfo().getMobile(), newPhone, code), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				dismissLoading();
				ToastUtil.showShortToast("手机更换成功！");
				// The in-memory user info is updated first and then persisted, so both hold the
				// new number.
				MyApp.getInstance().getUserInfo().setMobile(newPhone);
				MyApp.getInstance().saveUserInfo(MyApp.getInstance().getUserInfo());
				// Other subscribers are told about the change through event code 1001 on the
				// default EventBus.
				EventBus.getDefault().post(new EventMessage(1001));
				ChangePhoneStepTwo.this.finish();
			}

			@Override
			public void onFailure(int status, String message) {
				dismissLoading();
				// Re-enabling the button on failure allows a retry without reopening the screen.
				submitButton.setEnabled(true);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_phone_step_two;
	}

	@Override
	protected void setLoading(boolean isRefresh) {

	}

	@Override
	protected void initView() {
		mobileText = findViewById(R.id.mobileText);
		newPhoneInput = findViewById(R.id.newPhoneInput);
		codeInput = findViewById(R.id.codeInput);
		codeButton = findViewById(R.id.codeButton);
		submitButton = findViewById(R.id.submitButton);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onContentReady() {
		showBackButton();
		setTitleRes(R.string.title_change_phone);
		mobileText.setText(MyApp.getInstance().getUserInfo().getMobile());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.codeButton:
				sendCode();
				break;
			case R.id.submitButton:
				changePhone();
				break;
		}
	}
}
