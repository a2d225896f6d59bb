/*
 * Runs a permission request for an Activity through a PermissionRequester, which reports back to
 * this object as its listener. When a permission is refused, it builds a message from the matching
 * text resources and shows a dialog. The dialog's open button sends the user to app settings, and
 * returning from there with request code 3003 triggers a retry. The Activity must forward
 * onRequestPermissionsResult and onActivityResult here for the flow to continue.
 */
package com.cn.belnotix.baselib.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cn.belnotix.baselib.AppContext;
import com.cn.belnotix.baselib.R;
import com.cn.belnotix.baselib.permission.listener.PermissionListener;
import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.view.DialogHelper;

/**
 * 向调用方提供 权限弹框请求 回调、结果等处理
 */
public class PermissionHelper implements PermissionListener {
    //权限请求
    private PermissionRequester requester;
    private Activity activity;
    private PermissionCallback callback;
    private DialogHelper dialog;
    //弹框当前显示的文案
    private String deniedMessage;
    private String[] permissions;
    //权限内容文案
    private int[] messageIds;

    /**
     * permissions and messageIds are parallel arrays: messageIds[i] is the text shown for
     * permissions[i].
     */
    public PermissionHelper(Activity activity, PermissionCallback callback, String[] permissions, int[] messageIds) {
        this.activity = activity;
        this.callback = callback;
        this.permissions = permissions;
        this.messageIds = messageIds;
        requester = PermissionRequester.create(activity, this);
    }

    /**
     * 显示和自定义弹框
     */
    private void showDialog(String message) {
        // The dialog is built once. Later calls only replace its message and show it again.
        if (dialog == null) {
            dialog = new DialogHelper(activity);
            dialog.setCancelable(false);
            dialog.setTitle(activity.getString(R.string.txt_hint_permissions_need));
            dialog.setNeutralButton(activity.getString(R.string.txt_to_open), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionHelper.this.openSettings();
                }
            });
            dialog.setNegativeButton(activity.getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        // Passes the dialog's message text, read when cancel is pressed, not a
                        // permission name. This is the only place the caller's onPermissionDenied
                        // is called.
                        callback.onPermissionDenied(deniedMessage);
                    }
                }
            });
        }
        deniedMessage = message;
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void onPermissionAllowed() {
        if (callback != null) {
            callback.onPermissionResult(this.permissions);
        }
    }

    /**
     * A denial is reported as a result carrying the full requested array, the same as
     * onPermissionAllowed.
     */
    @Override
    public void onPermissionDenied(String permission) {
        if (callback != null) {
            callback.onPermissionResult(this.permissions);
        }
    }

    @Override
    public void buildDeniedMessage(String permission) {
        // Example: permissions [A, B, C] with messages [mA, mB, mC] and B denied gives mB,
        // newline, mC, newline. Nothing is added for A, and once text exists, each later pass
        // appends a newline, even a pass that added no text.
        StringBuilder builder = new StringBuilder();
        boolean collecting = false;
        for (int i = 0; i < permissions.length; i++) {
            // Once the denied permission is found, collecting stays true, so its message and every later
            // one are collected, in array order.
            if (permissions[i].equals(permission) || collecting) {
                // Permissions beyond the end of messageIds add no text and do not set collecting.
                if (i < messageIds.length) {
                    builder.append(AppContext.getApplication().getString(messageIds[i]));
                    collecting = true;
                }
            }
            if (!"".equals(builder.toString())) {
                builder.append("\n");
            }
        }
        // Without an activity, the message is built but no dialog is shown.
        if (activity != null) {
            showDialog(builder.toString());
        }
    }

    @Override
    public void showPermissionDialog(String permission) {
        requester.showRationale(permission);
    }

    @Override
    public void onPermissionResult(String[] permissions) {
        // Treats the result as final only when its last entry matches the last requested
        // permission; for example, requesting [A, B] and getting back [A] retries. Both arrays
        // must be non-empty.
        if (permissions[permissions.length - 1].equals(this.permissions[this.permissions.length - 1])) {
            if (callback != null) {
                callback.onPermissionResult(permissions);
            }
        } else {
            retryPermissions();
        }
    }

    @Override
    public void onPermissionsChecked(String[] permissions) {

    }

    private void openSettings() {
        if (activity != null) {
            // 3003 is the request code that onActivityResult checks for.
            activity.startActivityForResult(FileUtil.createAppSettingsIntent(), 3003);
        }
    }

    /**
     * 从设置页返回后重新请求权限
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code counts, so permissions are requested again whether or not the user
        // changed them.
        if (requestCode == 3003) {
            retryPermissions(); //重新请求权限
        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        requester.setRetry(false);
        // The cast passes the whole array as one argument.
        requester.request((Object) permissions);
    }

    /**
     * 重新请求权限
     */
    public void retryPermissions() {
        requester.setRetry(true);
        requester.request((Object) permissions);
    }


    /**
     * 将权限请求结果转交给请求器
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        requester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
