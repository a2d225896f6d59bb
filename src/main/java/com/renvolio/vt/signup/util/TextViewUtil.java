/*
 * Sets a TextView's text only when both the view and the text are non-null, and otherwise leaves
 * it unchanged.
 */
package com.renvolio.vt.signup.util;

import android.widget.TextView;

public class TextViewUtil {

    public static void setTextIfNotNull(TextView textView, String text) {
        if (textView == null)
            return;

        if (text != null)
            textView.setText(text);
    }
}
