package com.renvolio.vt.signup.view.popup;

import android.app.Activity;

import com.cn.belnotix.baselib.view.popup.model.DropDownItem;

import java.util.List;

/**
 * The same drop-down popup for a layout whose root is a list instead of a grid.
 */
public class ListPopupMenu extends GridPopupMenu {

    /**
     * Adds nothing of its own; the grid menu already accepts any AbsListView root, whether a list
     * or a grid.
     */
    public ListPopupMenu(Activity activity, List<DropDownItem> items, boolean focusable, boolean outsideTouchable,
                         int textSize, int selectedTextColor, int textColor, int layout, int itemLayout) {
        super(activity, items, focusable, outsideTouchable, textSize, selectedTextColor, textColor, layout, itemLayout);
    }
}
