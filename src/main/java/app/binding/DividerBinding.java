/*
 * Binding for a layout with a single divider view inside a root RelativeLayout. mapBindings fills
 * a two-slot array, with the root in slot 0 and the divider id in slot 1, and the divider is
 * passed on as the content view. A dirty flag, guarded by synchronized(this), records whether a
 * binding pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class DividerBinding extends SingleViewBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.divider, 1);
    }

    public long mDirtyFlags = -1L;

    public DividerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private DividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The divider is cast to a plain View, so any view type carrying that id is accepted.
        super(bindingComponent, root, 0, (View) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // This is called after the lock is released. The pass it schedules clears the flag again
        // through executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts every variable id without keeping the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
