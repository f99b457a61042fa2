/*
 * Concrete banner binding. It finds the card root and the plan_banner image with mapBindings,
 * passes them to LayoutPlanSummaryBannerBinding and tags the root with itself. Its only state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears, because the banner binds no
 * variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class LayoutPlanSummaryBannerBindingImpl extends LayoutPlanSummaryBannerBinding {

    /**
     * plan_banner is slot 1 and slot 0 is the card root, so 2 slots are mapped.
     */
    public static final SparseIntArray planBannerViewIds;
    public long mDirtyFlags = -1L;

    static {
        planBannerViewIds = new SparseIntArray();
        planBannerViewIds.put(R.id.plan_banner, 1);
    }

    public LayoutPlanSummaryBannerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, planBannerViewIds));
    }

    private LayoutPlanSummaryBannerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Here the root itself is kept, as cardView, while the image in slot 1 becomes imageView.
        super(dataBindingComponent, view, 0, (CardView) bindings[0], (ImageView) bindings[1]);
        // The tag is cleared through the stored field, which holds the same view as bindings[0].
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves a rebind pending until executeBindings runs.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
