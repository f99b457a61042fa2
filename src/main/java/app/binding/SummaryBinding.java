/*
 * Abstract binding base for a summary layout. The constructor passes the component, root and local
 * field count to ViewDataBinding and keeps only the root ConstraintLayout, as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding
        extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;

    public static final int layoutId = 0;

    public SummaryBinding(Object boltQuicktagTokenslistDatabindComponent, View view, int lId, ImageView imageView, ConstraintLayout constraintLayout, TextView textView)
    {
        super(boltQuicktagTokenslistDatabindComponent, view, lId);
        this.rootLayout = constraintLayout;
    }
}
