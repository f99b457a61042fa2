/*
 * Binds a roaming card layout to ParentalControlCardBinding's fields: a ConstraintLayout root with
 * a header, an inner container, subtitle and processing texts, a button layout and a subscribe
 * switch. It binds no data. Construction sets up slots, tags and one rebind request, and the
 * binding pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class RoamingBinding extends ParentalControlCardBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.header_roaming, 1);
        VIEW_ID_MAP.put(R.id.container, 2);
        VIEW_ID_MAP.put(R.id.subtitle_text, 3);
        VIEW_ID_MAP.put(R.id.processing_text, 4);
        VIEW_ID_MAP.put(R.id.button_layout, 5);
        VIEW_ID_MAP.put(R.id.subscribe_button, 6);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public RoamingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, and 1 to 6 follow VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private RoamingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The button layout (slot 5) and container (slot 2) come first. The subscribe view is cast
        // to SwitchCompat, so the layout must use that type there.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ConstraintLayout) bindings[2],
                (TextView) bindings[1], (TextView) bindings[4], (SwitchCompat) bindings[6], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Overwrites any earlier value, including the initial -1, with the single bit 0x1.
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
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
