/*
 * Base for the app's screens on top of CNBaseActivity: views are bound whenever content is added
 * to the content frame, setListeners runs from initData, and the loading callback either shows the
 * content or reloads. It also exposes the app's API service, a login check and navigation helpers
 * under shorter names. Subclasses override bindViews, setListeners and loadData, whose empty
 * defaults let a screen skip any of them.
 */
package com.renvolio.vt.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.cn.belnotix.baselib.CNBaseActivity;
import com.cn.belnotix.baselib.ViewIds;
import com.cn.belnotix.baselib.network.RequestCallback;
import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.api.ApiService;

import java.io.Serializable;

import io.reactivex.Observable;

public abstract class BaseActivity extends CNBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is set after super.onCreate, so fltContent must already be in the layout by
        // then, or findViewById returns null.
        super.onCreate(savedInstanceState);
        // The content view is added to fltContent right before initView() runs, so the views are
        // bound here, in time for initView().
        ((ViewGroup) findViewById(ViewIds.fltContent)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // This runs for every child added to the frame, so bindViews can run more than
                // once and must tolerate that.
                bindViews();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    protected void bindViews() {
    }

    protected void setListeners() {
    }

    protected void loadData(boolean showLoading) {
    }

    @Override
    protected void initData() {
        setListeners();
    }

    @Override
    protected void onContentReady() {
    }

    /**
     * false comes from the net-error retry and reloads; true shows the content once it has arrived.
     */
    @Override
    protected void setLoading(boolean isLoading) {
        if (isLoading) {
            setContentVisible(true);
        } else {
            loadData(false);
        }
    }

    public boolean isLoginRequired() {
        return true;
    }

    public boolean hasTitleBar() {
        return true;
    }

    /**
     * The toolbar follows hasTitleBar, so subclasses override hasTitleBar to hide it.
     */
    @Override
    public boolean isToolbarVisible() {
        return hasTitleBar();
    }

    public ApiService getApi() {
        // Fetched from the app singleton on each call rather than kept in a field.
        return MyApp.getInstance().getApiService();
    }

    public void showBackButton() {
        setBackIcon(R.drawable.ic_action_back);
    }

    /**
     * Returns whether a user is logged in; with jumpLogin set, a logged-out user is also sent to
     * LoginActivity through startPageFinish.
     */
    public boolean checkLogin(boolean jumpLogin) {
        if (MyApp.getInstance().getUserInfo() == null) {
            if (jumpLogin) {
                startPageFinish(LoginActivity.class, false);
            }
            return false;
        }
        return true;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showErrorState(boolean show) {
        showNetError(show);
    }

    public void setStatusBarColor(int colorRes) {
        setStatusBarColorRes(colorRes);
    }

    public String getVideoId() {
        return getExtraString();
    }

    public void openActivity(String data, Class clz) {
        startActivityWithString(data, clz);
    }

    public void navigateTo(Serializable obj, Class clz) {
        startActivityWithSerializable(obj, clz);
    }

    public void request(Observable<String> request, RequestCallback callback) {
        requestData(request, callback);
    }

    public void cancelRequest(String tag) {
        cancelPageRequests(tag);
    }
}
