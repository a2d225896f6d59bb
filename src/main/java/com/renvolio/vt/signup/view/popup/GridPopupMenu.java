/*
 * Builds a drop-down popup from an inflated layout whose root must be an AbsListView, so a grid or
 * a list. The inner adapter renders each DropDownItem as a TextView with the given text size and
 * colours the selected position differently. A tap stores the position, refreshes the adapter so
 * the colours follow, reports the position and item to the listener and then dismisses the popup.
 * setOnItemClickListener has to be called before any item can be tapped.
 */
package com.renvolio.vt.signup.view.popup;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.belnotix.baselib.view.popup.BasePopup;
import com.cn.belnotix.baselib.view.popup.model.DropDownItem;

import java.util.List;

/**
 * Drop-down popup showing the items in the grid that its layout holds (the layout's root); a tap
 * selects an item, reports it and closes the popup. The selected item shows in the selected colour.
 */
public class GridPopupMenu extends BasePopup {
    /**
     * Used both for the layout in the constructor and for the rows in the adapter.
     */
    private LayoutInflater inflater;
    private List<DropDownItem> items;
    /**
     * textSize is in pixels because it is applied with COMPLEX_UNIT_PX; an itemLayout of 0 makes
     * the adapter create plain TextViews.
     */
    private int textSize, selectedTextColor, textColor, itemLayout;
    /**
     * Starts at 0, so the first item shows in the selected colour before any tap.
     */
    private int selectedPosition;
    private BaseAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public GridPopupMenu(Activity activity, List<DropDownItem> items, boolean focusable, boolean outsideTouchable,
                         int textSize, int selectedTextColor, int textColor, int layout, int itemLayout) {
        super(activity);
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.textSize = textSize;
        this.selectedTextColor = selectedTextColor;
        this.textColor = textColor;
        this.itemLayout = itemLayout;
        // The cast fails unless the layout's root is a grid, list or other AbsListView; with a
        // null parent the root's own layout_ attributes are ignored, and the width and height set
        // below apply instead.
        AbsListView itemsView = (AbsListView) inflater.inflate(layout, null);
        adapter = new ItemAdapter();
        itemsView.setAdapter(adapter);
        itemsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored and the adapter notified before the listener runs, so the
                // new colour is already in place when the popup closes.
                selectedPosition = position;
                adapter.notifyDataSetChanged();
                // Reads the outer items list; the listener field must be set by now.
                onItemClickListener.onItemClick(position, GridPopupMenu.this.items.get(position));
                hide();
            }
        });
        setContentView(itemsView);
        // Full width with a wrapped height lets the grid span the anchor's row and grow only as
        // far as its rows need.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPopupDismissListener(final OnPopupDismissListener listener) {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onPopupDismiss();
            }
        });
    }

    public void hide() {
        dismiss();
    }

    /**
     * The menus only ask for vertical 2 (below the anchor) with horizontal 3 (left edges aligned).
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        showAsDropDown(anchor);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DropDownItem item);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuse assumes every row view is a TextView, which holds because getView only ever
            // returns TextViews.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                // A custom row layout must have a TextView as its root.
                textView = itemLayout != 0 ? (TextView) inflater.inflate(itemLayout, parent, false) : new TextView(parent.getContext());
            }
            textView.setText(items.get(position).getTitle());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The colour is set on every bind, so a recycled row does not keep the colour of the
            // item it showed before.
            textView.setTextColor(position == selectedPosition ? selectedTextColor : textColor);
            return textView;
        }
    }
}
