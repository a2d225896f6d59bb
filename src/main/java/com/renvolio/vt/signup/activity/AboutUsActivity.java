/*
 * Shows the static About Us page with a back button and title, and opens the agreement web page
 * when either of its two buttons is clicked.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;

import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Both the service agreement and privacy buttons fall through to the same branch, so
			// each opens the same agreement URL in WebActivity.
			case R.id.serviceAgreementButton:
			case R.id.privacyButton:
				startActivityWithString("https://site.example/ws/files/agreements/UserAgreements.html", WebActivity.class);
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onContentReady() {
		showBackButton();
		setTitleRes(R.string.title_about_us);
	}

	@Override
	protected void setLoading(boolean isRefresh) {

	}
}
