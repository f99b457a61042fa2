/*
 * Binds a layout whose root ConstraintLayout holds an image and a label, finds both by view id and
 * passes them to the base class. Construction maps the views, stores this binding on the root,
 * then marks it dirty and requests a rebind. executeBindings only clears the dirty flags, so
 * hasPendingBindings reports true from invalidateAll until the next executeBindings. dirtyFlags is
 * shared state, and every read or write of it holds the lock on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.state.ByteStateViewModel;

import com.alsabex.selfcare.id.R;

public class AccountBlockedBinding extends AbstractPaymentMethodBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public AccountBlockedBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 3-slot array with the root at 0, and each view whose id is a key in
        // viewIdMap goes to the slot mapped to that id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private AccountBlockedBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the accountBlockedImage view and slot 2 is the accountBlockedLabel view, each
        // cast to the type the base constructor takes.
        super(bindingComponent, view, 0, (ImageView) bindings[1],
        (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(view) return
        // this object later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value){
        boolean stylishVariableSet;
        // Only variable id 10 is accepted. The cast throws ClassCastException if value is not a
        // ByteStateViewModel, while null passes. Any other id returns false.
        if (10 == variableId) {
            ByteStateViewModel byteModel = (ByteStateViewModel) value;
            stylishVariableSet = true;
        } else {
            stylishVariableSet = false;
        }

        return stylishVariableSet;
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
            // Set to 2 here, so hasPendingBindings returns true (2 != 0) until executeBindings
            // resets it to 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }

    static {
        viewIdMap.put(R.id.accountBlockedImage, 1);
        viewIdMap.put(R.id.accountBlockedLabel, 2);
    }
}
