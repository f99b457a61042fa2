/*
 * Binds the marketing preference layout. mapBindings finds the header, the preference row, its
 * title and subtitle, and an arrow image, and these go to ContainerBindingBase. The layout has no
 * variables or observables, so the binding keeps a single pending bit. invalidateAll raises it in
 * the constructor, and executeBindings clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class MarketingPreferenceBinding extends ContainerBindingBase {

    /**
     * Slots 1 to 5 follow the root at slot 0, so 6 is the array size passed to mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.header_marketing, 1);
        VIEWS_WITH_IDS.put(R.id.cl_update_preference, 2);
        VIEWS_WITH_IDS.put(R.id.title_text, 3);
        VIEWS_WITH_IDS.put(R.id.subtitle_text, 4);
        VIEWS_WITH_IDS.put(R.id.arrow, 5);
    }

    public MarketingPreferenceBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    // Receives the views found by mapBindings, indexed as in VIEWS_WITH_IDS.
    private MarketingPreferenceBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Arguments go in slot order 5, 2, 1, 4, 3, and header_marketing (slot 1) is passed as a
        // TextView. Any mismatch between a slot and its cast fails with a ClassCastException here.
        super(dataBindingComponent, view, 0, (ImageView) objs[5], (ConstraintLayout) objs[2], (TextView) objs[1], (TextView) objs[4], (TextView) objs[3]);
        ((ConstraintLayout) objs[0]).setTag((Object) null);
        // Tags the root view with this binding so later lookups on that view find this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // The pass only clears the pending bit, because no view depends on any data.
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
            // Bit 1 is the only flag used; requestRebind schedules the pass that resets it.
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
