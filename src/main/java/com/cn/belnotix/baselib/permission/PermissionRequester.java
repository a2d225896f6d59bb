package com.cn.belnotix.baselib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.cn.belnotix.baselib.permission.listener.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks the system for permissions and reports the outcome to a PermissionListener.
 */
public class PermissionRequester {
    private static final int REQUEST_CODE = 3002;

    private Activity activity;
    private PermissionListener listener;
    private boolean retry;
    private String[] requested;

    private PermissionRequester(Activity activity, PermissionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static PermissionRequester create(Activity activity, PermissionListener listener) {
        return new PermissionRequester(activity, listener);
    }

    /**
     * Set for a repeated request: a permission denied again then leads to the permission dialog
     * instead of another request.
     */
    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * Takes permission names and arrays of them. Only those not granted yet are asked for; with none
     * left the listener hears at once that all are allowed.
     */
    public void request(Object... permissions) {
        List<String> all = new ArrayList<>();
        for (Object permission : permissions) {
            if (permission instanceof String[]) {
                Collections.addAll(all, (String[]) permission);
            } else if (permission instanceof String) {
                all.add((String) permission);
            }
        }
        requested = all.toArray(new String[0]);
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        listener.onPermissionsChecked(missing.toArray(new String[0]));
        if (missing.isEmpty()) {
            listener.onPermissionAllowed();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Explains why the permission is needed: the listener builds the message and shows it.
     */
    public void showRationale(String permission) {
        listener.buildDeniedMessage(permission);
    }

    /**
     * All granted: allowed. Some granted on a first request: the granted ones, in request order
     * (the listener asks again when the last one is missing). Otherwise the first denied one goes
     * to the permission dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || requested == null || permissions.length == 0) {
            return;
        }
        List<String> granted = new ArrayList<>();
        String denied = null;
        for (String permission : requested) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (denied == null) {
                denied = permission;
            }
        }
        if (denied == null) {
            listener.onPermissionAllowed();
        } else if (!retry && !granted.isEmpty()) {
            listener.onPermissionResult(granted.toArray(new String[0]));
        } else {
            listener.showPermissionDialog(denied);
        }
    }
}
