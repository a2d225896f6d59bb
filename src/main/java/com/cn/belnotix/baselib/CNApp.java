/*
 * Application subclass that, in onCreate, records itself as the shared instance, reads the
 * debuggable flag from its ApplicationInfo and hands both to AppContext. It also keeps a stack of
 * live activities, created lazily by addActivity or getActivityStack. CNBaseActivity pushes itself
 * onto it in onCreate and removes itself in onDestroy.
 */
package com.cn.belnotix.baselib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDexApplication;

import java.util.Stack;

/**
 * 程序实例
 */
public class CNApp extends MultiDexApplication {
    private static CNApp instance;
    private Stack<Activity> activityStack;

    /**
     * debuggable
     */
    private Boolean debuggable = null;

    private void initDebuggable(Context ctx) {
        // Computed only once; later calls keep the first value.
        if (null == debuggable) {
            debuggable = ctx.getApplicationInfo() != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static CNApp getInstance() {
        return instance;
    }

    public boolean isDebuggable() {
        // Reports false until onCreate has run initDebuggable.
        if (null == debuggable) {
            return false;
        }
        return debuggable;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initDebuggable(this);
        AppContext.init(this, isDebuggable());
    }

    //==========================================Activity管理================================

    public void removeActivity(Activity activity) {
        // A stack that was never created has nothing to remove, so none is built here.
        if (activityStack != null && activity != null) {
            activityStack.remove(activity);
        }
    }

    public Stack<Activity> getActivityStack() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return activityStack;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (activity != null) {
            activityStack.add(activity);
        }
    }
}
