/*
 * Binds a plan banner card to the views kept by LayoutRenewalPlanBinding: the banner image, banner
 * container, plan details text, details list and selection button. There are no variables or
 * observed fields, so binding reduces to setting and clearing one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class PlanBannerBinding extends LayoutRenewalPlanBinding {

    /**
     * Maps view ids to slots 1 to 5 of the 6-entry array from mapBindings; slot 0 is the root
     * CardView, whose tag the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.banner_container, 1);
        sViewsWithIds.put(R.id.plan_details, 4);
        sViewsWithIds.put(R.id.plan_details_list, 5);
        sViewsWithIds.put(R.id.plan_selection_button, 3);

    }

    public PlanBannerBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private PlanBannerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The banner image in slot 2 becomes the base's bannerImage; the others follow in the
        // order container, details text, details list, selection button.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (CardView) bindings[1], (TextView) bindings[4],
                (RecyclerView) bindings[5], (ImageView) bindings[3]);
        ((CardView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Always false, because no local fields are registered and so no change can call for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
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
}
