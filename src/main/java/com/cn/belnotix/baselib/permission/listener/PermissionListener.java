/*
 * Events a permission requester sends to its listener. PermissionHelper registers itself as one
 * and turns denials into a dialog message.
 */
package com.cn.belnotix.baselib.permission.listener;

public interface PermissionListener {
    void onPermissionAllowed();

    void onPermissionResult(String[] permissions);

    /**
     * 构建被拒权限的提示文案并弹框
     */
    void buildDeniedMessage(String permission);

    void showPermissionDialog(String permission);

    void onPermissionDenied(String permission);

    void onPermissionsChecked(String[] permission);
}
