/*
 * Builds a clickable header: a centred LinearLayout holding one single-line TextView with a
 * trailing arrow. The header opens a GridPopupMenu of DropDownItem entries below itself. Styling
 * comes from attributes read before initView builds the TextView. setData must supply an activity
 * and a list before clicks do anything; the popup is created on the first click and reused after
 * that. Opening switches the header to a grey rounded background, the selected colour and the up
 * arrow, and the dismiss listener switches them back. Picking an item records its index, updates
 * the title and forwards the item to the item listener.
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
import com.renvolio.vt.signup.view.popup.GridPopupMenu;

import java.util.List;

public class DropDownGridMenu extends LinearLayout implements View.OnClickListener {
    private TextView textView;

    /**
     * These are zero when the one-argument constructor is used, because it skips readAttributes;
     * initView then keeps the TextView's own defaults.
     */
    private int textColor, selectedTextColor;
    private Drawable arrowDrawable;
    private Drawable activeArrowDrawable;
    private int textSize;

    private List<DropDownItem> items;
    private ItemSelectedListener itemSelectedListener;

    private GridPopupMenu popupMenu;
    private int popupTextColor, popupSelectedTextColor, popupTextSize, popupItemLayout, popupLayout;

    /**
     * Starts at 0, so before any pick getSelectItem returns the first entry, which is the inserted
     * default item when setData added one.
     */
    private int selectedIndex;

    private Activity activity;

    private String defaultTitle;

    private PopShowListener popShowListener;

    public DropDownGridMenu(Context context) {
        super(context);
        this.initView();
    }

    public DropDownItem getSelectItem() {

        // Needs setData to have supplied a non-empty list. The index is the last position reported
        // by the popup, or 0 before any pick.
        return items.get(selectedIndex);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setData has provided both the activity and the items.
        if (items == null || activity == null) return;
        if (popupMenu == null) {
            // Built once, from the list held at this first click; later clicks only show or hide
            // this same popup.
            popupMenu = new GridPopupMenu(
                    activity,
                    items,
                    false,false,
                    popupTextSize,
                    popupSelectedTextColor,
                    popupTextColor,
                    popupLayout,
                    popupItemLayout
                    );
            popupMenu.setOnItemClickListener(new GridPopupMenu.OnItemClickListener() {
                @Override
                public void onItemClick(int position, DropDownItem item) {
                    selectedIndex = position;
                    // Position 0 is the default entry. The header shows defaultTitle instead of
                    // that item's title, or keeps its current text when defaultTitle is null.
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
                    // Undoes the background, colour and arrow changes made when the popup was
                    // opened.
                    setBackgroundResource(android.R.color.transparent);
                    textView.setTextColor(textColor);
                    textView.setCompoundDrawables(null, null, arrowDrawable, null);
                }
            });
        }

        if (popupMenu.isShowing()) {
            popupMenu.hide();
        } else {
            // The show listener is called before the popup opens; nothing is called when a click
            // hides it.
            if (popShowListener != null) {
                popShowListener.onPopShow();
            }
            setBackgroundResource(R.drawable.bg_gray_top_round);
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


    public DropDownGridMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
        this.initView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // Both menu classes share the attributes of the DropDownMenu styleable.
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.DropDownMenu_textSize, this.dpToPx(14));
        this.textColor = typedArray.getColor(R.styleable.DropDownMenu_textColor, Color.parseColor("#666666"));
        this.selectedTextColor = typedArray.getColor(R.styleable.DropDownMenu_selectedTextColor, Color.parseColor("#666666"));
        this.arrowDrawable = typedArray.getDrawable(R.styleable.DropDownMenu_arrowIcon);
        // Bounds are set here because the TextView uses setCompoundDrawables, which draws with the
        // drawable's own bounds; the minimum width and height are used as that size.
        if (this.arrowDrawable == null) {
            this.arrowDrawable = this.getResources().getDrawable(R.mipmap.ic_arrow_down);
        }
        this.arrowDrawable.setBounds(0, 0, this.arrowDrawable.getMinimumWidth(), this.arrowDrawable.getMinimumHeight());
        this.activeArrowDrawable = typedArray.getDrawable(R.styleable.DropDownMenu_activeArrowIcon);
        if (this.activeArrowDrawable == null) {
            this.activeArrowDrawable = this.getResources().getDrawable(R.mipmap.ic_arrow_up);
        }
        this.activeArrowDrawable.setBounds(0, 0, this.activeArrowDrawable.getMinimumWidth(), this.activeArrowDrawable.getMinimumHeight());

        // Sizes default to 14dp converted through dpToPx. Colours default to #666666 for both the
        // normal and selected states, so without attributes a selection does not change the
        // colour.
        this.popupTextSize = typedArray.getDimensionPixelSize(R.styleable.DropDownMenu_popupTextSize, this.dpToPx(14));
        this.popupTextColor = typedArray.getColor(R.styleable.DropDownMenu_popupTextColor, Color.parseColor("#666666"));
        this.popupSelectedTextColor = typedArray.getColor(R.styleable.DropDownMenu_popupSelectedTextColor, Color.parseColor("#666666"));
        this.popupItemLayout = typedArray.getResourceId(R.styleable.DropDownMenu_popupItemLayout, 0);
        this.popupLayout = typedArray.getResourceId(R.styleable.DropDownMenu_popupLayout, 2131492874);
        typedArray.recycle();
    }

    public DropDownGridMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(context, attrs);
        this.initView();
    }

    private void initView() {
        this.setGravity(Gravity.CENTER);
        this.textView = new TextView(this.getContext());
        // These guards matter when readAttributes was skipped, which leaves textColor and textSize
        // at 0 and arrowDrawable null.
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
     * set item data
     *
     * @param activity      context
     * @param items        pop item data, First item will use as default data
     * @param defaultTitle text view title will use it when user click first item
     * @param defaultItemTitle title of the default item
     * @param defaultData value of the default item
     * @return this menu
     */
    public DropDownGridMenu setData(Activity activity, List<DropDownItem> items, String defaultTitle,String defaultItemTitle,String defaultData) {
        this.activity = activity;
        this.items = items;
        this.defaultTitle = defaultTitle;
        // The default entry is inserted only when both defaultTitle and defaultItemTitle are given;
        // it goes into the caller's list, which must be mutable, and each such call adds another.
        if (defaultTitle != null&&defaultItemTitle!=null) {
            // The header text is set only in this case. A defaultTitle given without
            // defaultItemTitle is stored for position 0, but it is not shown until that item is
            // picked.
            this.textView.setText(defaultTitle);
            items.add(0, new DropDownItem(defaultItemTitle, defaultData, true));
        }
        return this;
    }

    public int dpToPx(float dpValue) {
        // Density is read from the application context, not this view's context. Rounding adds 0.5
        // before truncating: 14dp at density 1.5 gives 21 + 0.5 = 21.5, stored as 21; 4dp at
        // density 2.625 gives 10.5 + 0.5 = 11.
        final float scale = MyApp.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public DropDownGridMenu setOnItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        return this;
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position, DropDownItem item);
    }
}
