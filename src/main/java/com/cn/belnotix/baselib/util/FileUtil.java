package com.cn.belnotix.baselib.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.cn.belnotix.baselib.AppContext;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Debug logging, the app's system settings page and upload parts for files.
 */
public class FileUtil {
    private static final String TAG = "baselib";

    /**
     * Logs only when the app is debuggable (AppContext.init).
     */
    public static void logDebug(String message) {
        if (AppContext.isDebuggable()) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.d.
            Log.d(TAG, String.valueOf(message));
        }
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    public static Intent createAppSettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts gives the opaque package:name form that this settings action expects.
        intent.setData(Uri.fromParts("package", AppContext.getApplication().getPackageName(), null));
        return intent;
    }

    /**
     * A multipart form part named name that carries the file at filePath.
     */
    public static MultipartBody.Part createFilePart(String name, String filePath) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
