/*
 * Binds a layout whose FrameLayout root holds a RecyclerView with id rvData. The id maps to slot
 * 1, mapBindings fills a two-slot array with the root in slot 0, and the RecyclerView is handed to
 * the superclass. Setup then clears the root's tag, registers the binding on the root and marks it
 * dirty so that a pass is scheduled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class RecyclerDataBinding extends ViewGroupBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.rvData, 1);
    }

    public long mDirtyFlags = -1L;

    public RecyclerDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private RecyclerDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The rvData view must be a RecyclerView, or this cast throws ClassCastException while the
        // superclass arguments are evaluated.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);

        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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

        // Called outside the synchronized block, after the flag is already 1.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
