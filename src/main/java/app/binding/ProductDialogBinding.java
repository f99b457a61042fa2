/*
 * Binds a product dialog whose root is a card. The card holds a dismiss button, title, subtitle
 * and description texts, a unit counter, start, end and change date rows with a time, a total cost
 * row, a loading call-to-action and a disclaimer. The public constructor maps all twenty ids once
 * through sViewIds. The private one casts each slot to the type ProductUnitBinding expects, in
 * that constructor's parameter order, clears the root card's tag, registers on the root and
 * schedules a first pass. No values are bound from data, so executeBindings only clears
 * mDirtyFlags and onFieldChange reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.selfcare.ui.widget.ProductUnitCounterView;

public class ProductDialogBinding
        extends ProductUnitBinding {

    /**
     * Each id's slot must match a cast in the private constructor: dialog_cta is slot 19 and is
     * cast to LoadingTextView, and product_counter is slot 5 and is cast to
     * ProductUnitCounterView. Renumbering one without the other breaks the casts.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(com.alsabex.selfcare.id.R.id.dismiss_btn, 1);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_title, 2);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_subtitle, 3);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_description, 4);
        sViewIds.put(com.alsabex.selfcare.id.R.id.product_counter, 5);
        sViewIds.put(com.alsabex.selfcare.id.R.id.time_layout, 6);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_start_date_label, 7);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_start_date_container, 8);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_start_date, 9);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_time, 10);
        sViewIds.put(com.alsabex.selfcare.id.R.id.textView, 11);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_end_date_container, 12);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_end_date, 13);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_change_date_container, 14);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_change_date, 15);
        sViewIds.put(com.alsabex.selfcare.id.R.id.cost_container, 16);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_total_cost_label, 17);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_total_cost, 18);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_cta, 19);
        sViewIds.put(com.alsabex.selfcare.id.R.id.dialog_disclaimer, 20);
    }

    public ProductDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The size 21 covers the root card at slot 0 plus the twenty mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewIds));
    }

    // the views are looked up once and handed to the base binding
    private ProductDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the base parameter order rather than slot order, so cost_container,
        // slot 16, comes first and dismiss_btn, slot 1, comes seventeenth.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[16]
                , (TextView) bindings[15]
                , (CardView) bindings[14]
                , (LoadingTextView) bindings[19]
                , (TextView) bindings[4]
                , (TextView) bindings[20]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (ImageView) bindings[1]
                , (ProductUnitCounterView) bindings[5]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[6]
        );
        ((CardView) bindings[0]).setTag(null);
        // Registering under the dataBinding key lets DataBindingUtil.getBinding return this object
        // for the root.
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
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
