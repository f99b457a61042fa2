/*
 * Binds a plan price card with a border item, total price and total amount labels, and a
 * price-details list. mapBindings fills five slots, with the CardView root at slot 0. The private
 * constructor passes the border layout, list, amount and price, in that order, to
 * LayoutPlanPaymentSummaryBinding. A lock-guarded dirty flag records pending work: invalidateAll
 * sets it to 1 and executeBindings sets it back to 0.
 */
package app.binding;

import android.view.View;

public class PlanPriceDetailsBinding extends LayoutPlanPaymentSummaryBinding {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.border_item, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.total_price, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.total_amount, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.plan_price_details, 4);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public PlanPriceDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private PlanPriceDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (total_amount) is passed before slot 2 (total_price). The parent's parameter
        // order, not the table order, decides which label each parent field receives; both are
        // TextViews, so a swap would not fail.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // The binding is stored on the root only after all views are cast, and a rebind is flagged
        // afterwards.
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

    /**
     * Returns false because no observable fields are registered, so no field change triggers a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
