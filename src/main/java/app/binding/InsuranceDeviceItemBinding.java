/*
 * Binds an insurance-device list row of three text views (title, name and status) and holds no
 * variables. mapBindings fills four slots: the root plus three ids. The constructor passes name
 * (slot 2), status (slot 3) and title (slot 1), in that order, to TwoTextBindingBase. One dirty
 * flag tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package app.binding;

import android.view.View;

public class InsuranceDeviceItemBinding extends TwoTextBindingBase {

    /**
     * Keys are view ids and values are slot indices. An id missing from the inflated layout leaves
     * its slot null, and the constructor's cast then passes null on.
     */
    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.list_item_insurance_device_title, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.list_item_insurance_device_name, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.list_item_insurance_device_status, 3);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public InsuranceDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private InsuranceDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any variableId and stores nothing, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
