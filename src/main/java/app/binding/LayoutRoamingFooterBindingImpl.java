/*
 * Binds a layout whose root is itself the hint text, so mapBindings gets no id table and a single
 * slot. The text goes to LayoutRoamingFooterBinding, the view is tagged with this binding and the
 * first rebind is scheduled. Running that rebind only clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class LayoutRoamingFooterBindingImpl extends LayoutRoamingFooterBinding {

    public long mDirtyFlags = -1L;

    public LayoutRoamingFooterBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Slot 0 of the mapped array is the root view, cast straight to TextView; if the layout
        // root were not a TextView, this cast would throw ClassCastException.
        super(dataBindingComponent, view, 0, (TextView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.hint.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets mDirtyFlags to 1, so a pass stays pending from construction until executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
