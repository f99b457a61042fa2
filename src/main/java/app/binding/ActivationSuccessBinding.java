/*
 * Concrete binding for the success-activation layout. It maps the layout's views into slots, hands
 * them to the base class and tracks a single dirty flag. It binds no variables or expressions, so
 * setVariable and onFieldChange change nothing and executeBindings only clears the flag.
 * Construction runs view mapping, tag setup and invalidateAll in that order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class ActivationSuccessBinding extends ActivationSuccessBaseBinding {

    /**
     * Maps view ids to slot indexes 1 to 3 in the array that mapBindings fills, and slot 0 holds
     * the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.successActivationImage, 1);
        sViewsWithIds.put(R.id.successActivationLabel, 2);
        sViewsWithIds.put(R.id.btnSuccessActivationGoDashboard, 3);
    }

    public ActivationSuccessBinding(DataBindingComponent component, View view) {
        // The array has four slots: the root plus the three ids listed above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ActivationSuccessBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (Button) bindings[3],
                (ImageView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is set, so hasPendingBindings() reports pending until the next executeBindings().
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
