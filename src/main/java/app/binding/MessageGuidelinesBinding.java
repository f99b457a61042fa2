/*
 * Concrete binding for a message with a confirm button laid out between guidelines. The id table
 * fills a seven-slot array, and the private constructor reorders the slots into the superclass
 * parameters. It declares no variables, so its only state is one dirty bit: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class MessageGuidelinesBinding extends ButtonGuidelineBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        // Message text is slot 1, the button slot 2, and the four guidelines slots 3 to 6. Slot 0
        // has no id entry and is cast to the outer ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.btnConfirm, 2);
        sViewsWithIds.put(R.id.glStart, 3);
        sViewsWithIds.put(R.id.glEnd, 4);
        sViewsWithIds.put(R.id.glStartDouble, 5);
        sViewsWithIds.put(R.id.glEndDouble, 6);
    }
    
    public MessageGuidelinesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private MessageGuidelinesBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Example: the superclass takes glEnd (slot 4) before glEndDouble (6), then glStart (3)
        // and glStartDouble (5), so slot order is not argument order.
        super(bindingComponent, root, 0, (Button) views[2], (Guideline) views[4], (Guideline) views[6], (Guideline) views[3],
                (Guideline) views[5], (TextView) views[1]);
        // -1 is replaced by 0x1 when invalidateAll runs below.
        mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag((Object)null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flag ends the pending state.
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
            // Sets the single dirty bit, then schedules a rebind.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
