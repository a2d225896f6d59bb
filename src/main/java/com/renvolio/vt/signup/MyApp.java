/*
 * The application object publishes itself in a static field during onCreate; getInstance returns
 * null before that runs. It keeps the logged-in user in a static cache backed by JSON in a
 * PrefsStore named "user_info", and builds the ApiService lazily through Retrofit. Several methods
 * search the base class's activity stack for particular activity types. onCreate also sets up
 * Umeng analytics and player logging.
 */
package com.renvolio.vt.signup;

import android.app.Activity;

import com.cn.belnotix.baselib.CNApp;
import com.cn.belnotix.baselib.network.HttpClientManager;
import com.renvolio.vt.signup.util.PrefsStore;
import com.renvolio.vt.signup.activity.DetailPlayerActivity;
import com.renvolio.vt.signup.activity.MainActivity;
import com.renvolio.vt.signup.activity.SearchActivity;
import com.renvolio.vt.signup.api.ApiService;
import com.renvolio.vt.signup.api.TokenInterceptor;
import com.renvolio.vt.signup.bean.UserInfo;
import com.renvolio.vt.signup.util.ValueUtil;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import retrofit2.Retrofit;

import java.util.Stack;

public class MyApp extends CNApp {
    private static MyApp instance;
    private static UserInfo userInfo;

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * The base URL comes from the "api.base.url" system property, with a built-in default when it
     * is unset; every request passes through a TokenInterceptor.
     */
    private Retrofit createRetrofit() {
        return HttpClientManager.getInstance().getRetrofit(
                System.getProperty("api.base.url", "https://api.example/ws/"), new TokenInterceptor());
    }


    /**
     * A non-null user is stored as JSON and cached. Null clears the whole store and the cache, so
     * a later getUserInfo finds nothing and returns null.
     */
    public void saveUserInfo(UserInfo userInfo) {
        PrefsStore helper = new PrefsStore("user_info");
        if (userInfo != null) {
            helper.putString("user_info", new Gson().toJson(userInfo));
        } else {
            helper.clear();
        }
        MyApp.userInfo = userInfo;
    }

    private ApiService apiService;

    public ApiService getApiService() {
        // Built on first call and reused afterwards, so the base URL is read only once per
        // process.
        if (apiService == null) {
            apiService = createRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    public Activity getDetailPlayerActivity() {
        Stack<Activity> stack = getActivityStack();
        if (stack != null) {
            // Returns the first match in the stack's iteration order, from index 0 upward, or null
            // when the stack is null or holds no such activity.
            for (Activity activity : stack) {
                if (activity instanceof DetailPlayerActivity) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity getMainActivity() {
        Stack<Activity> stack = getActivityStack();
        if (stack != null) {
            for (Activity activity : stack) {
                if (activity instanceof MainActivity) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity getSearchActivity() {
        Stack<Activity> stack = getActivityStack();
        if (stack != null) {
            for (Activity activity : stack) {
                if (activity instanceof SearchActivity) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * The order is fixed rather than taken from the top of the stack: if a DetailPlayerActivity
     * and a MainActivity are both open, the player is returned even when MainActivity was opened
     * later.
     */
    public Activity getCurrentActivity() {
        Activity activity = getDetailPlayerActivity();
        if (activity != null) {
            return activity;
        }
        Activity searchActivity = getSearchActivity();
        if (searchActivity != null) {
            return searchActivity;
        }
        return getMainActivity();
    }

    public UserInfo getUserInfo() {
        // Only a null cache triggers a read; a blank stored string leaves it null, so each call
        // reads storage again until a user is saved.
        if (userInfo == null) {
            PrefsStore helper = new PrefsStore("user_info");
            String userInfoStr = helper.getString("user_info");
            if (ValueUtil.isNotBlank(userInfoStr)) {
                userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            }
        }
        return userInfo;
    }

    public void finishOtherActivities() {
        Stack<Activity> stack = getActivityStack();
        if (stack != null) {
            // Every activity that is not one of the three types above is finished; those three
            // types are kept open.
            for (Activity activity : stack) {
                if (!(activity instanceof MainActivity) &&
                        !(activity instanceof DetailPlayerActivity) &&
                        !(activity instanceof SearchActivity)
                ) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // With automatic activity timing off, page durations come only from the manual onPageStart
        // and onPageEnd calls, such as those in BaseFragment.
        MobclickAgent.openActivityDurationTrack(false);

        // Configure the video player library
        IjkPlayerManager.setLogLevel(8);
    }
}
