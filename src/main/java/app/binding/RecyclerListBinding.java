/*
 * Concrete binding whose layout is a single RecyclerView. It maps one slot and passes that view up
 * as the list. It has no variables, so its state is one dirty bit set by invalidateAll and cleared
 * by executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class RecyclerListBinding extends AbstractListBinding {
    public long mDirtyFlags;
    
    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one slot with no id table, and slot 0 is passed straight to the
        // superclass as the RecyclerView.
        super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        mDirtyFlags = -1;
        // Clears the tag on the RecyclerView that slot 0 holds.
        recyclerView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every id as handled while storing nothing.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are bound; the pass only clears the flag.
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
            // Sets the pending bit and requests the pass that runs executeBindings.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
