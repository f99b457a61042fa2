/*
 * Binds a row layout with a label, a button container, a switch and an action view, and passes
 * them to SwitchRowBindingBase. The row declares no variables or observed fields. Binding
 * therefore only tracks one pending flag, set by invalidateAll and cleared by executeBindings
 * without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class LayoutProfileDirectoryItemBindingImpl extends SwitchRowBindingBase {

    /**
     * Slot 0 is the root card and slots 1 to 4 are the ids listed here, so 5 is passed to
     * mapBindings. The fully qualified R entries name the same resource class as the imported R.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.text, 1);
        VIEWS_WITH_IDS.put(com.alsabex.selfcare.id.R.id.button_layout, 2);
        VIEWS_WITH_IDS.put(com.alsabex.selfcare.id.R.id.subscribe_button, 3);
        VIEWS_WITH_IDS.put(com.alsabex.selfcare.id.R.id.button_action, 4);
    }

    public LayoutProfileDirectoryItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    // Receives the views found by mapBindings, indexed as in VIEWS_WITH_IDS.
    private LayoutProfileDirectoryItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // The base constructor takes slots 4, 2, 3 and 1 in that order. Taking the wrong slot
        // would cast a widget to the wrong type and throw a ClassCastException.
        super(dataBindingComponent, view, 0, (View) objs[4], (FrameLayout) objs[2], (SwitchCompat) objs[3], (TextView) objs[1]);
        ((CardView) objs[0]).setTag((Object) null);
        // Storing this binding under the dataBinding tag on the root view lets later lookups reuse
        // this instance.
        view.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only marks the row as up to date.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 keeps hasPendingBindings true until the scheduled executeBindings
            // resets it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
