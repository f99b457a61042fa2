/*
 * Base binding for the settings about card, keeping only its root ConstraintLayout; the Impl
 * subclass passes in the mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IntlSettingsAboutCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Only the root layout parameter is kept; image, title and top are dropped.
     */
    public IntlSettingsAboutCardBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            final ImageView image, final ConstraintLayout root, final TextView title,
            final TextView top) {
        super(_bindingComponent, _root, _localFieldCount);
        // The Impl passes slot 0, the inflated root, here.
        this.rootLayout = root;
    }

    public static final int DEFAULT_FLAGS = 0;
}
