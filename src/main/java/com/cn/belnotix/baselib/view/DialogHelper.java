package com.cn.belnotix.baselib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

/**
 * An alert dialog with title, message, an optional view and buttons, or a loading spinner.
 */
public class DialogHelper {
    private AlertDialog dialog;
    private ProgressBar loadingView;

    public DialogHelper(Context context, boolean cancelable) {
        // create() builds the dialog without showing it, so title, message, view and buttons can
        // all be set before show.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
    }

    public DialogHelper(Activity activity) {
        // Cancelable by default.
        this(activity, true);
    }

    /**
     * Shows the dialog as a plain spinner.
     */
    public void showLoading() {
        // The spinner is created and set as the view only once; later calls just show the dialog
        // again.
        if (loadingView == null) {
            loadingView = new ProgressBar(dialog.getContext());
            // Replaces any view given through setView, and a later setView replaces the spinner.
            dialog.setView(loadingView);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setView(View view) {
        dialog.setView(view);
    }

    public void setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        // Each setButton call replaces the earlier button of the same kind.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    /**
     * The given button plus a cancel button that only closes the dialog.
     */
    public void setNeutralButtonWithCancel(String text, DialogInterface.OnClickListener listener) {
        setNeutralButton(text, listener);
        setNegativeButton("取消", null);
    }

    /**
     * A confirm button that runs listener, and a cancel button that only closes the dialog.
     */
    public void setSureAndCancelButtons(DialogInterface.OnClickListener listener) {
        // AlertDialog closes itself after a button's listener runs, so listener need not dismiss.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", listener);
        setNegativeButton("取消", null);
    }

    public void show() {
        dialog.show();
    }
}
