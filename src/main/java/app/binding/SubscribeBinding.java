/*
 * Concrete binding for a subscribe row: a title, a subtitle and a button layout holding a
 * SwitchCompat, under a constraint-layout root. It maps those views through subscribeViewIds,
 * passes them to ToggleBinding, registers itself on the root and schedules a first rebind. After
 * that, executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SubscribeBinding extends ToggleBinding {

    /**
     * The title is slot 1, the subtitle 2, the button layout 3 and the switch 4; with the root at
     * 0, this needs 5 slots.
     */
    public static final SparseIntArray subscribeViewIds;
    public long mDirtyFlags = -1L;

    static {
        subscribeViewIds = new SparseIntArray();
        subscribeViewIds.put(R.id.title_text, 1);
        subscribeViewIds.put(R.id.subtitle_text, 2);
        subscribeViewIds.put(R.id.button_layout, 3);
        subscribeViewIds.put(R.id.subscribe_button, 4);
    }

    public SubscribeBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, subscribeViewIds));
    }

    private SubscribeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // ToggleBinding takes the button layout and the switch first, then the subtitle before the
        // title, so the slots are passed in the order 3, 4, 2, 1.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[3], (SwitchCompat) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets the library find the binding from the
        // root view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change can never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is dropped.
        return true;
    }
}
