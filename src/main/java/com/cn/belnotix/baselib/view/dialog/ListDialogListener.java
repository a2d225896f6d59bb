package com.cn.belnotix.baselib.view.dialog;

import com.cn.belnotix.baselib.view.popup.model.DropDownItem;

/**
 * Receives the entry the user picked in a ListDialog.
 */
public interface ListDialogListener {
    /**
     * index is the item's position in the list given to ListDialog. The sheet is already closed
     * when this runs.
     */
    void onItemSelected(int index, DropDownItem item);
}
