/*
 * Turns a raw response string or a transport error into one of two abstract outcomes. onSuccess
 * parses the body twice: once with Gson to get the code and message, and once with org.json to
 * read "data" as text, so an object, array or number under data arrives as its JSON text. onError
 * treats 401 and 403 as an expired login. In that case it clears the stored user, informs this
 * callback, posts EventMessage 1005 on EventBus, closes the other activities and offers a dialog
 * that leads to LoginActivity.
 */
package com.renvolio.vt.signup.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cn.belnotix.baselib.network.RequestCallback;
import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.view.DialogHelper;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.bean.ResponseInfo;
import com.renvolio.vt.signup.event.EventMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unpacks the server's code/mess/data envelope. Only code "0" reaches onSuccessData, with the "data"
 * field as a string; every other outcome ends in onFailure.
 */
public abstract class ResponseCallback implements RequestCallback {
    /**
     * Fallback code and message, used whenever the body cannot be parsed or lacks data.
     */
    private int errorCode = 20001;
    private String errorMessage = "数据异常！";
    /**
     * Private and never reassigned, so showError always shows the toast before calling onFailure.
     */
    private boolean showToast = true;

    @Override
    public void onSuccess(String content) {
        try {
            ResponseInfo info = new Gson().fromJson(content, ResponseInfo.class);
            // Only the exact text "0" counts as success; a missing code goes to the else branch,
            // where parseInt(null) throws and the outer catch reports the fallback error.
            if ("0".equals(info.getCode())) {
                try {
                    // A missing "data" key throws JSONException here and is reported with the
                    // fallback code, not the server's message.
                    onSuccessData(new JSONObject(content).getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(errorMessage);
                    onFailure(errorCode, errorMessage);
                }
            } else {
                // The server code must be numeric; a code such as "E1" makes parseInt throw, and
                // the outer catch replaces the server message with the fallback one.
                showError(Integer.parseInt(info.getCode()), info.getMess());
            }
        } catch (Exception e) {
            // Catches malformed JSON and the parse failures above, so a bad body ends in a toast
            // and onFailure rather than an exception.
            e.printStackTrace();
            ToastUtil.showShortToast(errorMessage);
            onFailure(errorCode, errorMessage);
        }
    }

    public void showError(int errorCode, String errorMessage) {
        if (showToast) {
            ToastUtil.showShortToast(errorMessage);
        }
        onFailure(errorCode, errorMessage);
    }

    @Override
    public void onError(final int errorCode, String errorString) {
        if (errorCode == 403 || errorCode == 401) {//登录失效重新登录
            // The user is cleared before any callback runs, so onFailure handlers and event
            // receivers already see a logged-out state.
            MyApp.getInstance().saveUserInfo(null);
            ToastUtil.showShortToast("登录失效，请重新登录！");
            onFailure(errorCode, "登录失效");
            EventBus.getDefault().post(new EventMessage(1005));
            // The other activities are closed before the current one is read, and that current one
            // hosts the dialog; if there is none, no dialog is shown.
            MyApp.getInstance().finishOtherActivities();
            final Activity activity = MyApp.getInstance().getCurrentActivity();
            if (activity != null) {
                FileUtil.logDebug("登录失效提示！");
                DialogHelper dialog = new DialogHelper(activity);
                dialog.setTitle("温馨提示");
                dialog.setMessage("登录失效，请重新登录！");
                dialog.setCanceledOnTouchOutside(false);
                // Back dismisses the dialog but a touch outside does not; the button starts
                // LoginActivity from the same activity.
                dialog.setCancelable(true);
                dialog.setNeutralButtonWithCancel("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                });
                dialog.show();
            }
        } else {
            onFailure(errorCode, errorString);
        }
    }

    /**
     * Receives the "data" field as text, which may need further JSON parsing.
     */
    public abstract void onSuccessData(String data);

    public abstract void onFailure(int errorCode, String errorMessage);
}
