package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear layout root and one text view. Only the first layout is kept.
 */
public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textView;

    public LinearTextBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2) {
        this.rootView = linearLayout;
        this.textView = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
