/*
 * Binds an insurance device list row whose root is a RelativeLayout. The title, description and
 * action button ids map to slots 1 to 3, mapBindings fills a four-slot array, and the constructor
 * passes the slots to the base class in reverse order. After that, the binding tracks a single
 * dirty flag: invalidateAll sets it and schedules a pass, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class InsuranceDeviceBinding extends InsuranceDeviceBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.list_item_insurance_device_title, 1);
        viewIdMap.put(R.id.list_item_insurance_device_desc, 2);
        viewIdMap.put(R.id.list_item_insurance_device_action_btn, 3);
    }

    public long mDirtyFlags = -1L;

    public InsuranceDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private InsuranceDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (action button id) becomes actionText, slot 2 (description) becomes
        // descriptionText and slot 1 (title) becomes titleText. The action id must name a TextView
        // or one of its subclasses such as Button, or the cast throws.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]

        );

        ((RelativeLayout) bindings[0]).setTag(null);

        // From here on, the library can look up this binding from the root view.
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
            // Returns true from construction until the first executeBindings pass, and again after
            // each invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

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
