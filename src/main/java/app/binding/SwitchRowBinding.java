/*
 * Abstract binding for a row with a switch. It keeps the outer frame, the content layout and the
 * SwitchCompat that a concrete subclass provides.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final SwitchCompat switchView;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Five views are accepted. The textView and title parameters are not stored, so only the
     * container, content layout and switch are reachable through this type.
     */
    public SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ConstraintLayout contentLayout, SwitchCompat switchView, TextView textView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.switchView = switchView;
    }
}
