/*
 * Captures 22 id-mapped views of a sub-bill form under a LinearLayout root and passes them to
 * FormLayoutBinding. They are a toolbar, a progress bar, titles, a subscription spinner, invoice
 * date and amount inputs, an upload area, a footer, a submit view and two guidelines. No variables
 * are bound: the single dirty bit 0x1 is set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class SubBillBinding extends FormLayoutBinding  {
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // The ids take slots 1 to 22 in sequence; slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.sub_bill_title, 3);
        sViewsWithIds.put(R.id.subscription_title, 4);
        sViewsWithIds.put(R.id.layout_sub_spinner, 5);
        sViewsWithIds.put(R.id.current_month_sub_spinner, 6);
        sViewsWithIds.put(R.id.invoice_date_title, 7);
        sViewsWithIds.put(R.id.invoice_date_subtitle, 8);
        sViewsWithIds.put(R.id.sub_bill_invoice_date, 9);
        sViewsWithIds.put(R.id.amount_title, 10);
        sViewsWithIds.put(R.id.amount_subtitle, 11);
        sViewsWithIds.put(R.id.amount_input, 12);
        sViewsWithIds.put(R.id.sub_bill_amount, 13);
        sViewsWithIds.put(R.id.prefix_amount, 14);
        sViewsWithIds.put(R.id.layout_upload_bill, 15);
        sViewsWithIds.put(R.id.uploaded_bill, 16);
        sViewsWithIds.put(R.id.upload_icon, 17);
        sViewsWithIds.put(R.id.upload_title, 18);
        sViewsWithIds.put(R.id.sub_bill_footer, 19);
        sViewsWithIds.put(R.id.sub_bill_submit, 20);
        sViewsWithIds.put(R.id.glLeft, 21);
        sViewsWithIds.put(R.id.glRight, 22);
    }

    public SubBillBinding(DataBindingComponent bindingComponent, View root) {
        // 23 slots: the root plus the highest mapped slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private SubBillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow FormLayoutBinding's parameter order, not slot order: the list
        // starts with slot 12 (amount_input, cast to RelativeLayout) and ends with slot 16
        // (uploaded_bill, an ImageView). The toolbar at slot 1 is taken as a plain View, so any
        // view type there passes the cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Spinner) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers the binding on the root so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        return false;
    }
}
