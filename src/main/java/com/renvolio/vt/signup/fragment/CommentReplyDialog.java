/*
 * Shows a full-width comment input dialog at the bottom of the screen. Its host activity must
 * implement ActionCallback, which supplies the starting text and receives the outcome.
 * onCreateDialog reads the hint and reply id from the arguments, dims the activity window to half
 * alpha, binds the views, fills the field from the callback and opens the keyboard; onDestroy
 * restores full alpha. Sending passes the text and reply id to onResult and then dismisses.
 * Cancelling or dismissing passes whatever text is left in the field to onError, so the activity
 * can keep it as a draft.
 */
package com.renvolio.vt.signup.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.callback.ActionCallback;

public class CommentReplyDialog extends DialogFragment implements View.OnClickListener {

    private EditText etPinglun;

    private ImageView ivSend;

    /**
     * Attributes object of the host activity's window, kept so onDestroy can set alpha back to 1.0
     * on the same object it dimmed.
     */
    private WindowManager.LayoutParams lp;

    private ActionCallback callback;

    private InputMethodManager imm;

    private String hint;

    private String replyId;

    @Override
    public void onAttach(Context context) {
        // Checked before attaching so that the cast to ActionCallback in initViews cannot fail
        // later on.
        if (!( getActivity() instanceof ActionCallback)) {
            throw new IllegalStateException(
                    "DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口");
        }

        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reports the unsent text. callback is only assigned in initViews, so this depends on
        // onCreateDialog having already run.
        callback.onError(etPinglun.getText().toString());
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send: {
                Toast.makeText(getActivity(),etPinglun.getText().toString(),Toast.LENGTH_SHORT).show();
                // The text is captured before the field is cleared. Clearing first means the
                // onDismiss that follows dismiss() reports an empty field to onError after
                // onResult has received the comment.
                final String comment = etPinglun.getText().toString();
                etPinglun.setText("");
                callback.onResult(comment,replyId);
                dismiss();
            }
            break;

            default:
                break;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, as when newInstance got a null hint, both hint and replyId stay null
        // and no hint is set on the field.
        if(getArguments() != null){
            hint = getArguments().getString("hint");
            replyId = getArguments().getString("replyCommentId");
        }
        final Dialog dialog = new Dialog(getActivity(),R.style.CommentDialog);
        dialog.requestWindowFeature(
                Window.FEATURE_NO_TITLE);

        // Alpha 0.5 is applied to the activity's own window, not the dialog's, so the screen
        // behind the dialog stays dimmed until onDestroy sets 1.0 again.
        lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.dialog_comment);

        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // Views must be bound before initViews and showKeyboard run, because both use etPinglun
        // and ivSend.
        etPinglun = dialog.findViewById(R.id.et_pinglun);
        ivSend = dialog.findViewById(R.id.iv_send);

        initViews();
        showKeyboard();
        // 设置监听
        etPinglun.addTextChangedListener(textWatcher);
        ivSend.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lp != null) {
            lp.alpha = 1.0f;
            getActivity().getWindow().setAttributes(lp);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onError(etPinglun.getText().toString());
        super.onDismiss(dialog);

    }

    private void showKeyboard() {
        etPinglun.setFocusable(true);
        etPinglun.setFocusableInTouchMode(true);// 设置是否可通过触摸获取焦点
        etPinglun.requestFocus();// 获取焦点;
        // The layout listener asks for the keyboard on every layout pass and removes itself only
        // when showSoftInput returns true, so a pass on which the request fails is retried on the
        // next one.
        ViewTreeObserver viewTreeObserver = etPinglun.getViewTreeObserver();
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imm = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if (imm.showSoftInput(etPinglun, 0)) {
                                etPinglun.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });
    }

    public static CommentReplyDialog newInstance(String hint, String replyCommentId) {
        // Any exception while building the instance is printed and null is returned, so callers
        // receive either a dialog or null.
        try {
            CommentReplyDialog instance = new CommentReplyDialog();
            // A null hint leaves the fragment with no arguments, so replyCommentId is dropped as well.
            if (hint != null) {
                Bundle arguments = new Bundle();
                arguments.putString("hint", hint);
                arguments.putString("replyCommentId", replyCommentId);
                instance.setArguments(arguments); // 通过 setArguments 来设置 Bundle
            }
            return instance;
        } catch (Exception e ) {
            e.printStackTrace();
            return null;
        }

    }

    private void initViews() {
        // The activity type was already checked in onAttach. getContent supplies the draft text,
        // the cursor is placed after its last character, and an empty draft starts with send
        // disabled and tinted grey.
        callback = (ActionCallback)getActivity();

        if (hint != null) etPinglun.setHint(hint);
        etPinglun.setText(callback.getContent());
        etPinglun.setSelection(callback.getContent().length());
        if (callback.getContent().length() == 0) {
            ivSend.setEnabled(false);
            ivSend.setColorFilter(ContextCompat.getColor(getActivity(),R.color.sl_text_gray));
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        // Holds the sequence passed to beforeTextChanged. afterTextChanged tests its length,
        // enabling send with a green tint when there is text and disabling it with a grey tint
        // when it is empty, the same rule initViews applies at start.
        private CharSequence temp;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() > 0) {
                ivSend.setEnabled(true);
                ivSend.setClickable(true );
                ivSend.setColorFilter(ContextCompat.getColor(getActivity(),R.color.txt_green));
            } else {
                ivSend.setEnabled(false);
                ivSend.setColorFilter(ContextCompat.getColor(getActivity(),R.color.sl_text_gray));
            }
        }
    };
}
