/*
 * Base activity that supplies photo capture and album picking to subclasses through the TakePhoto
 * library. Camera capture first goes through PermissionRequester, whose result callback starts the
 * capture. Album picking starts at once. Both routes set Luban compression and an 800×800 crop,
 * then write to a temporary file from FileCache. A successful result is passed to the abstract
 * onPhotoReady on the UI thread. The temporary and compressed files are removed in onDestroy.
 */
package com.renvolio.vt.signup.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cn.belnotix.baselib.permission.PermissionCallback;
import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.util.ToastUtil;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.permission.PermissionRequester;
import com.renvolio.vt.signup.util.FileCache;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;

import java.io.File;

public abstract class BasePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, PermissionCallback {

	/**
	 * Created lazily by getTakePhoto and bound through TakePhotoInvocationHandler, so its
	 * permission checks are routed to invoke().
	 */
	private TakePhoto takePhoto;
	/**
	 * Holds the call that was waiting on a permission, so that onRequestPermissionsResult can
	 * resume it.
	 */
	private InvokeParam permissionRequest;
	/**
	 * Remembers the last result's file so onDestroy can delete its compressed-cache folder.
	 */
	private File imageFile;
	private PermissionRequester permissionRequester;

	/**
	 * Both entry points set this to true, and onPermissionResult reads it to choose between
	 * capture with crop and capture without crop.
	 */
	private boolean cropEnabled;

	/**
	 * Crops to an 800×800 output with the library's built-in cropper rather than the platform crop
	 * intent.
	 */
	private CropOptions buildCropConfig() {
		CropOptions.Builder builder = new CropOptions.Builder();
		builder.setOutputX(800);
		builder.setOutputY(800);
		builder.setWithOwnCrop(false);
		return builder.create();
	}

	/**
	 * Always use this getter rather than the field, because the field stays null until the first
	 * call.
	 */
	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
		}
		return takePhoto;
	}

	public abstract void onPhotoReady(TResult result);

	/**
	 * Does not open the camera directly. It asks for permissions, and onPermissionResult starts
	 * the capture once CAMERA is granted. This requires onCreate to have created
	 * permissionRequester.
	 */
	public void capturePhoto() {
		cropEnabled = true;
		permissionRequester.requestPermissions();
	}

	public void pickPhotoFromAlbum() {
		cropEnabled = true;
		setCompressConfig(getTakePhoto());
		// The picked image is written to the shared temporary file, which onDestroy clears.
		Uri uri = Uri.fromFile(FileCache.getInstance().getTmpImageFile());
		getTakePhoto().onPickFromGalleryWithCrop(uri, buildCropConfig());
	}

	@Override
	public void takeSuccess(final TResult result) {
		// The original path is kept so that onDestroy can find the compressed output folder.
		imageFile = new File(result.getImage().getOriginalPath());
		// The result is posted to the UI thread, so subclasses can update views in onPhotoReady
		// whatever thread delivers it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onPhotoReady(result);
			}
		});
	}

	@Override
	public void takeFail(TResult result, final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showShortToast(msg);
			}
		});
		FileUtil.logDebug("失败：" + msg);
	}

	@Override
	public void takeCancel() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The requester is also registered as the result callback, so permission outcomes come
		// back to this activity.
		setResultCallback(permissionRequester = new PermissionRequester(this, this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Exceptions from clearing the temporary files are caught so the rest of the cleanup
			// still runs.
			FileCache.getInstance().clearTmp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a file inside the Luban disk cache has its parent folder deleted recursively; other
		// result paths are left in place.
		if (imageFile != null && imageFile.getAbsolutePath().contains("luban_disk_cache")) {
			FileCache.getInstance().deleteRecursive(imageFile.getParentFile());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// Forwards camera and gallery results to TakePhoto; any exception shows a generic
			// error toast instead of propagating.
			getTakePhoto().onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			ToastUtil.showToastRes(R.string.message_error);
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the stored permissionRequest so TakePhoto can resume the call that was waiting on
		// this grant.
		PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), permissionRequest, this);
	}

	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		// A WAIT status means the grant is still pending, so the call is saved for
		// onRequestPermissionsResult.
		PermissionManager.TPermissionType status = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		if (PermissionManager.TPermissionType.WAIT.equals(status))
			this.permissionRequest = invokeParam;
		return status;
	}

	@Override
	public void onPermissionResult(String[] permissions) {
		// Only a granted CAMERA permission starts a capture; the other permissions in the array
		// are ignored.
		for (String permission : permissions) {
			if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
				setCompressConfig(getTakePhoto());
				Uri uri = Uri.fromFile(FileCache.getInstance().getTmpImageFile());
				if (cropEnabled)
					getTakePhoto().onPickFromCaptureWithCrop(uri, buildCropConfig());
				else getTakePhoto().onPickFromCapture(uri);
			}
		}
	}

	@Override
	public void onPermissionDenied(String message) {

	}

	/**
	 * Luban compression with a 200 * 1024 = 204800 size cap; enableReserveRaw(false) keeps only
	 * the compressed image.
	 */
	private void setCompressConfig(TakePhoto takePhoto) {
		LubanOptions.Builder builder = new LubanOptions.Builder();
		builder.setMaxSize(200 * 1024);
		CompressConfig compressor = CompressConfig.ofLuban(builder.create());
		compressor.enableReserveRaw(false);
		takePhoto.onEnableCompress(compressor, true);
	}
}
