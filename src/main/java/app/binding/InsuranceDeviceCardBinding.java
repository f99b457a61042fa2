/*
 * Binds a card whose root is a LinearLayout, holding a purchase title and the three insurance
 * device texts. viewIdMap assigns slots 1 to 4, mapBindings returns a five-slot array, and the
 * constructor passes slots 4, 3, 2 and 1 to the superclass in that order. The flag follows the
 * same rule as the other bindings here: it is 1 after construction or invalidateAll and 0 after
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class InsuranceDeviceCardBinding extends LabelsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.purchase_title, 1);
        viewIdMap.put(R.id.list_item_insurance_device_title, 2);
        viewIdMap.put(R.id.list_item_insurance_device_desc, 3);
        viewIdMap.put(R.id.list_item_insurance_device_action_btn, 4);
    }


    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public InsuranceDeviceCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private InsuranceDeviceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the action button id, slot 3 the description, slot 2 the device title and slot
        // 1 the purchase title. Each must resolve to a TextView or one of its subclasses for the
        // cast to pass.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );

        ((LinearLayout) bindings[0]).setTag(null);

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

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
