/*
 * Renders a clickable title with an arrow that opens a ListPopupMenu of DropDownItem entries below
 * it and reports the entry picked. setData stores the activity, the list and a default title;
 * until it is called, clicks are ignored. The first click builds the popup and later clicks toggle
 * it. While the popup is open, the header switches to the selected colour and the up arrow, and it
 * switches back on dismiss. A pick stores its position for getSelectItem, shows defaultTitle for
 * position 0 or the item's title otherwise, and then calls the item listener.
 */
package com.renvolio.vt.signup.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.belnotix.baselib.view.popup.BasePopup;
import com.cn.belnotix.baselib.view.popup.model.DropDownItem;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.view.popup.ListPopupMenu;

import java.util.List;

/**
 * Same header-and-popup behaviour as DropDownGridMenu but with a list popup and no background change
 * while open.
 */
public class DropDownMenu extends LinearLayout implements View.OnClickListener {
    private TextView textView;

    /**
     * The one-argument constructor does not read attributes, so these are left at zero and null;
     * initView then skips applying them.
     */
    private int textColor, selectedTextColor;
    private Drawable arrowDrawable;
    private Drawable activeArrowDrawable;
    private int textSize;

    private List<DropDownItem> items;
    private ItemSelectedListener itemSelectedListener;

    private ListPopupMenu popupMenu;
    private int popupTextColor, popupSelectedTextColor, popupTextSize, popupItemLayout, popupLayout;

    /**
     * Index of the last pick. It starts at 0, so getSelectItem returns the first entry until the
     * user chooses one.
     */
    private int selectedIndex;

    private Activity activity;

    private String defaultTitle;

    private PopShowListener popShowListener;

    public DropDownMenu(Context context) {
        super(context);
        this.initView();
    }

    public DropDownItem getSelectItem() {

        // Fails if setData has not supplied a list or the list is empty, because the list is read
        // with no check.
        return items.get(selectedIndex);
    }

    @Override
    public void onClick(View v) {
        // Both must come from setData before a click can build or show the popup.
        if (items == null || activity == null) return;
        if (popupMenu == null) {
            // Created from the list held at this first click and reused afterwards; a later
            // setData does not rebuild it.
            popupMenu = new ListPopupMenu(
                    activity,
                    items,
                    false,false,
                    popupTextSize,
                    popupSelectedTextColor,
                    popupTextColor,
                    popupLayout,
                    popupItemLayout
                    );
            popupMenu.setOnItemClickListener(new ListPopupMenu.OnItemClickListener() {
                @Override
                public void onItemClick(int position, DropDownItem item) {
                    selectedIndex = position;
                    // Position 0 is handled as the default entry even though setData inserts
                    // nothing. Picking the caller's first item therefore shows defaultTitle
                    // instead of its own title, or keeps the current text when defaultTitle is
                    // null.
                    if (selectedIndex == 0) {
                        if (defaultTitle != null) {
                            textView.setText(defaultTitle);
                        }
                    } else {
                        textView.setText(items.get(selectedIndex).getTitle());
                    }
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(position, item);
                    }
                }
            });
            popupMenu.setOnPopupDismissListener(new BasePopup.OnPopupDismissListener() {
                @Override
                public void onPopupDismiss() {
                    // Restores the normal colour and the down arrow that were replaced when the
                    // popup opened.
                    textView.setTextColor(textColor);
                    textView.setCompoundDrawables(null, null, arrowDrawable, null);
                }
            });
        }

