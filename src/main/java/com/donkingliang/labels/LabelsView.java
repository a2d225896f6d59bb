// Stand-in for the LabelsView library (com.donkingliang.labels): text labels laid out in wrapping rows, with a click listener.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Children go left to right and wrap to a new row when the next one would pass the right padding
 * edge; onMeasure and onLayout apply the same wrapping rule, so the measured size matches where
 * labels are placed.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    private OnLabelClickListener onLabelClickListener;
    /**
     * Gap in pixels between labels on a row and between rows, 8 dp converted once in the
     * constructor.
     */
    private int spacing;

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dpToPx(8);
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    /**
     * Replaces the labels with one per item, its text given by provider.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
            label.setTextColor(Color.DKGRAY);
            label.setBackgroundColor(0xFFEEEEEE);
            // Each label carries its item and index as tags, which onClick reads back; this view
            // is the click listener of every label.
            label.setTag(ViewIds.tag_key_data, labels.get(i));
            label.setTag(ViewIds.tag_key_position, i);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(this);
            addView(label);
        }
    }

    @Override
    public void onClick(View v) {
        if (onLabelClickListener != null) {
            // The position tag was stored by setLabels as a boxed Integer, so this cast unboxes
            // it.
            onLabelClickListener.onLabelClick((TextView) v, v.getTag(ViewIds.tag_key_data), (Integer) v.getTag(ViewIds.tag_key_position));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A row wraps only when it already holds a label, so a single label wider than
            // maxWidth still gets its own row rather than an empty row before it.
            if (lineWidth > 0 && lineWidth + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // lineWidth counts a trailing spacing after every label, which the next line takes
            // off. Example: labels of 100 and 60 px with 8 px spacing give lineWidth 176 and width
            // 168.
            lineWidth += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            width = Math.max(width, lineWidth - spacing);
        }
        // The last row's height is added here, because the loop adds a row's height only when it
        // wraps.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in the view's own coordinates: its width minus the right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
