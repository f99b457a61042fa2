/*
 * Binds a payment card row: a linear layout root with a header, an edit icon, a card image and a
 * card number, all handed to DualImageTextBinding. Views are mapped once through sViewIds and cast
 * into the base constructor's order. The root's tag is then cleared, the binding is registered on
 * the root and a first pass is scheduled. executeBindings only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class PaymentCardBinding
        extends DualImageTextBinding {

    /**
     * Slots must match the casts below: payment_edit is slot 2 and becomes the second ImageView
     * argument, while card_image, slot 3, is the first.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.payment_header, 1);
        sViewIds.put(R.id.payment_edit, 2);
        sViewIds.put(R.id.card_image, 3);
        sViewIds.put(R.id.card_number, 4);
    }

    public PaymentCardBinding(DataBindingComponent bindingComponent, View root) {
        // The size 5 covers the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    // the views are looked up once and handed to the base binding
    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
