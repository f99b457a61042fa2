/*
 * Clips the layout and its children to the largest circle that fits in its bounds. The path is
 * rebuilt when the size changes and is applied in both onDraw and dispatchDraw.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircleRelativeLayout extends RelativeLayout {

    public Path clipPath;
    public int cornerRadius;

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // View groups skip onDraw by default, and clearing this flag lets the onDraw clip run as
        // well.
        setWillNotDraw(false);

        // Renders through a software layer, so path clipping does not depend on hardware
        // acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Runs before layout, while width and height are still 0, so the first path is a
        // zero-radius circle until onSizeChanged supplies the real size.
        setRounded(6);
    }

    public int getRounded() {
        return cornerRadius;
    }

    public final void updateClipPath(int width, int height)
    {
        clipPath = new Path();
        int vertical = width/2;
        int horizontal = height/2;
        // The radius is half the shorter side: a 200x120 view gets centre (100,60) and radius 60.
        int radius = vertical > horizontal ? horizontal : vertical;

        clipPath = new Path();
        clipPath.addCircle(vertical, horizontal, radius, Path.Direction.CW);

    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        if(w != oldw || h != oldh)
        {
            updateClipPath(w, h);
        }
    }

    public void setRounded(int cornerRadius)
    {
        this.cornerRadius = cornerRadius;
        updateClipPath(getWidth(), getHeight());
    }
}
