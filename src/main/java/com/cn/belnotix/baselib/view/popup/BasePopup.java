package com.cn.belnotix.baselib.view.popup;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * Base of the drop-down popups; they tell an OnPopupDismissListener when they close.
 */
public class BasePopup extends PopupWindow {

    public interface OnPopupDismissListener {
        void onPopupDismiss();
    }

    /**
     * Only the context is set here. Content view, size and dismiss handling are not.
     */
    public BasePopup(Activity activity) {
        super(activity);
    }
}
