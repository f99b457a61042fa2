/*
 * Binds a payment banner: a description text and a retry-payment button inside a LinearLayout,
 * located by id and passed to IntlBillBannerItemBinding. It binds no data, so the rebind cycle
 * only sets and clears one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class PaymentBannerBinding extends IntlBillBannerItemBinding
{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.tv_banner_desc, 1);
        VIEW_IDS.put(R.id.btn_retry_payment, 2);
    }

    public PaymentBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private PaymentBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button at slot 2 goes before the text at slot 1 to match the superclass parameter
        // types. Swapping the two indices would fail the casts.
        super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind. hasPendingBindings stays true until
        // executeBindings runs and clears it.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
