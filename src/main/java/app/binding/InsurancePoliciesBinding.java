/*
 * Binds an insurance layout, a LinearLayout root with a header text and two RecyclerViews for
 * partners and policies, to InsuranceBase's fields. No variables or observed fields exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear the single dirty
 * bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class InsurancePoliciesBinding extends InsuranceBase {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.insurance_header, 1);
        VIEW_ID_MAP.put(R.id.insurance_partner_list, 2);
        VIEW_ID_MAP.put(R.id.insurance_policies_list, 3);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public InsurancePoliciesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, and header, partner list and policy list at 1 to 3, matching
        // VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private InsurancePoliciesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The root LinearLayout is not handed to the superclass; only its binding tag is cleared
        // next.
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2],
                (RecyclerView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, here only bit 0x1, means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, as localFieldCount is 0 and nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
