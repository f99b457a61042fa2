/*
 * Maps the voucher detail layout's ten id-bearing views and its root ConstraintLayout into
 * VoucherDetailBinding, and binds no data itself. Construction clears the root tag, tags the root
 * with this binding and schedules a rebind whose executeBindings only zeroes mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class VoucherDetailBindingImpl extends VoucherDetailBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.voucher_image, 2);
        sViewsWithIds.put(R.id.html_text_desc, 3);
        sViewsWithIds.put(R.id.bottom_panel, 4);
        sViewsWithIds.put(R.id.middle_guideline_bottom_panel, 5);
        sViewsWithIds.put(R.id.voucher_button_container, 6);
        sViewsWithIds.put(R.id.voucher_button, 7);
        sViewsWithIds.put(R.id.weblink_button, 8);
        sViewsWithIds.put(R.id.mark_used_button, 9);
        // Ten ids plus the root make the 11 slots requested below. An id absent from the inflated
        // layout leaves its slot null, and the cast passes that null on to the superclass.
        sViewsWithIds.put(R.id.progress_bar, 10);
    }

    public long mDirtyFlags = -1L;

    public VoucherDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private VoucherDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the indices jump: bottom panel 4,
        // description 3, mark-used 9, guideline 5, progress bar 10, toolbar 1, voucher button 7,
        // its container 6, image 2, weblink 8.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.ProgressBar) bindings[10]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Button) bindings[8]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without calling setFragment, setVoucher or setLoading, so those
     * values reach the binding only through the setters themselves.
     */
    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
