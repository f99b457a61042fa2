/*
 * Binds a layout with a LinearLayout root and exposes that root to ViewGroupBinding as rootGroup;
 * no variables are bound. invalidateAll sets bit 0x1 and executeBindings clears it without writing
 * anything.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class LayoutBonusGameBindingImpl extends ViewGroupBinding  {
    public long mDirtyFlags = -1L;

    public LayoutBonusGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: only the root is captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutBonusGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        ((android.widget.LinearLayout) this.rootGroup).setTag(null);
        // Registers the binding on the root, which here is the same view as rootGroup.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
