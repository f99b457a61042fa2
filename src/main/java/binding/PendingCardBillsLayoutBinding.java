/*
 * Binds a pending card bill row. The constructor maps nine slots, with the root at 0 and eight
 * views at 1 to 8, and hands the eight views to the superclass in slot order. It then tags the
 * root and marks it dirty. inflate delegates to DataBindingUtil with this layout id, and
 * executeBindings only clears the dirty bit since nothing is bound.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.binding.DiscountActionsBinding;

import com.alsabex.selfcare.id.R;

/**
 * Pending card bill row: icon, title, subtitle and status, with three optional buttons.
 */
public class PendingCardBillsLayoutBinding extends DiscountActionsBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Slot numbers start at 1 because slot 0 is the root, e.g. the subscribe button sits at 8,
        // the last of nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pending_bill_container, 1);
        sViewsWithIds.put(R.id.primary_button, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.secondary_button, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.subscribe_button, 8);
    }

    public PendingCardBillsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PendingCardBillsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order 1 to 8; a view of the wrong type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (Button) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (Button) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static PendingCardBillsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil does the inflating and, when attachToRoot is true, the attaching; the
        // generic result is typed as this class at the return.
        return DataBindingUtil.inflate(inflater, R.layout.pending_card_bills_layout, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
