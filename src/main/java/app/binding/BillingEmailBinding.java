/*
 * Binds a LinearLayout row with a header text, an edit image and an email text, all found by view
 * id and passed to the base class. After mapping, the constructor stores itself on the root and
 * calls invalidateAll, which sets the dirty flag and requests a rebind. executeBindings then
 * clears that flag without touching any view. hasPendingBindings reads the flag under the same
 * lock.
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

public class BillingEmailBinding extends IconTextBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public BillingEmailBinding(DataBindingComponent bindingComponent, View view) {
        // A 4-slot array: root at 0, billing_header at 1, billing_edit at 2, email_text at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private BillingEmailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The image argument is slot 2 (billing_edit) and comes before the header text in slot 1.
        // The email text is last, from slot 3.
        super(bindingComponent, view, 0, (ImageView) bindings[2],
        (TextView) bindings[1], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
            // Nonzero here, so hasPendingBindings returns true until executeBindings runs.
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

    static {
        viewIdMap.put(R.id.billing_header, 1);
        viewIdMap.put(R.id.billing_edit, 2);
        viewIdMap.put(R.id.email_text, 3);
    }
}
