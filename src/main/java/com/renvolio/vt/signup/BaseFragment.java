/*
 * An abstract base fragment that routes CNBaseFragment's lifecycle hooks to empty methods for
 * subclasses to override. It reports page start and end to the Umeng MobclickAgent on visibility
 * changes and on resume and pause. It also exposes the shared ApiService and the logged-in user,
 * both held by MyApp.
 */
package com.renvolio.vt.signup;

import com.cn.belnotix.baselib.CNBaseFragment;
import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.api.ApiService;
import com.renvolio.vt.signup.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends CNBaseFragment {

    /**
     * Returns whether MyApp has a user; when none exists and jumpLogin is true, it opens
     * LoginActivity first and still returns false.
     */
    public boolean checkLogin(boolean jumpLogin){
        if(getUserInfo()==null){
            if(jumpLogin){
                startPageFinish(LoginActivity.class,false);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Each path that reports an end has a matching start call below; subclasses overriding
        // these must call super to keep the pairs balanced.
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    public ApiService getApi() {
        return MyApp.getInstance().getApiService();
    }

    /**
     * CNBaseFragment's hooks run the fragments' own: find views, set listeners, then (after the
     * first layout) init views; the net-error retry reloads through loadData(false).
     */
    @Override
    protected void initView() {
        findViews();
    }

    @Override
    protected void initData() {
        setListeners();
    }

    @Override
    protected void onContentReady() {
        initViews();
    }

    @Override
    protected void setLoading(boolean isLoading) {
        // The base's loading flag is passed straight through as loadData's isRefresh argument.
        loadData(isLoading);
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }

    protected void initViews() {
    }

    protected void loadData(boolean isRefresh) {
    }

    public void openActivity(Class<?> clazz) {
        startPage(clazz);
    }

    public void openActivityWithUrl(String url, Class clz) {
        startActivityWithString(url, clz);
    }

    /**
     * Reads MyApp's cached user, which is loaded from storage on first access.
     */
    public UserInfo getUserInfo(){
        return MyApp.getInstance().getUserInfo();
    }

}
