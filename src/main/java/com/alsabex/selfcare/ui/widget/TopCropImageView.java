package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @deprecated This class is deprecated.
 * Do not use it anymore
 */
@Deprecated
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public final void applyTopCrop() {
        Drawable d = getDrawable();

        // Without a drawable there is nothing to scale and the matrix is left as it is.
        if (d == null) return;

        Matrix matrix = getImageMatrix();

        float scale;

        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();

        // Crop will scale images so they do not have any gaps
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        matrix.setScale(scale, scale); // We do not want to apply translate to get the top crop

        setImageMatrix(matrix);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTopCrop();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // Runs before super with the old size, so onLayout repeats it with the final dimensions.
        applyTopCrop();
        return super.setFrame(l, t, r, b);
    }
}
