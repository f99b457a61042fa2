/*
 * Adds three behaviours to a list view. After resetScrollState, the first layout with more than
 * two rows slides each row in and blocks touches. While touches are blocked, every event is
 * consumed before it reaches the list. A downward drag that starts while the list is empty or
 * scrolled to its top is not intercepted.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alsabex.selfcare.AmApplication;

import app.animation.ViewAnimations;
import app.animation.ViewUtils;

import app.counter.HomeListResetRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

public class HomeListView extends ListView {

    /**
     * -1 means no pointer is being tracked; ACTION_DOWN sets it, and up or cancel clears it.
     */
    public int activePointerId = -1;
    public float touchStartY;
    /**
     * 36 dp, converted with the application context when the view is created, and passed to each
     * row's slide-in.
     */
    public int cardHeight = ViewUtils.dpToPx(AmApplication.getAppContext(),36);
    /**
     * Starts false, so no slide-in happens until resetScrollState has been called.
     */
    public boolean animateOnLayout;
    public boolean firstLayout = true;
    public AtomicBoolean touchBlocked = new AtomicBoolean(false);
    /** True when the owner sets this list's height to its rows (BoostListPopulator), so it does not size itself. */
    public boolean fixedHeight;

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Arms the slide-in again: the next layout with more than two children animates them in.
     */
    public void resetScrollState() {
        firstLayout = true;
        animateOnLayout = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            final int action = ev.getAction();
            // Cleared before the switch, so up and cancel reach the default branch with no pointer
            // and skip the drag check.
            if((MotionEvent.ACTION_UP == (action & MotionEvent.ACTION_MASK)) ||
                    (MotionEvent.ACTION_CANCEL == (action & MotionEvent.ACTION_MASK))) {
                activePointerId = -1;
            }
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = ev.getY();
                    activePointerId = ev.getPointerId(0);
                    break;
                default:
                    if (activePointerId != -1) {
                        final int pointerIndex = ev.findPointerIndex(activePointerId);
                        float pointerY = ev.getY(pointerIndex);
                        // Screen y grows downward, so a negative difference means the finger moved
                        // up.
                        boolean isReversed = (pointerY - touchStartY < 0);
                        // a downward drag while the list is empty or at its top is not intercepted
                        if (!isReversed && (getChildCount() == 0 || (getFirstVisiblePosition() == 0 &&
                                getChildAt(0).getTop() - getPaddingTop() == 0))) {
                            return false;
                        }
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }
        catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchBlocked.get())
            return super.dispatchTouchEvent(ev);

        // While blocked, each event is reported as consumed and is not dispatched to the list or
        // its rows.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (firstLayout && animateOnLayout) {
            int count = getChildCount();
            // With two or fewer rows nothing animates and firstLayout stays true, so a later
            // layout with more rows still animates.
            if (count > 2) {
                touchBlocked.set(true);
                postDelayed(new HomeListResetRunnable(this), 1500);
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    ViewAnimations.animateSlideIn(child, i, cardHeight);
                }
                firstLayout = false;
            }
        }
    }
}
