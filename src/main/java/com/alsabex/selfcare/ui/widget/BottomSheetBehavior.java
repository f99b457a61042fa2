/*
 * Wraps the Material bottom sheet behavior so that a NullPointerException thrown while it
 * intercepts touches or stops a nested scroll is caught here instead of reaching the caller.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import logging.Logger;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    public BottomSheetBehavior() {
    }

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a layout
     * attribute, so it has to stay public.
     */
    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Starts false, so a swallowed exception reports no interception and the event goes on to
        // the child views.
        boolean intercept = false;
        try {
            intercept = super.onInterceptTouchEvent(parent, child, event);
        } catch (NullPointerException nullException) {
            //ignore
        }
        return intercept;
    }
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   V child, View target) {
        try {
            super.onStopNestedScroll(coordinatorLayout, child, target);
        } catch (NullPointerException e) {
            Logger.tag("InternalBtnShtBhvr").error(e.getMessage());
        }
    }
}
