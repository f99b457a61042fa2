/*
 * Binds a totals row with a title, a total price and a total amount, and carries no variables. The
 * public constructor gathers four views through mapBindings. The private one passes slots 1 to 3
 * to TitleRowBinding, clears the tag on slot 0's ConstraintLayout, stores this binding on the root
 * and calls invalidateAll. The single dirty bit only marks a pending rebind, and executeBindings
 * clears it without setting any text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class TotalsBindingImpl extends TitleRowBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.alsabex.selfcare.id.R.id.total_price, 2);
        sViewsWithIds.put(com.alsabex.selfcare.id.R.id.total_amount, 3);
    }

    public TotalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TotalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // The title (1) goes first, then the amount (3) before the price (2). All three are
        // TextViews, so a swapped slot compiles and binds the wrong view.
        super(bindingComponent, root, 0, (TextView) objs[1], (TextView) objs[3], (TextView) objs[2]);
        ((ConstraintLayout) objs[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
