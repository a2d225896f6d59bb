/*
 * Hosts three tabs (home, video list and my page) in one fragment container. Each tab's fragment
 * is created on first use, and switching tabs shows one fragment and hides the other. The bottom
 * bar is shown only while checkLogin(false) returns false, and this is rechecked on every onStart.
 * On the first launch it calls checkLogin(true) once. Leaving the app takes a second back press
 * within two seconds. Photo results from the base photo activity are passed to the my-page
 * fragment for avatar upload.
 */
package com.renvolio.vt.signup.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvolio.vt.signup.util.PrefsStore;
import com.renvolio.vt.signup.BaseFragment;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.fragment.HomeFragment;
import com.renvolio.vt.signup.fragment.MyFragment;
import com.renvolio.vt.signup.fragment.VideoFragment;
import com.renvolio.vt.signup.util.ToastUtil;
import com.renvolio.vt.signup.util.ValueUtil;

import org.devio.takephoto.model.TResult;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainActivity extends BasePhotoActivity implements View.OnClickListener {

    private View bottomBar;
    private TextView homeTab;
    private TextView videoTab;
    private TextView myTab;

    /**
     * The fragment now visible; showFragment compares against it to skip a repeat selection, and
     * hides it when switching.
     */
    private BaseFragment currentFragment;
    private HomeFragment homeFragment;
    private VideoFragment videoFragment;
    private MyFragment myFragment;

    /**
     * Clears exitPending two seconds after the first back press; cancelled in onDestroy so no
     * scheduled task outlives the activity.
     */
    private Timer exitTimer = new Timer();
    private boolean exitPending; // 是否已提示再按一次退出

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void bindViews() {
        bottomBar = findViewById(R.id.bottom_bar);
        ImageView homeIcon = findViewById(R.id.home_icon);
        homeTab = findViewById(R.id.home_text);
        ImageView myIcon = findViewById(R.id.my_icon);
        myTab = findViewById(R.id.my_text);
        ImageView videoIcon = findViewById(R.id.video_icon);
        videoTab = findViewById(R.id.video_text);
    }

    @Override
    protected void initView() {
        selectTab(0);
        updateBottomBar();
        // 第一次启动应用时
        PrefsStore prefs = new PrefsStore("first_launch");
        // A blank value means the flag was never written, so only the first launch triggers
        // checkLogin(true). The write below makes every later launch skip it.
        if (!ValueUtil.isNotBlank(prefs.getString("first_launch"))) {
            checkLogin(true);
        }
        // 记录app已经被启动过
        prefs.putString("first_launch", "0");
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
            case R.id.open_login: // 打开登录页面
                startPage(LoginActivity.class);
                break;
            case R.id.home_tab: // 首页
                selectTab(0);
                break;
            case R.id.video_tab: // 视频列表
                selectTab(1);
                break;
            case R.id.my_tab: // 我的
                selectTab(2);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rechecked on each start, so returning from the login page updates the bar's visibility.
        updateBottomBar();
    }

    public void updateBottomBar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(checkLogin(false) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPhotoReady(TResult result) {
        // If the my tab was never opened, the fragment is null and the photo result is dropped.
        if (myFragment != null) {
            myFragment.uploadAvatar(result);
        }
    }

    /**
     * 重置标题颜色
     */
    private void resetTabColors() {
        videoTab.setTextColor(getResources().getColor(R.color.txt_dark_gray));
        homeTab.setTextColor(getResources().getColor(R.color.txt_dark_gray));
        myTab.setTextColor(getResources().getColor(R.color.txt_dark_gray));
    }

    /**
     * @param tabPos 选中Tab的位置
     */
    public void selectTab(int tabPos) {
        BaseFragment baseFragment = null;

        // Colours are reset before the switch, so an unknown tabPos leaves no tab highlighted
        // while the shown fragment stays the same.
        resetTabColors();

        switch (tabPos) {
            case 0:
                homeTab.setTextColor(getResources().getColor(R.color.txt_green));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                } else {
                    // An existing fragment is not recreated; it is told it is visible again
                    // instead.
                    homeFragment.setUserVisibleHint(true);
                }
                baseFragment = homeFragment;
                break;
            case 1:
                videoTab.setTextColor(getResources().getColor(R.color.txt_green));
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                } else {
                    videoFragment.setUserVisibleHint(true);
                }
                baseFragment = videoFragment;
                break;
            case 2:
                myTab.setTextColor(getResources().getColor(R.color.txt_green));
                if (myFragment == null) {
                    myFragment = new MyFragment();
                } else {
                    myFragment.setUserVisibleHint(true);
                }
                baseFragment = myFragment;
                break;
            default:
                break;
        }
        showFragment(baseFragment);
    }

    /**
     * 显示Tab内容
     *
     * @param fragment 要显示的Fragment
     */
    public void showFragment(BaseFragment fragment) {
        // A null fragment comes from an unknown tab position. Selecting the current tab again does
        // nothing, which avoids a transaction that would change nothing.
        if (fragment == null || fragment == currentFragment) return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each fragment is added only once and from then on just shown or hidden, so its view and
        // state survive tab switches.
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_container, fragment);
        }
        ft.show(fragment);
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, though then the switch may be lost when that state is restored.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // When the current fragment reports isLazyLoad, the back press is swallowed and no exit
        // prompt appears.
        if (currentFragment != null && currentFragment.isLazyLoad()) return;
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showShort("再按一次退出应用！");
            TimerTask timerTask = new TimerTask() {

                @Override
                public void run() {
                    exitPending = false;
                }
            };
            // Example: a press at 0 ms sets the flag and shows the prompt. A second press before
            // 2000 ms reaches super.onBackPressed, while one after it starts the cycle over.
            exitTimer.schedule(timerTask, 2000);
        } else {

            super.onBackPressed();


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitTimer.cancel();
    }

}
