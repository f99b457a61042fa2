/*
 * Binds the physical card activation layout. The public constructor sorts the inflated views into
 * three slots by the ids in sViewsWithIds: the root, the input and the button. It then marks the
 * binding dirty so that a rebind pass runs. The binding has no variables or expressions, so that
 * pass only clears the dirty flags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

/**
 * Physical card activation: the card code input and the submit button.
 */
public class ActivatePhysicalCardBinding extends ViewDataBinding {

    /**
     * Maps each layout view id to its binding slot; slot 0 is kept for the root view, so the two
     * ids take 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public final EditText activePhysicalCardInput;

    public final Button submitButton;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.active_physical_card_input, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
    }

    public ActivatePhysicalCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivatePhysicalCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.activePhysicalCardInput = (EditText) bindings[1];
        this.submitButton = (Button) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding is how data binding finds the existing binding for
        // this view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ActivatePhysicalCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the only dirty bit; requestRebind schedules executeBindings, which clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
