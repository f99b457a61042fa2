/*
 * Concrete binding for a usage period form inside a linear-layout root. The form has a progress
 * bar, a usage type spinner with its label, start and end date texts with their labels, a date
 * barrier, a change button and a main button. It maps the eleven child views by id, passes them to
 * ContactFormBinding in that class's order, tags the root with itself and schedules a first
 * rebind. No variables are bound, so executeBindings only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class UsagePeriodBinding extends ContactFormBinding {

    /**
     * The ids take slots 1 to 11 in the order listed; with the root in slot 0, the array has 12
     * entries.
     */
    public static final SparseIntArray usagePeriodViewIds;
    public long mDirtyFlags = -1L;

    static {
        usagePeriodViewIds = new SparseIntArray();
        usagePeriodViewIds.put(R.id.progress_bar, 1);
        usagePeriodViewIds.put(R.id.usage_type_label, 2);
        usagePeriodViewIds.put(R.id.usage_type, 3);
        usagePeriodViewIds.put(R.id.usage_period_label, 4);
        usagePeriodViewIds.put(R.id.usage_period_start_label, 5);
        usagePeriodViewIds.put(R.id.usage_period_start, 6);
        usagePeriodViewIds.put(R.id.usage_period_end_label, 7);
        usagePeriodViewIds.put(R.id.usage_period_end, 8);
        usagePeriodViewIds.put(R.id.date_barrier, 9);
        usagePeriodViewIds.put(R.id.usage_period_change, 10);
        usagePeriodViewIds.put(R.id.button_main, 11);
    }

    public UsagePeriodBinding(DataBindingComponent dataBindingComponent, View view) {
        // A count below 12 would leave no room for slot 11, the main button.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, usagePeriodViewIds));
    }

    private UsagePeriodBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order is main button 11, barrier 9, progress bar 1, change button 10, end date 8 and
        // its label 7, period label 4, start date 6 and its label 5, spinner 3 and type label 2;
        // changing it would hand views to the wrong parent fields.
        super(dataBindingComponent, view, 0, (Button) bindings[11], (Barrier) bindings[9], (ProgressBar) bindings[1], (Button) bindings[10], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (Spinner) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding lets the library return this binding for the root
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending; hasPendingBindings stays true until executeBindings resets
            // the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so only invalidateAll makes a pass pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
