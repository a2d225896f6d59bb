/*
 * Static holder for the Application, a debug flag and an optional cache directory, which CNApp
 * fills in its onCreate. Until then the getters return null and false.
 */
package com.cn.belnotix.baselib;

import android.app.Application;

import java.io.File;

/**
 * App接口
 */
public class AppContext
{
    private static Application application;
    private static boolean debuggable;
    private static File cacheDir;

    /**
     * 初始化Context
     *
     * @param application
     */
    public static void init(Application application, boolean debuggable)
    {
        // No cache directory is passed here, so MyAppGlideModule falls back to getDiskCacheDir.
        initWithCacheDir(application, debuggable, null);
    }

    public static Application getApplication()
    {
        return application;
    }

    public static File getCacheDir()
    {
        return cacheDir;
    }

    public static boolean isDebuggable()
    {
        return debuggable;
    }

    public static void initWithCacheDir(Application application, boolean debuggable, File cacheDir)
    {
        AppContext.application = application;
        AppContext.debuggable = debuggable;
        AppContext.cacheDir = cacheDir;
    }
}