        // A click while the popup is open hides it instead of reopening it; the dismiss listener
        // then restores the header.
        if (popupMenu.isShowing()) {
            popupMenu.hide();
        } else {
            if (popShowListener != null) {
                popShowListener.onPopShow();
            }
            textView.setTextColor(selectedTextColor);
            textView.setCompoundDrawables(null, null, activeArrowDrawable, null);
            popupMenu.showOnAnchor(this, 2, 3);
        }
    }

    public void setOnPopShow(PopShowListener popShowListener) {
        this.popShowListener = popShowListener;
    }

    public interface PopShowListener {
        void onPopShow();
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position, DropDownItem item);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
        this.initView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // Reads the same attribute set with the same defaults as DropDownGridMenu: 14dp sizes, and
        // #666666 for both normal and selected colours.
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.DropDownMenu_textSize, this.dpToPx(14));
        this.textColor = typedArray.getColor(R.styleable.DropDownMenu_textColor, Color.parseColor("#666666"));
        this.selectedTextColor = typedArray.getColor(R.styleable.DropDownMenu_selectedTextColor, Color.parseColor("#666666"));
        this.arrowDrawable = typedArray.getDrawable(R.styleable.DropDownMenu_arrowIcon);
        if (this.arrowDrawable == null) {
            this.arrowDrawable = this.getResources().getDrawable(R.mipmap.ic_arrow_down);
        }
        // Bounds are required because the header uses setCompoundDrawables, which does not size
        // the drawable itself.
        this.arrowDrawable.setBounds(0, 0, this.arrowDrawable.getMinimumWidth(), this.arrowDrawable.getMinimumHeight());
        this.activeArrowDrawable = typedArray.getDrawable(R.styleable.DropDownMenu_activeArrowIcon);
        if (this.activeArrowDrawable == null) {
            this.activeArrowDrawable = this.getResources().getDrawable(R.mipmap.ic_arrow_up);
        }
        this.activeArrowDrawable.setBounds(0, 0, this.activeArrowDrawable.getMinimumWidth(), this.activeArrowDrawable.getMinimumHeight());

        this.popupTextSize = typedArray.getDimensionPixelSize(R.styleable.DropDownMenu_popupTextSize, this.dpToPx(14));
        this.popupTextColor = typedArray.getColor(R.styleable.DropDownMenu_popupTextColor, Color.parseColor("#666666"));
        this.popupSelectedTextColor = typedArray.getColor(R.styleable.DropDownMenu_popupSelectedTextColor, Color.parseColor("#666666"));
        this.popupItemLayout = typedArray.getResourceId(R.styleable.DropDownMenu_popupItemLayout, 0);
        this.popupLayout = typedArray.getResourceId(R.styleable.DropDownMenu_popupLayout, 2131492874);
        typedArray.recycle();
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(context, attrs);
        this.initView();
    }

    private void initView() {
        this.setGravity(Gravity.CENTER);
        this.textView = new TextView(this.getContext());
        // Guarded because textColor and textSize stay 0, and arrowDrawable stays null, when
        // readAttributes was skipped.
        if (this.textColor != 0) {
            this.textView.setTextColor(this.textColor);
        }
        if (this.textSize != 0) {
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        }
        if (this.arrowDrawable != null) {
            this.textView.setCompoundDrawables(null, null, this.arrowDrawable, null);
        }
        this.textView.setCompoundDrawablePadding(this.dpToPx(4));
        this.textView.setSingleLine();
        this.textView.setEllipsize(TextUtils.TruncateAt.END);
        this.textView.setPadding(this.dpToPx(4), 0, this.dpToPx(4), 0);
        this.addView(this.textView);
        this.setOnClickListener(this);
    }

    /**
     * Sets the activity the popup opens in and its items; defaultTitle is shown for the first item.
     */
    public DropDownMenu setData(Activity activity, List<DropDownItem> items, String defaultTitle) {
        // No default entry is added here, and a non-null defaultTitle is enough to set the header
        // text straight away.
        this.activity = activity;
        this.items = items;
        this.defaultTitle = defaultTitle;
        if (defaultTitle != null) {
            this.textView.setText(defaultTitle);
        }
        return this;
    }

    public DropDownMenu setOnItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        return this;
    }

    public int dpToPx(float dpValue) {
        // Rounds by adding 0.5 and truncating: 10dp at density 1.75 gives 17.5 + 0.5 = 18, and
        // 14dp at density 2.0 gives 28.5, stored as 28.
        final float scale = MyApp.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
