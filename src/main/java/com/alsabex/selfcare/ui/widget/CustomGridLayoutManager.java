/*
 * Grid layout manager that divides the list's width (horizontal) or height (vertical) evenly among
 * the spans and forces that size onto each item's layout params.
 */
package com.alsabex.selfcare.ui.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomGridLayoutManager extends GridLayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        int size = computeCellSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = size;
        } else {
            params.height = size;
        }
        return params;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        int size = computeCellSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = size;
        } else {
            params.height = size;
        }
        return params;
    }

    /**
     * The rounded length per span: 1000 px with 3 spans gives 333. Before layout the length is 0,
     * so the size is 0.
     */
    public final int computeCellSize() {
        int length = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        return Math.round(((float) length) / getSpanCount());
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // When this returns false, RecyclerView rebuilds the params through generateLayoutParams,
        // which applies the current cell size.
        return (lp instanceof GridLayoutManager.LayoutParams) && lp.width == computeCellSize();
    }

    protected CustomGridLayoutManager() {
        // No context and a single span; the span count can still be changed later with
        // setSpanCount.
        super(null, 1);
    }
}
