/*
 * Image view that clips its drawing to a rounded rectangle covering its bounds, with the corner
 * radius read from a styled attribute.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alsabex.selfcare.id.R;

public class CustomImageView extends AppCompatImageView {

    /**
     * Radius in pixels; the default of 0 makes the clip a plain rectangle.
     */
    public int cornerRadius = 0;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(attrs!=null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);

            cornerRadius = attributes.getDimensionPixelSize(0
                    , 0);

            attributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The path is rebuilt on every draw from the current size, so a size change needs no extra
        // handling.
        Path clipPath = new Path();

        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());

        clipPath.addRoundRect(rect
                , cornerRadius
                , cornerRadius
                , Path.Direction.CW);

        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
