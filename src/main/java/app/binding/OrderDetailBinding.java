/*
 * Concrete binding for a scrolling order detail screen: title and subtitle, status, item and
 * amount rows, a delivery note, a proceed button and four guidelines. The constructor maps
 * eighteen slots, which are the ScrollView root plus seventeen ids, and passes them to the detail
 * base class in its parameter order. It binds no variables, so its state is one dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class OrderDetailBinding extends ScrollableDetailBaseBinding {

    /**
     * Indexes here must match the casts in the private constructor. For example, amount_info at 10
     * becomes the base class's first TextView and proceed_order at 13 becomes its Button.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.status_info, 4);
        sViewsWithIds.put(R.id.status_view, 5);
        sViewsWithIds.put(R.id.item_text, 6);
        sViewsWithIds.put(R.id.item_info, 7);
        sViewsWithIds.put(R.id.item_view, 8);
        sViewsWithIds.put(R.id.amount_text, 9);
        sViewsWithIds.put(R.id.amount_info, 10);
        sViewsWithIds.put(R.id.amount_view, 11);
        sViewsWithIds.put(R.id.card_delivery_info, 12);
        sViewsWithIds.put(R.id.proceed_order, 13);
        sViewsWithIds.put(R.id.glLeft, 14);
        sViewsWithIds.put(R.id.glRight, 15);
        sViewsWithIds.put(R.id.glLeftDouble, 16);
        sViewsWithIds.put(R.id.glRightDouble, 17);
    }

    public OrderDetailBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds));
    }

    private OrderDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Views go in the base constructor's parameter order, not slot order: 10, 9, 11, 12, then
        // guidelines 14, 16, 15, 17, then 7, 6, 8, 13, 4, 3, 5, 2, 1.
        super(component, view, 0,
                (TextView) bindings[10], (TextView) bindings[9],
                (View) bindings[11], (TextView) bindings[12], (Guideline) bindings[14],
                (Guideline) bindings[16], (Guideline) bindings[15], (Guideline) bindings[17],
                (TextView) bindings[7], (TextView) bindings[6], (View) bindings[8],
                (Button) bindings[13], (TextView) bindings[4], (TextView) bindings[3],
                (View) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        ((ScrollView) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so the first frame runs executeBindings(), which only clears flags here.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any variable id is accepted and its value dropped.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings(), and afterwards
            // only after another invalidateAll().
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
