package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Simple pair of content container and label with no variables.
 */
public abstract class LinearTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final LinearLayout content;
    public final TextView label;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The LinearLayout must come before the TextView.
     */
    public LinearTextBinding(Object obj, View view, int i2, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i2);
        this.content = linearLayout;
        this.label = textView;
    }
}
