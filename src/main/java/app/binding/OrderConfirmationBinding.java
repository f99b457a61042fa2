/*
 * Binds the order confirmation layout to AbstractBinding's fields: a ScrollView root holding
 * title, status, item, date and amount text pairs with their container views, a disclaimer, a
 * continue button and four guidelines. The constructor reorders nineteen mapped views into the
 * superclass's parameter order, clears the root tag, registers on the root view and schedules a
 * rebind. The binding pass binds no data and only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class OrderConfirmationBinding extends AbstractBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Slot indices run from 1 to 19 with no gaps. Slot 0 is kept for the ScrollView root.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.title_text, 1);
        VIEW_ID_MAP.put(R.id.status_text, 2);
        VIEW_ID_MAP.put(R.id.status_info, 3);
        VIEW_ID_MAP.put(R.id.status_view, 4);
        VIEW_ID_MAP.put(R.id.item_text, 5);
        VIEW_ID_MAP.put(R.id.item_info, 6);
        VIEW_ID_MAP.put(R.id.date_view, 7);
        VIEW_ID_MAP.put(R.id.date_text, 8);
        VIEW_ID_MAP.put(R.id.date_info, 9);
        VIEW_ID_MAP.put(R.id.item_view, 10);
        VIEW_ID_MAP.put(R.id.amount_text, 11);
        VIEW_ID_MAP.put(R.id.amount_info, 12);
        VIEW_ID_MAP.put(R.id.amount_view, 13);
        VIEW_ID_MAP.put(R.id.order_confirmation_disclaimer, 14);
        VIEW_ID_MAP.put(R.id.continue_button, 15);
        VIEW_ID_MAP.put(R.id.glLeft, 16);
        VIEW_ID_MAP.put(R.id.glRight, 17);
        VIEW_ID_MAP.put(R.id.glLeftDouble, 18);
        VIEW_ID_MAP.put(R.id.glRightDouble, 19);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public OrderConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots, one more than the highest mapped index of 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private OrderConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments go in the superclass order. For example, amount info (12), amount text (11)
        // and amount view (13) come first, then the continue button (15). Changing a view type in
        // the layout means changing its cast here.
        super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[11], (View) bindings[13],
                (Button) bindings[15], (TextView) bindings[9], (TextView) bindings[8], (View) bindings[7],
                (Guideline) bindings[16], (Guideline) bindings[18], (Guideline) bindings[17],
                (Guideline) bindings[19], (TextView) bindings[6], (TextView) bindings[5], (View) bindings[10],
                (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[4],
                (TextView) bindings[1]);
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and reported as set, without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
