/*
 * Abstract binding base that stores the hint TextView given by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a single hint text view.
 */
public abstract class LayoutRoamingFooterBinding
        extends ViewDataBinding
{

    public final TextView hint;

    public LayoutRoamingFooterBinding(Object boltQuicktagTokenslistDatabindComponent, View view, int lId, TextView hint)
    {
        super(boltQuicktagTokenslistDatabindComponent, view, lId);
        // The subclass clears this view's tag right after super returns, so a null view fails
        // there.
        this.hint = hint;

    }
}
