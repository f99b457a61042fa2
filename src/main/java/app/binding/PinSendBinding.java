/*
 * Binds a PIN send screen to PasscodeScreenBinding's fields: a ConstraintLayout root with an icon,
 * title, subtitle, email text, a PasscodeInputView and a show-PIN button. Construction maps seven
 * slots, clears the root tag, registers itself on the root under the dataBinding id and schedules
 * a rebind. Nothing is bound from data, so each pass only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.PasscodeInputView;

public class PinSendBinding extends PasscodeScreenBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.ic_pin_send, 1);
        VIEW_ID_MAP.put(R.id.title_text, 2);
        VIEW_ID_MAP.put(R.id.subtitle_text, 3);
        VIEW_ID_MAP.put(R.id.email_text, 4);
        VIEW_ID_MAP.put(R.id.pin_input_view, 5);
        VIEW_ID_MAP.put(R.id.show_pin, 6);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public PinSendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six mapped ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private PinSendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The email text in slot 4 is passed first and the title in slot 2 last, matching the
        // superclass parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[1],
                (PasscodeInputView) bindings[5], (Button) bindings[6], (TextView) bindings[3],
                (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings from reporting a bind that has already
        // run.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
