/*
 * Base binding that keeps one TextView as a public final field, set from the last constructor
 * argument.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {

    /**
     * Public constant with value 0, unused here.
     */
    public static final int TAG_ID = 0;

    public final TextView textView;

    public TextBindingBase(final Object component, final View root, final int localFieldCount,
                              final TextView text) {
        super(component, root, localFieldCount);

        this.textView = text;
    }

}
