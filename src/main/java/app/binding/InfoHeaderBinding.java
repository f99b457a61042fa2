/*
 * Concrete binding for a header made of a title text, a divider and an info icon. Views are mapped
 * into a four-slot array and passed to the superclass constructor. With no variables, the single
 * dirty bit only records whether a rebind is pending between invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class InfoHeaderBinding extends LayoutFirstBillInfoBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Header text is slot 1, divider slot 2 and info icon slot 3. Slot 0 has no id entry and
        // is cast to the outer LinearLayout.
        sViewsWithIds.put(R.id.tv_header, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.iv_info, 3);
    }
    
    public InfoHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private InfoHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The superclass order is divider (slot 2), icon (slot 3), then header text (slot 1), not
        // slot order.
        super(bindingComponent, root, 0, (View) views[2], (ImageView) views[3], (TextView) views[1]);
        // -1 is immediately replaced by invalidateAll's 0x1.
        mDirtyFlags = -1;
        ((LinearLayout) views[0]).setTag((Object)null);
        // Registers this instance under the dataBinding tag so DataBindingUtil.getBinding(root)
        // returns it.
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Stores nothing and returns true for every id.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are bound; clearing the flag is the whole pass.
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
            // Sets the one pending bit and schedules executeBindings through requestRebind.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
