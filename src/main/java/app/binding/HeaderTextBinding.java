package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a single text view for a header.
 */
public abstract class HeaderTextBinding
        extends ViewDataBinding
{

    public final TextView label;
    public static final int layoutId = 0;

    public HeaderTextBinding(Object boltQuicktagTokenslistDatabindComponent, View view, int lId, TextView label)
    {
        super(boltQuicktagTokenslistDatabindComponent, view, lId);
        this.label = label;
    }
}
