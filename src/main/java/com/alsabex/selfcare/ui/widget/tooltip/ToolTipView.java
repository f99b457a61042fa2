/*
 * Shows a ToolTip's content in a vertical box just under its anchor view, positioned within the
 * parent it was added to. setToolTip stores the tooltip and anchor and fills the box, then on the
 * next pre-draw pass calls placeUnderAnchor once to set x and y. hide fades the view and then
 * removes it from its parent.
 */
package com.alsabex.selfcare.ui.widget.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Shows a ToolTip's content just below its anchor view, inside the layer (a ToolTipRelativeLayout)
 * it is added to.
 */
public class ToolTipView extends LinearLayout {
    public ToolTip toolTip;
    public View anchorView;

    public ToolTipView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setToolTip(ToolTip toolTip, View anchorView) {
        this.toolTip = toolTip;
        this.anchorView = anchorView;
        removeAllViews();
        if (toolTip.contentView != null) {
            addView(toolTip.contentView);
        }
        if (toolTip.withShadow) {
            setElevation(8 * getResources().getDisplayMetrics().density);
        }
        // Placement waits for a pre-draw pass because this view's width is only known after
        // layout; the listener removes itself so placement runs just once.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                placeUnderAnchor();
                return true;
            }
        });
    }

    private void placeUnderAnchor() {
        if (anchorView == null || !(getParent() instanceof View)) {
            return;
        }
        int[] anchor = new int[2];
        int[] parent = new int[2];
        anchorView.getLocationOnScreen(anchor);
        ((View) getParent()).getLocationOnScreen(parent);
        // Example: anchor at screen x 100 and 200 wide, parent at x 0, tooltip 100 wide: x = 100 +
        // (200 - 100) / 2 = 150, centred under the anchor.
        float x = anchor[0] - parent[0] + (anchorView.getWidth() - getWidth()) / 2f;
        float y = anchor[1] - parent[1] + anchorView.getHeight();
        int maxX = ((View) getParent()).getWidth() - getWidth();
        // Clamps x so the tooltip stays inside the parent; if the tooltip is wider than the
        // parent, maxX is negative and x becomes 0.
        setX(Math.max(0, Math.min(x, Math.max(0, maxX))));
        if (toolTip.animationType == ToolTip.AnimationType.NONE) {
            setY(y);
        } else {
            // FROM_MASTER_VIEW starts at the anchor's top and FROM_TOP at the parent's top; both
            // slide down to y over 300 ms.
            float from = toolTip.animationType == ToolTip.AnimationType.FROM_TOP ? 0 : anchor[1] - parent[1];
            setY(from);
            animate().y(y).setDuration(300);
        }
    }

    /** Fades the tooltip out and takes it off its layer. */
    public void hide() {
        animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(ToolTipView.this);
                }
            }
        });
    }
}
