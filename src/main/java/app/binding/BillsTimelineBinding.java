/*
 * Binds a screen made of a toolbar, a bills timeline RecyclerView and a progress bar, all inside a
 * LinearLayout root, and passes them to ProgressListBinding. Construction first collects the views
 * through mapBindings. It then tags the root so the binding can be looked up from it, and marks a
 * rebind as pending. There are no variables, so executeBindings only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class BillsTimelineBinding extends ProgressListBinding {

    /**
     * Id-to-slot table for mapBindings; slots 1 to 3 hold the toolbar, list and progress bar, and
     * slot 0 holds the root.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.bills_timeline_list, 2);
        VIEWS_WITH_IDS.put(R.id.bills_progress_bar, 3);
    }

    public long mDirtyFlags = -1L;

    public BillsTimelineBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private BillsTimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0,
                (ProgressBar) bindings[3],
                (RecyclerView) bindings[2],
                (View) bindings[1]);
        // Slot 0 is the LinearLayout root; its tag is cleared after mapping, and the binding
        // itself is stored under R.id.dataBinding on the root.
        LinearLayout linear = (LinearLayout) bindings[0];
        linear.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here.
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
