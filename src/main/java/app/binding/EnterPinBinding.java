/*
 * Binds the PIN entry screen. It maps the prompt label, PIN input, error text, choices row,
 * try-biometric and reset-PIN buttons and four guidelines by id, then passes them to
 * PinEntryBinding in that constructor's parameter order. No variable reaches a view, so the rebind
 * methods only set and clear mDirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PinEditText;

public class EnterPinBinding extends PinEntryBinding
{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.enterPinLabel, 1);
        VIEW_IDS.put(R.id.enterPinInput, 2);
        VIEW_IDS.put(R.id.tvError, 3);
        VIEW_IDS.put(R.id.llChoices, 4);
        VIEW_IDS.put(R.id.btnTryBiometric, 5);
        VIEW_IDS.put(R.id.btnResetPin, 6);
        VIEW_IDS.put(R.id.glStart, 7);
        VIEW_IDS.put(R.id.glEnd, 8);
        VIEW_IDS.put(R.id.glStartDouble, 9);
        VIEW_IDS.put(R.id.glEndDouble, 10);
    }

    public EnterPinBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 for the root plus ids 1 through 10 from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private EnterPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order. Reset PIN (slot 6) comes
        // before try biometric (slot 5), and glEnd (8) comes before glEndDouble (10). Each cast
        // must match the widget the layout declares for that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[5], (PinEditText) bindings[2],
                (TextView) bindings[1], (Guideline) bindings[8], (Guideline) bindings[10], (Guideline) bindings[7],
                (Guideline) bindings[9], (LinearLayout) bindings[4], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
