/*
 * Captures the title, date and price TextViews of an instant-charges row under a LinearLayout root
 * and passes them to ThreeTextBinding; nothing is bound to them. invalidateAll sets bit 0x1 and
 * executeBindings clears it without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class LayoutInstantChargesItemBindingImpl extends ThreeTextBinding  {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Slots are 1 for the title, 2 for the date text and 3 for the price; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.instant_charges_title, 1);
        sViewsWithIds.put(R.id.instant_charges_date_text, 2);
        sViewsWithIds.put(R.id.instant_charges_price, 3);
    }

    public LayoutInstantChargesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutInstantChargesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in ThreeTextBinding's parameter order: date (2), price (3), then title (1).
        // Reordering these would hand each view to the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Makes the binding retrievable from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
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
