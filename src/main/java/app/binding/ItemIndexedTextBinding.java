/*
 * Binds a list item made of index, title and description text views in a ConstraintLayout, and
 * passes them to BaseIndexedTextBinding. mapBindings places the views into a four-slot array, and
 * the private constructor reorders them to match the superclass. It then tags the root and
 * requests a first rebind. With no variables, executeBindings only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class ItemIndexedTextBinding extends BaseIndexedTextBinding {

    /**
     * Slot numbers: index 1, title 2, description 3; slot 0 is the root.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.index, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.description, 3);
    }

    public long mDirtyFlags = -1L;

    public ItemIndexedTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ItemIndexedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes description, index, title in that order, so the slots are passed as
        // 3, 1, 2.
        super(
                bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // Slot 0 is the root layout; its tag is cleared, and the binding is then stored on the
        // root under R.id.dataBinding.
        ConstraintLayout constraint = (ConstraintLayout) bindings[0];
        constraint.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The rebind has no views to update and just resets the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
