/*
 * Abstract binding base that keeps one label TextView, handed in by a subclass once the
 * ViewDataBinding base is set up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLabelBinding extends ViewDataBinding {

    // views
    public final TextView labelText;

    public BaseLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

}
