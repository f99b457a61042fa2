/*
 * Binds an upcoming-bill card with a header, a title, a total, a show-breakdown text, a charges
 * list, a disclaimer and a help icon, and carries no variables. The public constructor gathers
 * nine views through mapBindings. The private one passes slots 1 to 8 to
 * LayoutUpComingBillAmountBinding, clears the tag on slot 0's LinearLayout, stores this binding on
 * the root and calls invalidateAll. One dirty bit marks a pending rebind; executeBindings clears
 * it and sets no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class UpcomingBillBindingImpl extends LayoutUpComingBillAmountBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.upcoming_item, 1);
        sViewsWithIds.put(R.id.tv_upcoming_bill_header, 2);
        sViewsWithIds.put(R.id.tv_upcoming_bill_title, 3);
        sViewsWithIds.put(R.id.upcoming_bill_total, 4);
        sViewsWithIds.put(R.id.upcoming_show_breakdown, 5);
        sViewsWithIds.put(R.id.upcoming_charges_list, 6);
        sViewsWithIds.put(R.id.disclaimer_title, 7);
        sViewsWithIds.put(R.id.help_icon, 8);
    }

    public UpcomingBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the LinearLayout root, and slots 1 to 8 come from the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private UpcomingBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Arguments follow the base constructor's order, not slot order: disclaimer (7), help icon
        // (8), header (2), title (3), total (4), list (6), item layout (1), breakdown (5).
        super(bindingComponent, root, 0, (TextView) objs[7], (ImageView) objs[8], (TextView) objs[2], (TextView) objs[3], (TextView) objs[4],
                (RecyclerView) objs[6], (RelativeLayout) objs[1], (TextView) objs[5]);
        ((LinearLayout) objs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
