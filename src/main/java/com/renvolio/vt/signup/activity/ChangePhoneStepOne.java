/*
 * First step of changing the phone number. A verification code is sent to the mobile stored in
 * MyApp's user info, the typed code is checked with the server, and the user then moves on to
 * ChangePhoneStepTwo. The countdown button starts only when the send succeeds. The submit button
 * is disabled while verification runs.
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
import com.renvolio.vt.signup.api.ResponseCallback;

public class ChangePhoneStepOne extends BaseActivity implements View.OnClickListener {
	/**
	 * The views are bound in initData, and onContentReady and the click handlers use them
	 * afterwards.
	 */
	private TextView mobileText;
	private ClearEditText codeInput;
	private CountDownButton codeButton;
	private Button nextButton;


	private void sendCode() {
		// The code always goes to the currently saved number, not to anything the user types.
		requestData(getApi().getMobileVcode(MyApp.getInstance().getUserInfo().getMobile()), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				// Called only after the send succeeds; a failure resets the button instead.
				codeButton.start();
				ToastUtil.showShortToast("验证码已发送到您的手机上，请注意查收！");
			}

			@Override
			public void onFailure(int status, String message) {
				// Resetting the button lets the user ask again right away after a failed send.
				codeButton.reset();
			}
		});
	}

	private void submitCode() {
		String code = codeInput.getText().toString().trim();
		// The trimmed code is checked locally first, so an invalid code never reaches the server.
		if (!ValidateUtil.isValidCode(code)) {
			ToastUtil.showShortToast("请输入验证码！");
			return;
		}
		showLoading();
		// Disabling the button blocks a second submission while the request runs; only the failure
		// path turns it back on.
		nextButton.setEnabled(false);
		requestData(getApi().verifyMobile(MyApp.getInstance().getUserInfo().getMobile(), code), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				dismissLoading();
				// On success the user moves on to step two through startPageFinish.
				startPageFinish(ChangePhoneStepTwo.class, true);
			}

			@Override
			public void onFailure(int status, String message) {
				dismissLoading();
				nextButton.setEnabled(true);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_phone_step_one;
	}

	@Override
	protected void setLoading(boolean isRefresh) {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		mobileText = findViewById(R.id.mobileText);
		codeInput = findViewById(R.id.codeInput);
		codeButton = findViewById(R.id.codeButton);
		nextButton = findViewById(R.id.submitButton);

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
				submitCode();
				break;
		}
	}
}
