/*
 * Binds a countdown screen with a message text, a timer text, a back button and four guidelines
 * inside a ConstraintLayout, and hands them to AbstractBinding. mapBindings fills an eight-slot
 * array, and the private constructor casts each slot and passes them on in the superclass's
 * parameter order. It then tags the root and requests a first rebind. No variables or observables
 * exist, so the flag methods only report and clear whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class CountdownBinding extends AbstractBinding {

    /**
     * Slot numbers for each view id; slot 0 is the root layout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tvMsg, 1);
        VIEWS_WITH_IDS.put(R.id.tvTimer, 2);
        VIEWS_WITH_IDS.put(R.id.btnBack, 3);
        VIEWS_WITH_IDS.put(R.id.glStart, 4);
        VIEWS_WITH_IDS.put(R.id.glEnd, 5);
        VIEWS_WITH_IDS.put(R.id.glStartDouble, 6);
        VIEWS_WITH_IDS.put(R.id.glEndDouble, 7);
    }

    public long mDirtyFlags = -1L;

    public CountdownBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private CountdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow AbstractBinding's parameters rather than slot order: the button
        // (3), then the guidelines in the order end (5), end double (7), start (4), start double
        // (6), then the message (1) and timer (2) texts.
        super(
                bindingComponent, root, 0,
                (Button) bindings[3],
                (Guideline) bindings[5],
                (Guideline) bindings[7],
                (Guideline) bindings[4],
                (Guideline) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // The root ConstraintLayout is not handed to the superclass, so only its tag is reset
        // here.
        ConstraintLayout constraint = (ConstraintLayout) bindings[0];
        constraint.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is no view state to apply, so a rebind only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
