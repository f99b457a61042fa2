/*
 * Binds an upcoming bill row rooted in a LinearLayout, with a title, an amount and an info icon
 * mapped to slots 1 to 3. mapBindings fills a four-slot array, and the constructor passes slots 3,
 * 2 and 1 to the superclass, then clears the root tag, registers itself on the root and
 * invalidates. The flag methods then report and clear pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class UpcomingBillBinding extends ImageTextBinding {

    // Static sparse int array with view id and identifier
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_upcoming_bill_title, 1);
        viewIdMap.put(R.id.tv_upcoming_bill_amount, 2);
        viewIdMap.put(R.id.ic_info_action, 3);
    }

    // Initialize dirty flags
    public long mDirtyFlags = -1L;

    public UpcomingBillBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private UpcomingBillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (ic_info_action) must be an ImageView, and slots 2 and 1 (amount and title) must
        // be TextViews. A slot left null by a missing id passes its cast as null.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag from -1 to 1 and schedules the first pass. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, so no view reads a variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
