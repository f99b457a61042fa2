/*
 * Binds a promo card rooted in a CardView, whose promo_view, promo_code, promo_off and promo_date
 * views map to slots 1 to 4. mapBindings returns a five-slot array, and the constructor feeds it
 * to the four-view PromoBaseBinding constructor. It then clears the root tag, registers itself and
 * invalidates, leaving a dirty flag for the flag methods.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class PromoCardBinding extends PromoBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.promo_view, 1);
        viewIdMap.put(R.id.promo_code, 2);
        viewIdMap.put(R.id.promo_off, 3);
        viewIdMap.put(R.id.promo_date, 4);
    }

    public long mDirtyFlags = -1L;

    public PromoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private PromoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing through the base constructor: slot 2 (promo_code) becomes containerView and slot
        // 1 (promo_view, an ImageView) becomes extraView. Slots 4 and 3 fill the second and third
        // parameters.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (ImageView) bindings[1]
        );

        ((CardView) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Moves the flag from -1 to 1 and schedules a pass.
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
