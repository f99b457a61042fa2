/*
 * Binds the dashboard pay-now card, which is rooted in a LinearLayout. viewIdMap assigns seven ids
 * to slots 1 to 7, mapBindings returns an eight-slot array, and the constructor reorders the slots
 * to match the superclass parameter list. After setup, the binding only tracks a dirty flag
 * through invalidateAll, executeBindings and hasPendingBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class PayNowCardBinding extends IntlBillsPayNowItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.pay_now_title, 1);
        viewIdMap.put(R.id.pay_now_amount, 2);
        viewIdMap.put(R.id.faq, 3);
        viewIdMap.put(R.id.card_separator_view, 4);
        viewIdMap.put(R.id.tv_message, 5);
        viewIdMap.put(R.id.dashboard_paynow_card_layout_positive, 6);
        viewIdMap.put(R.id.dashboard_paynow_card_layout_neutral, 7);
    }

    public long mDirtyFlags = -1L;

    public PayNowCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private PayNowCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Tracing the order: slot 4 (card_separator_view) goes to view0, slot 7 (neutral) to
        // neutralButton, slot 6 (positive) to positiveButton and slot 3 (faq) to faqIcon. Slot 2
        // goes to amountText, slot 1 to titleText and slot 5 (tv_message) to messageText. Swapping
        // slots 6 and 7 would silently exchange the two buttons.
        super(bindingComponent, root, 0,
                (View) bindings[4],
                (Button) bindings[7],
                (Button) bindings[6],
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[5]
        );

        ((LinearLayout) bindings[0]).setTag(null);

        // Lets the library find this binding from the root view after the root's own tag was
        // cleared.
        root.setTag(R.id.dataBinding, this);

        // Sets the flag to 1 and schedules the first pass.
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
