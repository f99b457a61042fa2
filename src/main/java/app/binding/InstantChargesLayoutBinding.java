/*
 * Binds the instant charges block: a linear layout root holding a title row, header and amount
 * texts, an action icon and a list, all passed to LayoutBillInstantChargesBinding. Construction
 * maps the views once through sViewIds and casts each slot in the order the base constructor lists
 * its parameters. It then registers the binding on the root and schedules a first pass. Nothing is
 * bound from data, so executeBindings only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class InstantChargesLayoutBinding
        extends LayoutBillInstantChargesBinding {

    /**
     * Slot numbers must match the casts in the private constructor: tv_instant_charges_amount is
     * slot 3 and reaches the base as tvInstantChargesAmount, which the base stores as
     * chargesAmount.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.instant_title_item, 1);
        sViewIds.put(R.id.tv_instant_charges_header, 2);
        sViewIds.put(R.id.tv_instant_charges_amount, 3);
        sViewIds.put(R.id.instant_action_view, 4);
        sViewIds.put(R.id.instant_charges_list, 5);
    }

    public InstantChargesLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 covers the root at slot 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    // the views are looked up once and handed to the base binding
    private InstantChargesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order, so slot 4, the action icon,
        // comes first.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules a pass instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
