package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a relative layout root and one text view. Only these two are kept as fields.
 */
public final class RelativeTextBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView textView94;

    public RelativeTextBinding(RelativeLayout relativeLayout, View view, View view2, TextView textView) {
        this.rootView = relativeLayout;
        this.textView94 = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
