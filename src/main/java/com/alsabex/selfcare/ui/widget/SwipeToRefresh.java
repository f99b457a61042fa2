/*
 * Pull-to-refresh container that adds nothing to SwipeRefreshLayout; both constructors hand
 * straight to it.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh container.
 */
public class SwipeToRefresh extends SwipeRefreshLayout {

    public SwipeToRefresh(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so XML use depends on it.
     */
    public SwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
