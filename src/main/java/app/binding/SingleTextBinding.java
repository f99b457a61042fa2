/*
 * Binds a layout whose only view is a TextView at the root, and passes no views to
 * ScreenBindingBase. Construction clears that view's tag, stores the binding on the root and
 * requests a rebind. With no variables, each rebind just clears the pending flag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class SingleTextBinding extends ScreenBindingBase {

    public long mDirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot with no id table, holding the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0);
        // The text view is not kept in a field; only its tag is reset.
        TextView text = (TextView) bindings[0];
        text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since no values are bound.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
