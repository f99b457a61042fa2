package com.alsabex.selfcare.ui.widget.tooltip;

import android.view.View;

/**
 * What a ToolTipView shows: the content view, whether it casts a shadow, and how it appears.
 */
public class ToolTip {
    public enum AnimationType {
        FROM_MASTER_VIEW, FROM_TOP, NONE
    }

    public View contentView;
    public boolean withShadow;
    public AnimationType animationType = AnimationType.FROM_MASTER_VIEW;
}
