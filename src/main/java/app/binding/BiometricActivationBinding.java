/*
 * Binds the biometric activation screen. It locates an image, a label, an enable button, a
 * do-it-later button and two guidelines by id, hands them to ActionBinding and registers itself on
 * the root. No variable or observable field drives any view, so a rebind only clears the dirty
 * flag. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class BiometricActivationBinding extends ActionBinding
{
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is not assigned
     * here; the constructor reads it as the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.activeBiometricImage, 1);
        VIEW_IDS.put(R.id.activeBiometricLabel, 2);
        VIEW_IDS.put(R.id.btnEnabledBiometric, 3);
        VIEW_IDS.put(R.id.btnDoItLaterPin, 4);
        VIEW_IDS.put(R.id.glStart, 5);
        VIEW_IDS.put(R.id.glEnd, 6);
    }

    public BiometricActivationBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root at 0 plus the six ids at 1 to 6. A smaller count would leave
        // no room for slot 6 and the mapping would fail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private BiometricActivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[4],
                (Button) bindings[3], (Guideline) bindings[6], (Guideline) bindings[5]);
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
