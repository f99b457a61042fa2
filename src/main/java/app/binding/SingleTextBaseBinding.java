package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A base class for a layout whose only bound view is a single text view.
 */
public abstract class SingleTextBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The text view passed in here becomes the public textView field.
     */
    public SingleTextBaseBinding(Object obj, View view, int i, TextView textView2) {
        super(obj, view, i);
        this.textView = textView2;
    }
}
