/*
 * Each frame of the image is clipped to an oval filling the view's bounds before the ImageView
 * draws, so a non-square view gives an ellipse.
 */
package com.cn.belnotix.baselib.view.shape_imgview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle (a round avatar).
 */
public class CustomShapeImageView extends ImageView {
    private Path path = new Path();

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across draws; reset drops the previous frame's oval so a size change
        // leaves only one shape.
        path.reset();
        path.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
