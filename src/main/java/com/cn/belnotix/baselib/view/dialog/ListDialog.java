package com.cn.belnotix.baselib.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.belnotix.baselib.view.popup.model.DropDownItem;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing the items' titles; tapping an item closes the sheet
 * and reports the item.
 */
public class ListDialog {
    private Activity activity;
    private PopupWindow popupWindow;

    public ListDialog(Activity activity, final List<DropDownItem> items, final ListDialogListener listener) {
        this.activity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            // index is fixed per row, but items is read again at click time, so the reported item
            // is whatever the list holds then.
            final int index = i;
            TextView row = createRow(items.get(i).getTitle());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so the listener can show another dialog
                    // or sheet without this one still open.
                    popupWindow.dismiss();
                    listener.onItemSelected(index, items.get(index));
                }
            });
            layout.addView(row);
        }

        // The last argument makes the window focusable, so the back key closes the sheet.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the sheet close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(activity);
        // 16dp in pixels, truncated: density 2.75 gives 44.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        // Size in sp.
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setText(text);
        return row;
    }

    /**
     * parent is any view of the window the sheet is shown over.
     */
    public void show(View parent) {
        // Full width and pinned to the bottom edge. showAtLocation takes the window token from
        // parent.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
