/*
 * Concrete loading binding. It maps the loading layout into a four-slot array and passes the error
 * view, image and label up. It has no variables, so its state is one dirty bit that invalidateAll
 * sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class LoadingErrorBinding extends LoadingBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // The error view, image and label take slots 1 to 3. Slot 0 has no id entry and is cast to
        // the outer FrameLayout.
        sViewsWithIds.put(R.id.loading_error, 1);
        sViewsWithIds.put(R.id.loadingImage, 2);
        sViewsWithIds.put(R.id.loadingLabel, 3);
    }
    
    public LoadingErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private LoadingErrorBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots 1, 2 and 3 match the superclass parameter order directly.
        super(bindingComponent, root, 0, (View) views[1], (ImageView) views[2], (TextView) views[3]);
        // Overwritten with 0x1 by invalidateAll at the end of the constructor.
        mDirtyFlags = -1;
        ((FrameLayout) views[0]).setTag((Object)null);
        // Makes DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id is reported as handled, though nothing is stored.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are bound; the pass only clears the flag so hasPendingBindings becomes
            // false.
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
            // Marks the single pending bit and requests the pass that runs executeBindings.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
