/*
 * Binds the e-mail set layout, which has no bound views. It keeps one slot for the root and a
 * dirty bit that construction and invalidateAll raise and an executeBindings pass lowers.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

/**
 * E-mail set screen; its views are read by the screen itself, so it binds none.
 */
public class EmailSetBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all bits set, so the binding already reads as pending before the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    public EmailSetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private EmailSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag key so it can be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
