package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Here the root itself is a text view. The second text view argument is stored separately.
 */
public final class TwoTextBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView textView;

    public TwoTextBinding(TextView textView2, TextView textView3) {
        this.rootView = textView2;
        this.textView = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
