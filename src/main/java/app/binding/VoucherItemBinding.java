/*
 * Binds a voucher list item card to the fields of VoucherItemBindingBase: a used label, icon,
 * click indicator, title and expiry. It has no variables and observes nothing, so invalidateAll
 * sets a single dirty flag and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class VoucherItemBinding extends VoucherItemBindingBase {

    /**
     * Gives each child view id a slot from 1 to 5 in the 6-entry array built by mapBindings; the
     * card root is slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voucher_item_click_indicator, 3);
        sViewsWithIds.put(R.id.voucher_item_expiry, 5);
        sViewsWithIds.put(R.id.voucher_item_icon, 2);
        sViewsWithIds.put(R.id.voucher_item_title, 4);
        sViewsWithIds.put(R.id.voucher_item_used, 1);

    }

    public VoucherItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private VoucherItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes the root card in slot 0 as cardView; expiry (5), icon (2), title (4) and used (1)
        // go to the matching base fields.
        super(dataBindingComponent, view, 0, (CardView) bindings[0], (ImageView) bindings[3], (TextView) bindings[5],
                (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        // cardView is the root and was already assigned by the base constructor, so its mapping
        // tag can be cleared here.
        cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
