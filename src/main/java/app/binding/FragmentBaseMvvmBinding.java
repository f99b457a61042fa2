/*
 * Abstract binding for a base screen layout that exposes its container, content frame,
 * swipe-to-refresh view, included state binding and overlays under several field names.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.ui.widget.SwipeToRefresh;

public abstract class FragmentBaseMvvmBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final RelativeLayout container;
    public final FrameLayout content;
    public final RelativeLayout errorLayout;
    public final ConstraintLayout frame;
    public final TileBinding includeState;
    public final SwipeToRefresh swipeRefresh;
    public final TextView title;
    public final View top;
    // The offline banner (the second ConstraintLayout, as frame) and its text (as title).
    public final ConstraintLayout rlOffline;
    public final TextView titleText;
    // The progress overlay (the second RelativeLayout, progress_layout), also kept as errorLayout.
    public final RelativeLayout progressLayout;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Of the eleven views and one binding passed in, the two Buttons, the CoordinatorLayout and
     * the first ConstraintLayout are not kept. The eleven fields point at eight objects.
     * errorLayout and progressLayout, frame and rlOffline, and title and titleText each share one
     * object, so visibility or text set through one name shows through the other.
     */
    public FragmentBaseMvvmBinding(Object obj, View view, int i2, RelativeLayout relativeLayout, Button button, Button button2, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, TextView textView, ConstraintLayout constraintLayout, TileBinding tileBinding, RelativeLayout relativeLayout2, SwipeToRefresh swipeToRefresh, ConstraintLayout constraintLayout2, View view2) {
        super(obj, view, i2);
        // container is the first RelativeLayout argument; the second one feeds the overlay
        // aliases.
        this.container = relativeLayout;
        this.content = frameLayout;
        this.title = textView;
        this.includeState = tileBinding;
        this.errorLayout = relativeLayout2;
        this.progressLayout = relativeLayout2;
        this.swipeRefresh = swipeToRefresh;
        this.frame = constraintLayout2;
        this.top = view2;
        this.rlOffline = constraintLayout2;
        this.titleText = textView;
    }
}
