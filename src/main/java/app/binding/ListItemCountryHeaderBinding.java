/*
 * Abstract binding base for a country header row that passes its arguments to ViewDataBinding and
 * keeps no view field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemCountryHeaderBinding extends ViewDataBinding {

    public ListItemCountryHeaderBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            final TextView title) {
        // The title view is accepted but not stored, so it can't be reached through this class.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Not read within this class.
     */
    public static final int DEFAULT_FLAGS = 0;
}
