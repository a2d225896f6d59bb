/*
 * Three static helpers build and show a toast on the application context, short or long; the
 * resource variant resolves the string first and then shows it as a short toast.
 */
package com.cn.belnotix.baselib.util;

import android.widget.Toast;

import com.cn.belnotix.baselib.AppContext;

/**
 * Toasts shown with the application context.
 */
public class ToastUtil {

    public static void showShortToast(String message) {
        Toast.makeText(AppContext.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(AppContext.getApplication(), message, Toast.LENGTH_LONG).show();
    }

    public static void showToastRes(int stringResId) {
        showShortToast(AppContext.getApplication().getString(stringResId));
    }
}
