package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the outer linear layout, an inner container and two text views, stored in argument order.
 */
public final class LinearTwoTextPairBinding implements ViewBinding {
    public final LinearLayout container;
    public final LinearLayout rootView;

    public final TextView tv1;

    public final TextView tv2;

    public LinearTwoTextPairBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
