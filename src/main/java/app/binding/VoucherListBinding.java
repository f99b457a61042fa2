/*
 * Binds a voucher list screen: a coordinator layout root holding a swipe-to-refresh container with
 * the list, a no-voucher text and a progress bar, all handed to ListRefreshBinding. Views are
 * mapped once through sViewIds, and the root is passed in and read back as rootLayout. No data is
 * bound, so executeBindings only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;

public class VoucherListBinding
        extends ListRefreshBinding {

    /**
     * no_voucher_text is slot 3 but goes in first, because the arguments follow the base parameter
     * order.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.swipe_container, 1);
        sViewIds.put(R.id.voucher_list, 2);
        sViewIds.put(R.id.no_voucher_text, 3);
        sViewIds.put(R.id.progress_bar, 4);
    }

    public VoucherListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    // the views are looked up once and handed to the base binding
    private VoucherListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ProgressBar) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
        );
        // The root reaches the base as its third argument and is stored as rootLayout, so its tag
        // is cleared through that field.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules the pass instead of running it at once, so repeated calls before
        // it runs share one pending pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
