/*
 * Shows short or long toasts through the application context. The last toast is kept in a shared
 * static field, and each new call cancels it first.
 */
package com.renvolio.vt.signup.util;

import android.widget.Toast;

import com.renvolio.vt.signup.MyApp;

public class ToastUtil {
    private static Toast lastToast;

    public static void showShort(String message) {
        // The previous toast is cancelled even when the new message is blank, so a blank call only
        // dismisses it.
        if (lastToast != null)
            lastToast.cancel();
        if (ValueUtil.isNotBlank(message))
            try {
                lastToast = Toast.makeText(MyApp.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
                lastToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void showLong(String message) {
        if (lastToast != null)
            lastToast.cancel();
        if (ValueUtil.isNotBlank(message))
            try {
                lastToast = Toast.makeText(MyApp.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG);
                lastToast.show();
            } catch (Exception e) {
            }
    }
}
