/*
 * Binding for a layout whose root is a single TextView. It maps one slot and passes that view to
 * the label base class. It binds no variables, so invalidateAll sets the flag to 1 and
 * executeBindings resets it to 0.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SingleLabelBinding extends BaseLabelBinding {

    /**
     * Starts at -1, so the binding reads as pending until the first executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    public SingleLabelBinding(DataBindingComponent component, View view) {
        // With one slot and no id map, index 0 is the root itself, so the root must be a TextView
        // or this cast fails.
        super(component, view, 0, (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        this.labelText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
