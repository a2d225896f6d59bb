/*
 * Caller hook that receives the requested permissions as a result, or a denial message.
 */
package com.cn.belnotix.baselib.permission;

/**
 * desc: PermissionListener 对外回调接口
 */
public interface PermissionCallback {
    void onPermissionResult(String[] permissions);

    void onPermissionDenied(String permission);
}
