/*
 * Binds a payment footer layout with no variables. Eight views are found, seven are passed to the
 * base class and the root's tag is cleared, and the binding only records whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class PaymentFooterBinding extends IntlCurrentBillsItemFooterBinding {
    /**
     * Slots 1 to 7 come from view ids; slot 0, the root ConstraintLayout, is located by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.second_divider, 1);
        sViewsWithIds.put(R.id.footer_container, 2);
        sViewsWithIds.put(R.id.summary_text, 3);
        sViewsWithIds.put(R.id.pay_now, 4);
        sViewsWithIds.put(R.id.cvs, 5);
        sViewsWithIds.put(R.id.add_credit_card, 6);
        sViewsWithIds.put(R.id.footer_text, 7);
    }

    public PaymentFooterBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private PaymentFooterBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow the base class's parameter order, not slot order. add_credit_card (6)
        // and cvs (5) come first, and footer_text (7) sits before pay_now (4), so changing a slot
        // index changes which view each base field receives.
        super(dataBindingComponent, view, 0, (Button) objArr[6], (Button) objArr[5], (ConstraintLayout) objArr[2], (TextView) objArr[7], (Button) objArr[4],
                (View) objArr[1], (TextView) objArr[3]);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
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
            // This is the only flag; executeBindings clears it without setting any view.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    @Override
    public boolean setVariable(int i2, Object obj) {
        return true;
    }
}
