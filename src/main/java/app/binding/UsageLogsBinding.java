/*
 * Binds the usage-logs card declared by BillsUsageLogsItemBinding. It maps the card layout, email
 * card title, usage-logs row and info title by id and passes them to the superclass in its
 * parameter order. With no bound variables, the rebind methods only set and clear mDirtyFlags
 * under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class UsageLogsBinding extends BillsUsageLogsItemBinding
{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.card_layout, 1);
        VIEW_IDS.put(R.id.bill_summary_email_card_view_title, 2);
        VIEW_IDS.put(R.id.cl_open_usage_logs_screen, 3);
        VIEW_IDS.put(R.id.tv_info_title, 4);
    }

    public UsageLogsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and ids 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private UsageLogsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: title (2), card layout (1), usage-logs row (3),
        // info title (4). The card layout fills the superclass's baseLayout parameter.
        super(bindingComponent, root, 0, (TextView) bindings[2], (LinearLayout) bindings[1],
                (ConstraintLayout) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // Stores this instance under the dataBinding key so DataBindingUtil.getBinding(root)
        // returns it.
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
