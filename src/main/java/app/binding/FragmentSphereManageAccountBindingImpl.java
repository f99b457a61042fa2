/*
 * Binds a layout whose root view is itself a RecyclerView. mapBindings is called with one slot and
 * no id map, so only the root at index 0 is collected and cast to RecyclerView. After clearing its
 * tag and storing itself on the root, the binding calls invalidateAll, and executeBindings later
 * just clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class FragmentSphereManageAccountBindingImpl extends RecyclerBindingBase {

    public long dirtyFlags = -1;

    public FragmentSphereManageAccountBindingImpl(DataBindingComponent bindingComponent, View view) {
        // With one slot and a null id map, bindings[0] is the root, so the root must be a
        // RecyclerView or the cast throws ClassCastException.
        super(bindingComponent, view, 0, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        // recyclerView and the root view are the same object here.
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        synchronized(this){
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Set to 1, so hasPendingBindings returns true until executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value){
        return true;
    }
}
