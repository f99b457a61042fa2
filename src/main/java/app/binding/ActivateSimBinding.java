/*
 * Binds a ConstraintLayout screen holding an AppCompatEditText, guidelines, texts and an activate
 * button, and on the first binding pass attaches a required-field validation to the edit text.
 * Construction maps the views into slots, passes them to ContentActionBinding, marks everything
 * dirty and asks for a rebind. executeBindings later consumes the dirty flag under the same lock
 * that invalidateAll and hasPendingBindings use.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.animation.ViewUtilsKt;

import com.alsabex.selfcare.id.R;

public class ActivateSimBinding extends ContentActionBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Maps each layout view id to its slot in the bindings array. Slots 0 and 1 (root and edit
        // text) are not listed here.
        VIEW_ID_MAP.put(R.id.glLeft, 2);
        VIEW_ID_MAP.put(R.id.glRight, 3);
        VIEW_ID_MAP.put(R.id.sign_in_info, 4);
        VIEW_ID_MAP.put(R.id.email_title, 5);
        VIEW_ID_MAP.put(R.id.subtitle_text, 6);
        VIEW_ID_MAP.put(R.id.btnActivateSim, 7);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public ActivateSimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root, 1 for the edit text, and 2 to 7 from VIEW_ID_MAP. The count
        // must stay one above the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private ActivateSimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[7], (AppCompatEditText) bindings[1],
                (TextView) bindings[5], (Guideline) bindings[2], (Guideline) bindings[3], (TextView) bindings[4],
                (TextView) bindings[6]);
        ((AppCompatEditText) this.contentView).setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so an invalidateAll arriving afterwards
            // sets the bit again. The view work below runs outside the lock.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set by invalidateAll, so the validation is added after construction and after
        // any later full invalidation. For example, 1 & 0x1 = 1 runs it, while 0 skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtilsKt.addRequiredValidation((AppCompatEditText) this.contentView, R.string.update_address_mandatory_fields);
        }
    }

}
