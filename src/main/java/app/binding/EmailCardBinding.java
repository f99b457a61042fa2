/*
 * Concrete binding for an email card row with a title, a card container, the email text and a
 * change button. It maps five slots, the root plus four ids, and hands them to the email-item base
 * class. It binds no variables, so its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class EmailCardBinding extends IntlBillsEmailItemBinding {

    /**
     * change_button sits at index 4, which is the slot cast to Button and passed as the base
     * class's third view.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_layout, 1);
        sViewsWithIds.put(R.id.bill_summary_email_card_view_title, 2);
        sViewsWithIds.put(R.id.tv_email_title, 3);
        sViewsWithIds.put(R.id.change_button, 4);
    }

    public EmailCardBinding(DataBindingComponent component, View view) {
        // Five slots: index 0 is the ConstraintLayout root, and indexes 1 to 4 come from the id
        // map.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private EmailCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (TextView) bindings[2],
                (LinearLayout) bindings[1], (Button) bindings[4],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass and schedules it through requestRebind().
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
