/*
 * Binds a plan details layout to PlanDetailsBase's fields: a FrameLayout root with a details card,
 * a features list, a learn-more text, a PaymentMethodView and a buy button. Construction maps six
 * slots, clears the root tag, registers on the root view and requests a rebind. The binding pass
 * has no data to apply and only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;

public class PaymentPlanBinding extends PlanDetailsBase {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.details_card, 1);
        VIEW_ID_MAP.put(R.id.features_list, 2);
        VIEW_ID_MAP.put(R.id.learn_more, 3);
        VIEW_ID_MAP.put(R.id.payment_method, 4);
        VIEW_ID_MAP.put(R.id.buy_now, 5);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public PaymentPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private PaymentPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The buy button from slot 5 comes first because the superclass constructor takes it
        // first.
        super(bindingComponent, root, 0, (Button) bindings[5], (CardView) bindings[1], (RecyclerView) bindings[2],
                (TextView) bindings[3], (PaymentMethodView) bindings[4]);
        ((FrameLayout) bindings[0]).setTag(null);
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
            // Returns true until executeBindings has cleared the bit set at construction.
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
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
