/*
 * Binds a layout made of a single LinearLayout root with no mapped children to ScreenBindingBase.
 * Construction finds the root, clears its binding tag, registers itself on the root view and
 * requests a rebind. With no variables or fields, executeBindings only clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class SingleContainerBinding extends ScreenBindingBase {

    // dirty flag
    public long dirtyFlags = -1;
    public SingleContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot for the root. The id map is null because no child view is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the views found by mapBindings
    private SingleContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass receives no views, only the component, the root and a field count of
        // zero.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
