/*
 * Concrete binding for a layout with a frame-layout root and one RecyclerView, which it hands to
 * RecyclerContainerBinding. Construction maps the views, tags the root with this binding and
 * requests the first rebind. Later passes only reset mDirtyFlags, because the binding has no
 * variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class FragmentShopSubscriptionsBindingImpl extends RecyclerContainerBinding {

    /**
     * Only rvData has an id entry, in slot 1; the frame-layout root is slot 0, so mapBindings is
     * asked for 2 slots.
     */
    public static final SparseIntArray recyclerViewIds;
    public long mDirtyFlags = -1L;

    static {
        recyclerViewIds = new SparseIntArray();
        recyclerViewIds.put(R.id.rvData, 1);
    }

    public FragmentShopSubscriptionsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, recyclerViewIds));
    }

    private FragmentShopSubscriptionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Only the RecyclerView is passed on; the root is used just to clear its tag.
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
        // The constructor registers zero local fields, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
