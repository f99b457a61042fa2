/*
 * Caps the measured height. setMaxHeight stores the cap and requests a new layout, and onMeasure
 * then swaps in the cap before NestedScrollView measures.
 */
package com.alsabex.selfcare.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that grows with its content up to maxHeight pixels; 0 means no limit.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {

    public int maxHeight;

    public MaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any positive cap replaces the parent's height spec, even an exact one, with AT_MOST the
        // cap; zero or a negative value leaves the spec unchanged.
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
