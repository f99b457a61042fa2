/*
 * Linear layout manager that gives each item an equal rounded share of the list's length along its
 * orientation, so the current items share that length evenly.
 */
package com.alsabex.selfcare.ui.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Starts from wrap-content in both directions, and only the orientation axis is
        // overwritten afterwards.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);

        int size = computeItemSize();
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
        int size = computeItemSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = size;
        } else {
            params.height = size;
        }
        return params;
    }

    public final int computeItemSize() {
        int length = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        // The length divided by the item count, rounded: 900 px with 3 items gives 300. With no
        // items the float division is infinite, and Math.round returns Integer.MAX_VALUE.
        return Math.round(((float) length) / getItemCount());
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp != null && lp.width == computeItemSize();
    }

    protected CustomLinearLayoutManager() {
        // Horizontal orientation, not reversed, with no context.
        super(null, 0, false);
    }
}
