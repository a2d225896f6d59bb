/*
 * Configures PermissionHelper with the camera and external storage permissions and a message
 * resource for each. The two arrays are matched by index, so a permission added to one needs its
 * message at the same position in the other.
 */
package com.renvolio.vt.signup.permission;

import android.Manifest;
import android.app.Activity;

import com.cn.belnotix.baselib.permission.PermissionCallback;
import com.cn.belnotix.baselib.permission.PermissionHelper;
import com.renvolio.vt.signup.R;

public class PermissionRequester extends PermissionHelper {
	/**
	 * 必须的权限
	 */
	private static final String[] requiredPermissions = new String[]{
		Manifest.permission.CAMERA,
		Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	/**
	 * 与上述权限一一对应的提示资源
	 */
	private static final int[] messageResIds = new int[]{
		R.string.permission_camera,
		R.string.permission_storage
	};

	/**
	 * Passes the fixed lists; the caller supplies only the activity and the result callback.
	 */
	public PermissionRequester(Activity activity, PermissionCallback callback) {
		super(activity, callback, requiredPermissions, messageResIds);
	}
}
