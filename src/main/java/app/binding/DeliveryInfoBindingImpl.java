/*
 * Maps a card holding four text views (date, day, delivery and time details) onto
 * LayoutDeliveryTimeSlotBinding and binds no data of its own. The card at index 0 loses its plain
 * tag, and the root is tagged with this binding so it can be found from the view. invalidateAll
 * then schedules a rebind that only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class DeliveryInfoBindingImpl extends LayoutDeliveryTimeSlotBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_info, 1);
        sViewsWithIds.put(R.id.time_info, 2);
        sViewsWithIds.put(R.id.day_info, 3);
        sViewsWithIds.put(R.id.delivery_info, 4);
    }

    public long mDirtyFlags = -1L;

    public DeliveryInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DeliveryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order date, day, delivery, time, so the indices
        // run 1, 3, 4, 2 rather than in sViewsWithIds order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                );
        ((CardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
