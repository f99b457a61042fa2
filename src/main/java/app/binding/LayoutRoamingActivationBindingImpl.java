/*
 * Binds a layout whose root is itself a RecyclerView, so no id map is needed. The root lands in
 * slot 0 and is exposed through the superclass recyclerView field.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class LayoutRoamingActivationBindingImpl extends RecyclerBinding {

    public long dirtyFlags = -1L;

    public LayoutRoamingActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A null includes argument and a null id map give a one-slot array holding only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutRoamingActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        // recyclerView is the root view here, so this clears the root's layout tag before it is
        // retagged with this binding below.
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag counts as pending until executeBindings resets it.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
