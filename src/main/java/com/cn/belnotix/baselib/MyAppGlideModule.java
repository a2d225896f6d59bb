/*
 * Glide module that gives Glide a disk cache of up to 1 GiB. The cache goes in AppContext's cache
 * directory when one was set, and otherwise in getDiskCacheDir of the application.
 */
package com.cn.belnotix.baselib;

import android.content.Context;
import android.os.Environment;

import com.cn.belnotix.baselib.util.FileUtil;

import java.io.File;

/**
 * Glide模块：配置磁盘缓存的位置和大小
 */
public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // The factory runs when Glide builds its cache, so AppContext must be initialised by then;
        // the size 1024L * 1024 * 1024 = 1,073,741,824 bytes is computed in long.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskCache.Factory() {
            @Override
            public com.bumptech.glide.load.engine.cache.DiskCache build() {
                FileUtil.logDebug("====调用了MyAppGlideModule====");
                //在app中修改缓存位置
                return com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.create(AppContext.getCacheDir() == null ? MyAppGlideModule.getDiskCacheDir(AppContext.getApplication()) : AppContext.getCacheDir(), 1024L * 1024 * 1024);
            }
        });
    }

    /**
     * 获取glide磁盘缓存目录
     * @param context
     * @return
     */
    public static File getDiskCacheDir(Context context) {
        //sdcard未挂载且可移除时使用内部缓存目录
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            return context.getCacheDir();
        }
        // Also reached when storage is mounted, or unmounted but not removable.
        return context.getExternalCacheDir();
    }
}
