/*
 * Binds a layout whose root view is a single TextView. The view is collected as slot 0 by
 * mapBindings and passed to the base class. The constructor then clears its tag, stores the
 * binding on the root and calls invalidateAll, which sets the dirty flag that executeBindings
 * clears.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class TextBinding extends TextBindingBase {

    public long dirtyFlags = -1;

    public TextBinding(DataBindingComponent bindingComponent, View view) {
        // One slot and no id map, so bindings[0] is the root, which must be a TextView or the cast
        // throws ClassCastException.
        super(bindingComponent, view, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        // textView is the root view, so this clears the root's tag.
        this.textView.setTag(null);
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
            // Set to 1, making hasPendingBindings true until executeBindings runs.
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
