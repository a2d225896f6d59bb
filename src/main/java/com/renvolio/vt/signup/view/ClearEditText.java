/*
 * Adds a clear icon to the right side of the edit text, shown only while the field has focus and
 * holds text, and empties the field when that icon is tapped. init picks the icon, hides it and
 * registers the view as its own focus and text listener. Focus changes and text changes both route
 * through setClearIconVisible. The stored hasFocus flag stops text edits from showing the icon on
 * an unfocused field.
 */
package com.renvolio.vt.signup.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvolio.vt.signup.R;

public class ClearEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;

    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 获取右侧图标，没有设置时使用默认图标
        clearIcon = getCompoundDrawables()[2];
        // Uses the default icon when no right drawable was set. Bounds must be set because
        // setCompoundDrawables draws each drawable with the bounds it already has.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.ic_clear_normal);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认隐藏图标
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is shown, so taps in that area do
            // nothing while it is hidden.
            if (getCompoundDrawables()[2] != null   ) {
                // Hit test on x only. For example, width 300, paddingRight 10, a 24 px icon and no
                // drawable padding give totalPaddingRight 34, so an x between 266 and 290 clears
                // the text.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() <
                        (getWidth() ) - getPaddingRight()));
            if (isInnerWidth)
                setText("");
            }
        }
        // The event is still handed to the superclass, so normal cursor and focus handling happen
        // for every touch, including one that cleared the text.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the left, top and bottom compound drawables are read back
        // and kept.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

}
