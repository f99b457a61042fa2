/*
 * Concrete binding for a PIN verification screen. mapBindings finds the show-PIN button, send
 * icon, loading bar, title, subtitle, email text, passcode input and resend text once, and the
 * constructor passes them to PasscodeBinding. No variables or observed fields are bound, so its
 * state is a single dirty bit set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.PasscodeInputView;

public class PinVerificationBinding extends PasscodeBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Ids take slots 1–8; slot 0 is the root LinearLayout, which gives the nine slots passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_pin, 1);
        sViewsWithIds.put(R.id.ic_pin_send, 2);
        sViewsWithIds.put(R.id.pbLoading, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.email_text, 6);
        sViewsWithIds.put(R.id.pin_input_view, 7);
        sViewsWithIds.put(R.id.tvResend, 8);
    }

    public PinVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
                sViewsWithIds));
    }

    private PinVerificationBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Arguments follow PasscodeBinding's parameter order: email text (slot 6), send icon (2),
        // loading bar (3), passcode input (7), show-PIN button (1), subtitle (5), title (4),
        // resend (8).
        super(bindingComponent, root, 0, (TextView) bindings[6],
                (ImageView) bindings[2], (ProgressBar) bindings[3], (PasscodeInputView) bindings[7],
                (Button) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass clears the bit.
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Initial-render bit; executeBindings() only clears it since nothing is bound.
            this.mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int lIndex, Object lAbstractBindedItem, int lValue)
    {
        // Zero local fields are passed to the superclass, so no observable ever calls this.
        return false;
    }

    @Override
    public boolean setVariable(int lDataBinding, Object viewModel)
    {
        return true;
    }

}
