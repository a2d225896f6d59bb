package com.renvolio.vt.signup;

import com.cn.belnotix.baselib.CNBaseFragment;
import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.b.api.ApiService;
import com.renvolio.vt.signup.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends CNBaseFragment {

    /**
     * Login state is judged only by a non-null stored user. With jumpLogin, LoginActivity is
     * opened as well, but the result is false either way.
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

    /**
     * Returns the shared ApiService held by MyApp.
     */
    public ApiService initViews() {
        return MyApp.getInstance().getApiService();
    }

    public UserInfo getUserInfo(){
        return MyApp.getInstance().getUserInfo();
    }

}
