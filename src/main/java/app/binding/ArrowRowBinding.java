/*
 * Binds a row layout made of a title, a subtitle and an arrow image inside a ConstraintLayout, and
 * hands those views to ContainerBinding. The public constructor gathers the views with mapBindings
 * and passes the array to the private constructor, which tags the root and calls invalidateAll. No
 * variables are bound, so the remaining methods only track whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class ArrowRowBinding extends ContainerBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root container.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.title_text, 1);
        VIEWS_WITH_IDS.put(R.id.subtitle_text, 2);
        VIEWS_WITH_IDS.put(R.id.arrow, 3);
    }

    public long mDirtyFlags = -1L;

    public ArrowRowBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ArrowRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0,
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a rebind only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables; any id is accepted and the value is dropped.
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
