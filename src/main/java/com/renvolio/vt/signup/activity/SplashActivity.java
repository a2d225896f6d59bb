/*
 * Shows the logo and app name, then after a fixed delay opens MainActivity and closes itself.
 */
package com.renvolio.vt.signup.activity;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;

/**
 * 启动页/欢迎页
 */
public class SplashActivity extends BaseActivity {
    private ImageView logoView;
    private TextView appNameView;

    @Override
    protected void bindViews() {
        logoView = findViewById(R.id.iv_logo);
        appNameView = findViewById(R.id.tv_app_name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setListeners() {
    }

    /**
     * Left empty, so Back does nothing while the splash is showing and the timed switch to
     * MainActivity still happens.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
    }

    @Override
    protected void initView() {
        logoView.setImageResource(R.drawable.ic_loading_animation);
        appNameView.setText(R.string.app_name);

        // Opens MainActivity after 1000 ms; the true argument finishes this page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startPageWithBundle(MainActivity.class, null, true);
            }
        }, 1000);
    }

}
