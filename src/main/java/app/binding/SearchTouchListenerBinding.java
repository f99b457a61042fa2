/*
 * Data-binding holder whose only view field, the switch, is stored once in the constructor after
 * ViewDataBinding has taken the root view and field count.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * A row holding one switch.
 */
public abstract class SearchTouchListenerBinding extends ViewDataBinding {
    public final SwitchCompat swMain;

    public SearchTouchListenerBinding(Object bindingComponent, View root, int localFieldCount,
            SwitchCompat swMain) {
        super(bindingComponent, root, localFieldCount);
        this.swMain = swMain;
    }
}
