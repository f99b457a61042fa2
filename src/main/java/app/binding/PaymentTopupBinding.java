/*
 * Binds the top-up form, rooted in a ConstraintLayout, whose amount field, payment label, payment
 * card and two buttons are mapped to slots 1 to 5 by viewIdMap. mapBindings fills a six-slot
 * array, and the constructor casts and reorders the slots for the superclass. It then clears the
 * root's tag, registers itself on the root and invalidates, and the remaining methods maintain the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;
import com.alsabex.selfcare.v2.widgets.PrefixedEditText;

public class PaymentTopupBinding extends PaymentFormBinding {


    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.etAmount, 1);
        viewIdMap.put(R.id.tVPaymentLabel, 2);
        viewIdMap.put(R.id.cPaymentCard, 3);
        viewIdMap.put(R.id.btnTopup, 4);
        viewIdMap.put(R.id.btnLater, 5);
    }


    public long mDirtyFlags = -1L;

    public PaymentTopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private PaymentTopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Order passed: slot 5 (btnLater), slot 4 (btnTopup), slot 3 (cPaymentCard as
        // PaymentMethodView), slot 1 (etAmount as PrefixedEditText), then slot 2 (tVPaymentLabel).
        // If any of these ids holds a view of another class, its cast throws.
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                (Button) bindings[4],
                (PaymentMethodView) bindings[3],
                (PrefixedEditText) bindings[1],
                (TextView) bindings[2]

        );

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        // The flag becomes 1, so hasPendingBindings reports true until the scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
