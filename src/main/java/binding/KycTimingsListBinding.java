/*
 * Binds the KYC timings dialog. The constructor maps three slots (root, list and header), passes
 * the list and header to the superclass and clears the root's tag. It then tags the root with this
 * binding and raises the dirty bit; executeBindings has no expressions and only lowers it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerTextBinding;

import com.alsabex.selfcare.id.R;

/**
 * KYC timings dialog: a header text over the list of timings.
 */
public class KycTimingsListBinding extends RecyclerTextBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1 and the header slot 2; these indexes must match the casts to
        // RecyclerView and TextView below.
        sViewsWithIds.put(R.id.kyc_timings_list, 1);
        sViewsWithIds.put(R.id.kyc_timings_header, 2);
    }

    public KycTimingsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private KycTimingsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
