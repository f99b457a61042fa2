/*
 * Concrete binding for a support description card with a title, a subtitle and a next icon. Views
 * are mapped into a four-slot array and passed to the superclass constructor in its own order. It
 * declares no variables, so its state is one dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SupportDescriptionBinding extends CardBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Title is slot 1, subtitle slot 2 and the next icon slot 3. Slot 0 has no id entry and is
        // cast to the CardView.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvSubtitle, 2);
        sViewsWithIds.put(R.id.support_description_view_next, 3);
    }
    
    public SupportDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private SupportDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The order is card (0), icon (3), subtitle (2), then title (1).
        super(bindingComponent, root, 0, (CardView) views[0], (ImageView) views[3], (TextView) views[2], (TextView) views[1]);
        // Replaced by 0x1 when invalidateAll runs at the end.
        mDirtyFlags = -1;
        ((View) super.cardView).setTag((Object)null);
        // Registers this instance for DataBindingUtil.getBinding(root).
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id; the value is ignored.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Binds nothing and clears the flag.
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
            // Marks the single bit and requests a rebind.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
