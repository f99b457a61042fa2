/*
 * Concrete binding for the payment-method screen. The id table maps ten slots: details card, name,
 * id-number and price texts, payment method view, terms checkbox and text, coverage text and
 * confirm button. The private constructor reorders them into the superclass parameters. It
 * declares no variables, so binding only toggles one dirty bit between invalidateAll and
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;

public class PaymentMethodBinding extends AbstractPaymentMethodBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 come from these ids. Slot 0 has no entry and is cast to the outer
        // FrameLayout.
        sViewsWithIds.put(R.id.details_card, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvNric, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
        sViewsWithIds.put(R.id.pmvItem, 5);
        sViewsWithIds.put(R.id.cbTermsAndCondition, 6);
        sViewsWithIds.put(R.id.tvTermsAndCondition, 7);
        sViewsWithIds.put(R.id.tvCoverage, 8);
        sViewsWithIds.put(R.id.btnConfirm, 9);
    }
    
    public PaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private PaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The argument order differs from slot order. For example, the confirm button is slot 9
        // but the first view argument, and the terms text is slot 7 but the last.
        super(bindingComponent, root, 0, (Button) views[9], (CheckBox) views[6], (CardView) views[1], (PaymentMethodView) views[5],
                (TextView) views[8], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[7]);
        // Replaced by 0x1 when the constructor calls invalidateAll.
        mDirtyFlags = -1;
        ((FrameLayout) views[0]).setTag((Object)null);
        // Registers this instance under the dataBinding tag for DataBindingUtil.getBinding(root).
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts every id and value, storing nothing.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass binds no views and only clears the flag.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one pending bit and requests a pass that calls executeBindings.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
