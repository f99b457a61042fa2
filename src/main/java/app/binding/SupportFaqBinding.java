/*
 * Binds a FAQ item whose root LinearLayout holds one text view found by id. The root is passed to
 * the base class as the container, so the constructor clears the root's tag through faqContainer.
 * It then stores itself on the root and calls invalidateAll, which sets the dirty flag that
 * executeBindings later clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SupportFaqBinding extends SupportFaqBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public SupportFaqBinding(DataBindingComponent bindingComponent, View view) {
        // A 2-slot array: the root LinearLayout at 0 and support_dynamic_faq_text at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private SupportFaqBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root view itself is passed as the container, so it must be a LinearLayout, or the
        // cast throws ClassCastException.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0],
        (TextView) bindings[1]);
        // faqContainer is the root from slot 0, so this clears the root's tag.
        this.faqContainer.setTag(null);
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
            // Set to 1; hasPendingBindings stays true until executeBindings.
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
        viewIdMap.put(R.id.support_dynamic_faq_text, 1);
    }
}
