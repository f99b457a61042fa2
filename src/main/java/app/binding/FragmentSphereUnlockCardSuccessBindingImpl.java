/*
 * Binds a success screen with a ConstraintLayout root, a tick image, a label and a button. Views
 * are found through the id map and passed to the superclass in its parameter order, and the root
 * is tagged with this binding. Variable id 10 is routed to setViewModel, and a rebind only clears
 * the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

public class FragmentSphereUnlockCardSuccessBindingImpl extends ButtonBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Each index here must agree with the cast in the private constructor: bindings[3] is cast
        // to Button, [2] to TextView and [1] to ImageView.
        viewIdMap.put(R.id.pinCreateSuccessTick, 1);
        viewIdMap.put(R.id.pinCreateSuccessLabel, 2);
        viewIdMap.put(R.id.btnGotIt, 3);
    }

    public FragmentSphereUnlockCardSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private FragmentSphereUnlockCardSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit here is 0x2; hasPendingBindings treats any nonzero value
                // as pending.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For example, setVariable(10, model) casts and forwards the model and returns true, while
        // setVariable(5, x) returns false to mark the id as unknown. An id-10 value of another
        // type throws ClassCastException.
        if (10 == variableId) {
            setViewModel((app.state.ByteStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.state.ByteStateViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
