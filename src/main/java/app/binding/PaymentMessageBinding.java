/*
 * Binds a payment message layout to fixed fields in the base binding: an icon, time, message,
 * value, payment label, payment card, a group and a top-up button. It declares no variables and
 * watches no fields, so its only state is one dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;

public class PaymentMessageBinding extends PaymentSummaryBaseBinding {

    /**
     * Links each view id to its slot in the 9-entry array built by mapBindings; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnTopup, 8);
        sViewsWithIds.put(R.id.cPaymentCard, 6);
        sViewsWithIds.put(R.id.grpPayment, 7);
        sViewsWithIds.put(R.id.iVMessage, 1);
        sViewsWithIds.put(R.id.tVPaymentLabel, 5);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.tvMessageTime, 2);
        sViewsWithIds.put(R.id.tvMessageValue, 4);

    }

    public PaymentMessageBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private PaymentMessageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Hands the slots to the base in the order it expects: top-up button, payment card, group,
        // icon, payment label, message, time, value. That order differs from the slot order.
        super(dataBindingComponent, view, 0, (Button) bindings[8], (PaymentMethodView) bindings[6], (Group) bindings[7],
                (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled, though nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
