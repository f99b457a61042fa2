/*
 * Binds a current-bill detail row with a date, a subtitle, a PDF button area (container, icon and
 * text) and an email-bills button, and declares no variables. mapBindings walks the root into
 * seven slots. The private constructor passes slot 0, the root ConstraintLayout, together with six
 * mapped views to IntlCurrentBillsItemDetailBinding. Rebinding is tracked by one lock-guarded
 * dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package app.binding;

import android.view.View;

public class IntlCurrentBillsItemDetailBindingImpl extends IntlCurrentBillsItemDetailBinding {

    /**
     * For example, bill_history_list_item_bill_pdf_button maps to slot 4, which is passed first as
     * an ImageView.
     */
    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.date_text, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.txt_subtitle, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.bill_history_list_item_bill_pdf_button_view, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.bill_history_list_item_bill_pdf_button, 4);
        viewIds.put(com.alsabex.selfcare.id.R.id.bill_history_list_item_bill_pdf_button_text, 5);
        viewIds.put(com.alsabex.selfcare.id.R.id.email_bills_button, 6);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public IntlCurrentBillsItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private IntlCurrentBillsItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // contentLayout is read only after super(...) returns, so it holds whatever the parent
        // constructor stored from its arguments.
        this.contentLayout.setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * There is nothing to evaluate, so a rebind only resets the flag to 0, which makes
     * hasPendingBindings return false.
     */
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
