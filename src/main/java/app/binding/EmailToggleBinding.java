/*
 * Binds a card with a title, a service title, a toggle switch and a learn-more text inside a
 * ConstraintLayout root, passing the child views to IntlBillsAuServiceItemBinding. The public
 * constructor maps the six slots through mapBindings, and the private one casts them and forwards
 * them to the superclass. It then tags the root with this binding and requests a first rebind.
 * Because no variables or observed fields exist, the later methods only set, read and clear a
 * single pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class EmailToggleBinding extends IntlBillsAuServiceItemBinding {

    /**
     * Id-to-slot table; slot 0 is reserved for the root ConstraintLayout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.card_layout, 1);
        VIEWS_WITH_IDS.put(R.id.bill_summary_email_card_view_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_au_service_title, 3);
        VIEWS_WITH_IDS.put(R.id.swToggle, 4);
        VIEWS_WITH_IDS.put(R.id.tvLearnMore, 5);
    }

    public long mDirtyFlags = -1L;

    public EmailToggleBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private EmailToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the IntlBillsAuServiceItemBinding parameters: title, card layout, switch, service
        // title, learn more.
        super(
                bindingComponent, root, 0,
                (TextView) bindings[2],
                (LinearLayout) bindings[1],
                (SwitchCompat) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5]);
        // The root is not passed to the superclass; only its tag is cleared before the binding is
        // stored on it.
        ConstraintLayout constraint = (ConstraintLayout) bindings[0];
        constraint.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and schedules a rebind, so a pending state exists right after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so the rebind only resets the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }
}
