package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root and an inner linear layout plus one text view. The second text argument is not
 * stored.
 */
public final class LinearTwoTextBinding implements ViewBinding {
    public final LinearLayout container;
    public final LinearLayout rootView;
    public final TextView textView;

    public LinearTwoTextBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.textView = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
