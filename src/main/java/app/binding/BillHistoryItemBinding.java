/*
 * Concrete binding for the bill history row layout. The public constructor uses the id table to
 * map the row into a nine-slot array, and the private constructor casts those slots into the
 * base-class fields. The layout declares no variables, so binding state is a single dirty bit:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class BillHistoryItemBinding extends BillHistoryBaseBinding {
    /**
     * Maps each view id to the slot that mapBindings fills for it, covering slots 1 to 8. Slot 0
     * has no entry here and is cast to the outer ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.billing_container, 1);
        sViewsWithIds.put(R.id.billing_cycle, 2);
        sViewsWithIds.put(R.id.bill_amount, 3);
        sViewsWithIds.put(R.id.bill_amount_layout, 4);
        sViewsWithIds.put(R.id.intl_bill_history_send_email, 5);
        sViewsWithIds.put(R.id.bill_history_list_item_bill_pdf_button_view, 6);
        sViewsWithIds.put(R.id.bill_history_list_item_bill_pdf_button, 7);
        sViewsWithIds.put(R.id.bill_history_list_item_bill_pdf_button_text, 8);
    }
    
    public BillHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private BillHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Argument order differs from slot order. For example, the amount text is slot 3 but the
        // first view argument, and the send-email button is slot 5 but the last argument.
        super(bindingComponent, root, 0, (TextView) views[3], (LinearLayout) views[4], (ImageView) views[7], (TextView) views[8],
                (RelativeLayout) views[6], (RelativeLayout) views[1], (TextView) views[2], (Button) views[5]);
        // -1 marks every bit dirty. invalidateAll at the end of the constructor replaces it with
        // 0x1.
        mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag((Object)null);
        // Registers this instance under the dataBinding tag so DataBindingUtil.getBinding(root)
        // can find it later.
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Stores nothing and returns true for every id and value.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so this pass only clears the flag, which makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single pending bit; requestRebind then schedules a pass that runs
            // executeBindings.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
