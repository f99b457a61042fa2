/*
 * Binds a layout whose root is a single text view, which is handed to LayoutHeaderBinding as
 * label. It maps only that root, registers on it and schedules a first pass that just clears the
 * dirty flags.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class TextOnlyItemBinding
        extends LayoutHeaderBinding {

    public long mDirtyFlags = -1L;

    public TextOnlyItemBinding(DataBindingComponent bindingComponent, View root) {
        // With a count of 1 and no id map, mapBindings fills only slot 0 with the root, so the
        // root must be a TextView or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
