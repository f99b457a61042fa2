/*
 * Binds a payment-card layout with a title, a divider, a payment-type icon, text and button, an
 * auto-debit row with its text and switch, and an action view; it declares no variables.
 * mapBindings fills an eleven-slot array: the root plus ten ids. The private constructor casts
 * each slot to its widget type for IntlPaymentCardItemBinding. A single dirty flag, guarded by the
 * instance lock, tracks whether a rebind is pending: invalidateAll sets it to 1 and asks for a
 * rebind, and executeBindings resets it to 0.
 */
package app.binding;

import android.view.View;

public class AutoDebitPaymentBinding extends IntlPaymentCardItemBinding {

    /**
     * This is the id-to-slot table that mapBindings reads. For example, auto_debit_switch lands in
     * slot 9, which the constructor passes first as a SwitchCompat.
     */
    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.bill_summary_payment_card_view_title, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.divider, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.iv_payment_type, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.tv_payment_type, 4);
        viewIds.put(com.alsabex.selfcare.id.R.id.tv_payment_type_button_title, 5);
        viewIds.put(com.alsabex.selfcare.id.R.id.rl_auto_debit, 6);
        viewIds.put(com.alsabex.selfcare.id.R.id.autodebit_text, 7);
        viewIds.put(com.alsabex.selfcare.id.R.id.button_layout, 8);
        viewIds.put(com.alsabex.selfcare.id.R.id.auto_debit_switch, 9);
        viewIds.put(com.alsabex.selfcare.id.R.id.button_action, 10);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public AutoDebitPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private AutoDebitPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. A new view therefore needs both a table entry and
        // a cast in the position the parent constructor expects. A cast to the wrong widget type
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        // Leaves the flag at 1 and requests a rebind as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
